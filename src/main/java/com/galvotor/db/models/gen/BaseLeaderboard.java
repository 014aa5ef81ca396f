/*
 * Maps rows of the leaderboard table, each holding a user id, a point total and a rank, to
 * Leaderboard objects. The same objects can also carry a display name and an icon taken from
 * user_items. Those two values are not table columns: they appear only in the alias map and in
 * initFromRowSet, so they are filled only when a query selects them under the aliased names.
 * Lookups pass TABLE_NAME and a column list to the inherited four-argument findByParams, then
 * convert the row set through Leaderboard.getEmptyInstance and initFromRowSet. Writes forward
 * DbOperation objects to DbHelper.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.Leaderboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseLeaderboard extends BaseModel {
    // instance variables
    public long id;
    public long userId;
    public long points;
    public int rank;
    /**
     * Filled only from the aliased full_name result column. PROJECTION does not include it, so
     * findById and the other default-projection lookups leave it null.
     */
    public String fullName;
    public String iconUri;

    // paths
    public static final String TABLE_NAME = "leaderboard";

    // fields
    public static final String COL_ID = "_id";
    public static final String COL_USER_ID = "user_id";
    public static final String COL_POINTS = "points";
    public static final String COL_RANK = "rank";

    public static final String Q_COL_ID = TABLE_NAME + "." + COL_ID;
    public static final String Q_COL_USER_ID = TABLE_NAME + "." + COL_USER_ID;
    public static final String Q_COL_POINTS = TABLE_NAME + "." + COL_POINTS;
    public static final String Q_COL_RANK = TABLE_NAME + "." + COL_RANK;

    // aliased columns
    public static final String A_COL_FULL_NAME = "full_name";
    /**
     * Like full_name, this names a result column drawn from user_items rather than a column of the
     * leaderboard table, and CREATE_SQL does not define it.
     */
    public static final String A_COL_ICON_URI = "icon_uri";

    // all columns in table
    public static final String[] PROJECTION = {
            COL_ID,
            COL_USER_ID,
            COL_POINTS,
            COL_RANK,
    };

    // projection map for queries
    public static final Map<String, String> PROJECTION_MAP;
    static {
        // The four table columns map to qualified selections under their bare names, for example
        // "leaderboard.points AS points", and the two aliases are added after them.
        Map<String, String> aMap = new HashMap<String, String>();

        aMap.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        aMap.put(COL_USER_ID, Q_COL_USER_ID + " AS " + COL_USER_ID);
        aMap.put(COL_POINTS, Q_COL_POINTS + " AS " + COL_POINTS);
        aMap.put(COL_RANK, Q_COL_RANK + " AS " + COL_RANK);

        // aliased columns
        aMap.put(A_COL_FULL_NAME, "user_items.display_value" + " AS " + A_COL_FULL_NAME);
        // These entries refer to user_items by name, so a query using them must have user_items in
        // its FROM clause; no join condition is defined in this class.
        aMap.put(A_COL_ICON_URI, "user_items.icon_uri" + " AS " + A_COL_ICON_URI);

        PROJECTION_MAP = aMap;
    }

    // create sql
    public static final String CREATE_SQL =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COL_USER_ID + " INTEGER NOT NULL, " +
                    COL_POINTS + " INTEGER NOT NULL, " +
                    COL_RANK + " INTEGER NOT NULL" +
            ");";

    // drop sql
    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    // delete sql
    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";

    // instance methods
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public long getPoints() { return points; }
    public void setPoints(long points) { this.points = points; }
    public int getRank() { return rank; }
    public void setRank(int rank) { this.rank = rank; }
    public String getFullName() { return fullName; }
    public void setFullName(String fullName) { this.fullName = fullName; }
    public String getIconUri() { return iconUri; }
    public void setIconUri(String iconUri) { this.iconUri = iconUri; }


    // class methods
    public static Leaderboard findById(DbHelper dbHelper, long id) {
        // Uses PROJECTION, which holds only the four table columns, so fullName and iconUri stay
        // null on the result.
        return findById(dbHelper, PROJECTION, id);
    }

    public static Leaderboard findById(DbHelper dbHelper, String[] columns, long id) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Wraps the id under the key "id" and reuses the single-result finder, so the result is
        // the first matching row or null.
        params.put("id", id);
        return findByParams(dbHelper, columns, params);
    }

    public static Leaderboard getEmptyInstance(DbRowSet rs) {
        // Ignores the row set and returns a new Leaderboard with numeric fields at 0 and strings
        // null.
        return new Leaderboard();
    }

    public static Leaderboard findByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findByParams(dbHelper, PROJECTION, params);
    }

    public static Leaderboard findByParams(DbHelper dbHelper, String[] columns, Map<String, Object> params) {
        // fetch row set
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, columns, params);
        // No row set gives null; a row set with no rows also ends as null inside createFromRowSet.
        if (rowSet == null) {
            return null;
        }

        // Converts only the first row and closes the row set afterwards.
        return createFromRowSet(rowSet);
    }

    public static List<Leaderboard> findAllByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findAllByParams(dbHelper, PROJECTION, params);
    }

    public static List<Leaderboard> findAllByParams(DbHelper dbHelper, String[] columns, Map<String, Object> params) {
        // fetch the row set
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, columns, params);
        // Null is returned only when no row set came back; zero matching rows give an empty list.
        if (rowSet == null) {
            return null;
        }

        return createAllFromRowSet(rowSet);
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, Map<String, Object> params) {
        return findRowSetByParams(dbHelper, PROJECTION, params);
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, String[] columns, Map<String, Object> params) {
        // Returns the open row set as is; closing it is up to the caller.
        return findByParams(dbHelper, TABLE_NAME, columns, params);
    }

    public static Leaderboard createFromRowSet(DbRowSet rowSet, boolean closeRS) {
        // Rewinding guarantees the first row is read even if the caller moved the cursor.
        rowSet.moveToFirst();

        Leaderboard obj = null;

        if (!rowSet.isAfterLast()) {
            obj = Leaderboard.getEmptyInstance(rowSet);
            obj.initFromRowSet(rowSet);

            // Advancing the cursor matters only to a caller that keeps the row set open with
            // closeRS false.
            rowSet.moveToNext();
        }

        if (closeRS) {
            rowSet.cleanup();
        }

        return obj;
    }

    public static Leaderboard createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

    public static List<Leaderboard> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    public static List<Leaderboard> createAllFromRowSet(DbRowSet rowSet, boolean closeRS) {
        List<Leaderboard> result = new ArrayList<Leaderboard>();
        rowSet.moveToFirst();

        // One Leaderboard per row, in cursor order: rows ranked 1, 2 and 3 give a three-element
        // list in whatever order the query returned them.
        while (!rowSet.isAfterLast()) {
            Leaderboard obj = Leaderboard.getEmptyInstance(rowSet);
            obj.initFromRowSet(rowSet);

            result.add(obj);
            rowSet.moveToNext();
        }

        if (closeRS) {
            rowSet.cleanup();
        }

        return result;
    }

    public static void batchProcess(DbHelper dbHelper, List<DbOperation> operations) throws Exception {
        // Passes TABLE_NAME along with the operations; helper exceptions propagate unchanged.
        dbHelper.batchProcess(operations, TABLE_NAME);
    }

    public static void processOperation(DbHelper dbHelper, DbOperation operation) throws Exception {
        dbHelper.processOperation(operation, TABLE_NAME);
    }

    public static long processInsertOperation(DbHelper dbHelper, DbOperation operation) throws Exception {
        // Unlike the other write methods this supplies no table name, and it returns the helper's
        // long result directly.
        return dbHelper.processInsertOperation(operation);
    }

    // instance methods
    public void initFromRowSet(DbRowSet rowSet) {
        // Copies only the columns the row set contains. A query returning _id, points and
        // full_name sets id, points and fullName and leaves userId, rank and iconUri at 0 or null;
        // unmatched columns are skipped.
        for (String columnName : rowSet.getColumnNames()) {
            if (columnName.equals(COL_ID)) {
                this.id = rowSet.getLong(COL_ID);
            } else if (columnName.equals(COL_USER_ID)) {
                this.userId = rowSet.getLong(COL_USER_ID);
            } else if (columnName.equals(COL_POINTS)) {
                this.points = rowSet.getLong(COL_POINTS);
            } else if (columnName.equals(COL_RANK)) {
                // Rank is read with getInt into an int field, while points, like the ids, is read
                // with getLong.
                this.rank = rowSet.getInt(COL_RANK);
            }

            // aliased columns
            else if (columnName.equals(A_COL_FULL_NAME)) {
                // The aliased branches sit in the same else-if chain, so each column name matches
                // at most one field.
                this.fullName = rowSet.getString(A_COL_FULL_NAME);
            } else if (columnName.equals(A_COL_ICON_URI)) {
                this.iconUri = rowSet.getString(A_COL_ICON_URI);
            }
        }
    }

}
