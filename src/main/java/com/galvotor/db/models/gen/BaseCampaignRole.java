/*
 * Maps rows of the campaign_roles table, which pairs campaign ids with role ids, to CampaignRole
 * objects. Static finders pass TABLE_NAME and a projection to the inherited findByParams. They
 * then turn the returned DbRowSet into one instance or a list, calling getEmptyInstance and
 * initFromRowSet for each row. The write helpers hand DbOperation objects straight to DbHelper,
 * and the column constants are the names both the queries and initFromRowSet match on.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.CampaignRole;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseCampaignRole extends BaseModel {

    public static final String TABLE_NAME = "campaign_roles";

    public static final String COL_CAMPAIGN_ID = "campaign_id";
    public static final String COL_ROLE_ID = "role_id";

    public static final String Q_COL_CAMPAIGN_ID = "campaign_roles.campaign_id";
    public static final String Q_COL_ROLE_ID = "campaign_roles.role_id";

    /**
     * The composite primary key makes each (campaign_id, role_id) pair unique, so the database
     * rejects a second insert of the same pair.
     */
    public static final String CREATE_SQL = "CREATE TABLE campaign_roles (campaign_id INTEGER NOT NULL, role_id INTEGER NOT NULL, PRIMARY KEY(campaign_id, role_id));";
    public static final String DROP_SQL = "DROP TABLE IF EXISTS campaign_roles;";
    public static final String DELETE_SQL = "DELETE FROM campaign_roles;";

    public static final String[] PROJECTION = new String[] {
        COL_CAMPAIGN_ID,
        COL_ROLE_ID
    };

    /**
     * Maps each bare column name to a qualified expression aliased back to that name, for example
     * role_id to "campaign_roles.role_id AS role_id". A query that joins other tables stays
     * unambiguous, and its result columns still carry the names initFromRowSet compares against.
     */
    public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        PROJECTION_MAP.put(COL_CAMPAIGN_ID, Q_COL_CAMPAIGN_ID + " AS " + COL_CAMPAIGN_ID);
        PROJECTION_MAP.put(COL_ROLE_ID, Q_COL_ROLE_ID + " AS " + COL_ROLE_ID);
    }

    public long campaignId;
    public long roleId;

    public long getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(long campaignId) {
        this.campaignId = campaignId;
    }

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    /**
     * Returns a fresh CampaignRole whatever the row holds; the row set is not read here, and
     * initFromRowSet fills the fields afterwards.
     */
    public static CampaignRole getEmptyInstance(DbRowSet rowSet) {
        return new CampaignRole();
    }

    public static CampaignRole findByParams(DbHelper dbHelper, Map<String, Object> queryArgs) {
        return findByParams(dbHelper, PROJECTION, queryArgs);
    }

    public static CampaignRole findByParams(DbHelper dbHelper, String[] projection, Map<String, Object> queryArgs) {
        CampaignRole result = null;
        // Only the first row of the result becomes an object, and the row set is cleaned up; a
        // null row set from the query gives null.
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, queryArgs);
        if (rowSet != null) {
            result = createFromRowSet(rowSet);
        }
        return result;
    }

    public static List<CampaignRole> findAllByParams(DbHelper dbHelper, Map<String, Object> queryArgs) {
        return findAllByParams(dbHelper, PROJECTION, queryArgs);
    }

    public static List<CampaignRole> findAllByParams(DbHelper dbHelper, String[] projection, Map<String, Object> queryArgs) {
        // Stays null when the query returns no row set, which callers can tell apart from the
        // empty list given for a row set with no rows.
        List<CampaignRole> result = null;
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, queryArgs);
        if (rowSet != null) {
            result = createAllFromRowSet(rowSet);
        }
        return result;
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, Map<String, Object> queryArgs) {
        return findRowSetByParams(dbHelper, PROJECTION, queryArgs);
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, String[] projection, Map<String, Object> queryArgs) {
        return findByParams(dbHelper, TABLE_NAME, projection, queryArgs);
    }

    public static CampaignRole createFromRowSet(DbRowSet rowSet, boolean autoclose) {
        CampaignRole result = null;
        // Rewinds before reading, so a cursor moved elsewhere still yields its first row; with no
        // rows, result stays null.
        rowSet.moveToFirst();
        if (!rowSet.isAfterLast()) {
            result = CampaignRole.getEmptyInstance(rowSet);
            result.initFromRowSet(rowSet);
            rowSet.moveToNext();
        }
        if (autoclose) {
            rowSet.cleanup();
        }

        return result;
    }

    public static CampaignRole createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

    public static List<CampaignRole> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    public static List<CampaignRole> createAllFromRowSet(DbRowSet rowSet, boolean autoclose) {
        List<CampaignRole> results = new ArrayList<CampaignRole>();
        // One instance per row, added in cursor order from the first row.
        rowSet.moveToFirst();
        while (!rowSet.isAfterLast()) {
            CampaignRole instance = CampaignRole.getEmptyInstance(rowSet);
            instance.initFromRowSet(rowSet);
            results.add(instance);
            rowSet.moveToNext();
        }
        if (autoclose) {
            rowSet.cleanup();
        }
        return results;
    }

    public static void batchProcess(DbHelper dbHelper, List<DbOperation> modelOperations) throws Exception {
        dbHelper.batchProcess(modelOperations, TABLE_NAME);
    }

    public static void processOperation(DbHelper dbHelper, DbOperation modelOperation) throws Exception {
        dbHelper.processOperation(modelOperation, TABLE_NAME);
    }

    public static long processInsertOperation(DbHelper dbHelper, DbOperation modelOperation) throws Exception {
        return dbHelper.processInsertOperation(modelOperation);
    }

    public void initFromRowSet(DbRowSet rowSet) {
        // Only columns present in the row set are copied, so a narrower projection leaves the
        // other field untouched; for example, a projection of just role_id leaves campaignId at 0
        // on a fresh instance.
        for (String column : rowSet.getColumnNames()) {
            if (column.equals(COL_CAMPAIGN_ID)) {
                campaignId = rowSet.getLong(COL_CAMPAIGN_ID);
            } else if (column.equals(COL_ROLE_ID)) {
                roleId = rowSet.getLong(COL_ROLE_ID);
            }
        }
    }
}
