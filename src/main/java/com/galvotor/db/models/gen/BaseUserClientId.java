/*
 * Maps rows of the user_client_ids table, which pairs a user id with a client id string, to
 * UserClientId objects. Each finder passes a projection and a parameter map, with TABLE_NAME, to
 * the four-argument findByParams. The create methods turn the row set into objects through
 * getEmptyInstance and initFromRowSet and clean it up by default.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.UserClientId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseUserClientId extends BaseModel {

  public static final String COL_USER_ID = "user_id";
  public static final String COL_CLIENT_ID = "client_id";

  public static final String TABLE_NAME = "user_client_ids";

  /**
   * The composite primary key lets one user_id hold many client_id values but rejects the same
   * pair twice. Both columns are NOT NULL.
   */
  public static final String CREATE_SQL = "CREATE TABLE user_client_ids (user_id INTEGER NOT NULL, client_id TEXT NOT NULL, PRIMARY KEY(user_id, client_id));";

  public static final String DROP_SQL = "DROP TABLE IF EXISTS user_client_ids;";

  public static final String DELETE_SQL = "DELETE FROM user_client_ids;";

  public static final String Q_COL_USER_ID = TABLE_NAME + "." + COL_USER_ID;
  public static final String Q_COL_CLIENT_ID = TABLE_NAME + "." + COL_CLIENT_ID;
  /**
   * Lists both stored columns, so the default finders fill every field.
   */
  public static final String[] PROJECTION = new String[] {
      COL_USER_ID,
      COL_CLIENT_ID
  };
  /**
   * Each entry selects the qualified column under its bare name; for example, user_id maps to
   * user_client_ids.user_id AS user_id.
   */
  public static final Map<String, String> PROJECTION_MAP;

  static {
    PROJECTION_MAP = new HashMap<String, String>();
    PROJECTION_MAP.put(COL_USER_ID, Q_COL_USER_ID + " AS " + COL_USER_ID);
    PROJECTION_MAP.put(COL_CLIENT_ID, Q_COL_CLIENT_ID + " AS " + COL_CLIENT_ID);
  }

  public long userId;
  public String clientId;

  public long getUserId() {
    return userId;
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  public String getClientId() {
    return clientId;
  }

  public void setClientId(String clientId) {
    this.clientId = clientId;
  }

  /**
   * Ignores rowSet and returns a new UserClientId on every call.
   */
  public static UserClientId getEmptyInstance(DbRowSet rowSet) {
    return new UserClientId();
  }

  public static UserClientId findByParams(DbHelper dbHelper, Map<String, Object> params) {
    return findByParams(dbHelper, PROJECTION, params);
  }

  /**
   * Returns the first match, or null when no row set comes back or it has no rows.
   */
  public static UserClientId findByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
    DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
    if (rowSet == null) return null;
    return createFromRowSet(rowSet);
  }

  public static List<UserClientId> findAllByParams(DbHelper dbHelper, Map<String, Object> params) {
    return findAllByParams(dbHelper, PROJECTION, params);
  }

  /**
   * Returns null only when no row set is returned; zero rows give an empty list.
   */
  public static List<UserClientId> findAllByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
    DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
    if (rowSet == null) return null;
    return createAllFromRowSet(rowSet);
  }

  public static DbRowSet findRowSetByParams(DbHelper dbHelper, Map<String, Object> params) {
    return findRowSetByParams(dbHelper, PROJECTION, params);
  }

  /**
   * Returns the row set unread and without cleanup, leaving its cleanup to the caller.
   */
  public static DbRowSet findRowSetByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
    return findByParams(dbHelper, TABLE_NAME, projection, params);
  }

  /**
   * Rewinds and reads only the first row. Passing cleanUp false leaves the row set usable
   * afterwards.
   */
  public static UserClientId createFromRowSet(DbRowSet rowSet, boolean cleanUp) {
    rowSet.moveToFirst();
    UserClientId instance = null;
    if (!rowSet.isAfterLast()) {
      instance = UserClientId.getEmptyInstance(rowSet);
      instance.initFromRowSet(rowSet);
      rowSet.moveToNext();
    }
    if (cleanUp) rowSet.cleanup();
    return instance;
  }

  public static UserClientId createFromRowSet(DbRowSet rowSet) {
    return createFromRowSet(rowSet, true);
  }

  public static List<UserClientId> createAllFromRowSet(DbRowSet rowSet) {
    return createAllFromRowSet(rowSet, true);
  }

  /**
   * Builds one object per row, in row order.
   */
  public static List<UserClientId> createAllFromRowSet(DbRowSet rowSet, boolean cleanUp) {
    List<UserClientId> list = new ArrayList<UserClientId>();
    rowSet.moveToFirst();
    while (!rowSet.isAfterLast()) {
      UserClientId instance = UserClientId.getEmptyInstance(rowSet);
      instance.initFromRowSet(rowSet);
      list.add(instance);
      rowSet.moveToNext();
    }
    if (cleanUp) rowSet.cleanup();
    return list;
  }

  public static void batchProcess(DbHelper dbHelper, List<DbOperation> ops) throws Exception {
    dbHelper.batchProcess(ops, TABLE_NAME);
  }

  public static void processOperation(DbHelper dbHelper, DbOperation dbOperation) throws Exception {
    dbHelper.processOperation(dbOperation, TABLE_NAME);
  }

  /**
   * Returns DbHelper's long result. No table name is passed here, unlike processOperation.
   */
  public static long processInsertOperation(DbHelper dbHelper, DbOperation dbOperation) throws Exception {
    return dbHelper.processInsertOperation(dbOperation);
  }

  /**
   * Copies user_id and client_id from the current row when those columns are present. Other
   * columns are ignored and absent ones leave their fields unchanged.
   */
  public void initFromRowSet(DbRowSet rowSet) {
    for (String column : rowSet.getColumnNames()) {
      if (column.equals(COL_USER_ID)) {
        userId = rowSet.getLong(COL_USER_ID);
      } else if (column.equals(COL_CLIENT_ID)) {
        clientId = rowSet.getString(COL_CLIENT_ID);
      }
    }
  }
}
