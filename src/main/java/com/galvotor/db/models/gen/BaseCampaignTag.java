/*
 * Maps rows of the campaign_tags link table, pairing campaign ids with tag ids, to CampaignTag
 * objects. Each finder runs the inherited findByParams against TABLE_NAME with a chosen
 * projection, then converts the DbRowSet through createFromRowSet or createAllFromRowSet. Those
 * methods build each object with getEmptyInstance and fill it with initFromRowSet. Write
 * operations are forwarded as DbOperation objects to DbHelper, with the table name where the
 * helper takes one.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.CampaignTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseCampaignTag extends BaseModel {

    public static final String TABLE_NAME = "campaign_tags";

    public static final String COL_CAMPAIGN_ID = "campaign_id";
    public static final String COL_TAG_ID = "tag_id";

    public static final String Q_COL_CAMPAIGN_ID = "campaign_tags.campaign_id";
    public static final String Q_COL_TAG_ID = "campaign_tags.tag_id";

    /**
     * Both columns are NOT NULL and form the primary key together, so a campaign can carry a given
     * tag at most once.
     */
    public static final String CREATE_SQL = "CREATE TABLE campaign_tags (campaign_id INTEGER NOT NULL, tag_id INTEGER NOT NULL, PRIMARY KEY(campaign_id, tag_id));";
    public static final String DROP_SQL = "DROP TABLE IF EXISTS campaign_tags;";
    public static final String DELETE_SQL = "DELETE FROM campaign_tags;";

    public static final String[] PROJECTION = new String[] {
        COL_CAMPAIGN_ID,
        COL_TAG_ID
    };

    /**
     * Filled once in the static block below. Each value qualifies the column with the table name
     * and aliases it back to the bare name, for example "campaign_tags.tag_id AS tag_id", so
     * joined queries keep the column names initFromRowSet expects.
     */
    public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        PROJECTION_MAP.put(COL_CAMPAIGN_ID, Q_COL_CAMPAIGN_ID + " AS " + COL_CAMPAIGN_ID);
        PROJECTION_MAP.put(COL_TAG_ID, Q_COL_TAG_ID + " AS " + COL_TAG_ID);
    }

    public long campaignId;
    public long tagId;

    public long getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(long campaignId) {
        this.campaignId = campaignId;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    /**
     * The row set argument is not consulted; every call yields a new CampaignTag with both ids at
     * 0 until initFromRowSet runs.
     */
    public static CampaignTag getEmptyInstance(DbRowSet rowSet) {
        return new CampaignTag();
    }

    public static CampaignTag findByParams(DbHelper dbHelper, Map<String, Object> queryArgs) {
        return findByParams(dbHelper, PROJECTION, queryArgs);
    }

    public static CampaignTag findByParams(DbHelper dbHelper, String[] projection, Map<String, Object> queryArgs) {
        CampaignTag result = null;
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, queryArgs);
        if (rowSet != null) {
            // createFromRowSet reads at most one row and, through its one-argument form, always
            // cleans up the row set afterwards.
            result = createFromRowSet(rowSet);
        }
        return result;
    }

    public static List<CampaignTag> findAllByParams(DbHelper dbHelper, Map<String, Object> queryArgs) {
        return findAllByParams(dbHelper, PROJECTION, queryArgs);
    }

    public static List<CampaignTag> findAllByParams(DbHelper dbHelper, String[] projection, Map<String, Object> queryArgs) {
        List<CampaignTag> result = null;
        // If the query gives no row set the method returns null; a row set with zero rows instead
        // yields an empty list.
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
        // Hands back the unconverted row set; nothing here cleans it up, so releasing it is left
        // to the caller.
        return findByParams(dbHelper, TABLE_NAME, projection, queryArgs);
    }

    public static CampaignTag createFromRowSet(DbRowSet rowSet, boolean autoclose) {
        CampaignTag result = null;
        rowSet.moveToFirst();
        if (!rowSet.isAfterLast()) {
            result = CampaignTag.getEmptyInstance(rowSet);
            result.initFromRowSet(rowSet);
            rowSet.moveToNext();
        }
        // Passing false keeps the row set open, with the cursor after the row just read, so the
        // caller can keep using it.
        if (autoclose) {
            rowSet.cleanup();
        }

        return result;
    }

    public static CampaignTag createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

    public static List<CampaignTag> createAllFromRowSet(DbRowSet rowSet) {
        return createAllFromRowSet(rowSet, true);
    }

    public static List<CampaignTag> createAllFromRowSet(DbRowSet rowSet, boolean autoclose) {
        List<CampaignTag> results = new ArrayList<CampaignTag>();
        rowSet.moveToFirst();
        while (!rowSet.isAfterLast()) {
            CampaignTag instance = CampaignTag.getEmptyInstance(rowSet);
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

    /**
     * No table name is passed here; the DbOperation alone goes to DbHelper, and its long result is
     * returned as is.
     */
    public static long processInsertOperation(DbHelper dbHelper, DbOperation modelOperation) throws Exception {
        return dbHelper.processInsertOperation(modelOperation);
    }

    public void initFromRowSet(DbRowSet rowSet) {
        // Fields whose columns are absent keep their current values; for example, a projection of
        // just campaign_id leaves tagId at 0.
        for (String column : rowSet.getColumnNames()) {
            if (column.equals(COL_CAMPAIGN_ID)) {
                campaignId = rowSet.getLong(COL_CAMPAIGN_ID);
            } else if (column.equals(COL_TAG_ID)) {
                tagId = rowSet.getLong(COL_TAG_ID);
            }
        }
    }
}
