/*
 * Maps rows of the placements table to Placement objects and holds the schema strings for that
 * table. The static finders pass a column projection and a parameter map to the four-argument
 * findByParams inherited from BaseModel, then turn the returned DbRowSet into one model or a list.
 * Each model is filled by initFromRowSet, which matches the row set's column names against the
 * bare COL_ names, so any projection used must produce result columns under those names. Writes go
 * through DbHelper, which receives DbOperation objects and, for two of the three save methods,
 * this table's name.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.Placement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasePlacement extends BaseModel
{
    // TABLES
    public static final String TABLE_NAME = "placements";
    
    // COLUMNS
    public static final String COL_ID = "_id";
    /**
     * Bare column names that initFromRowSet compares against result column names; they must stay
     * equal to the names in CREATE_SQL or the matching field is never loaded.
     */
    public static final String COL_CREATIVE_ID = "creative_id";
    public static final String COL_UI_SECTION_ID = "ui_section_id";
    public static final String COL_CAMPAIGN_ID = "campaign_id";
    public static final String COL_WEIGHT = "weight";
    public static final String COL_CURRENT_WEIGHT = "current_weight";
    public static final String COL_CREATED_ON = "created_on";
    public static final String COL_UPDATED_ON = "updated_on";
    
    // QUALIFIED COLUMN NAMES
    public static final String Q_COL_ID = TABLE_NAME + "." + COL_ID;
    /**
     * Table-qualified forms, such as placements.creative_id, keep a column unambiguous in a query
     * that joins another table with a column of the same name.
     */
    public static final String Q_COL_CREATIVE_ID = TABLE_NAME + "." + COL_CREATIVE_ID;
    public static final String Q_COL_UI_SECTION_ID = TABLE_NAME + "." + COL_UI_SECTION_ID;
    public static final String Q_COL_CAMPAIGN_ID = TABLE_NAME + "." + COL_CAMPAIGN_ID;
    public static final String Q_COL_WEIGHT = TABLE_NAME + "." + COL_WEIGHT;
    public static final String Q_COL_CURRENT_WEIGHT = TABLE_NAME + "." + COL_CURRENT_WEIGHT;
    public static final String Q_COL_CREATED_ON = TABLE_NAME + "." + COL_CREATED_ON;
    public static final String Q_COL_UPDATED_ON = TABLE_NAME + "." + COL_UPDATED_ON;
    
    // PROJECTION
    public static final String[] PROJECTION = new String[]{
        COL_ID,
        COL_CREATIVE_ID,
        COL_UI_SECTION_ID,
        COL_CAMPAIGN_ID,
        COL_WEIGHT,
        COL_CURRENT_WEIGHT,
        COL_CREATED_ON,
        COL_UPDATED_ON
    };
    
    // PROJECTION MAP
    public static final Map<String, String> PROJECTION_MAP;
    
    // PROJECTION MAP BLOCK
    static
    {
        // Capacity 8 with load factor 1 gives a resize threshold of 8, which the eight entries
        // reach but do not exceed, so the map never rehashes. Each value aliases the qualified
        // column back to its bare name, so creative_id maps to placements.creative_id AS
        // creative_id and the result column keeps the name initFromRowSet looks for.
        PROJECTION_MAP = new HashMap<String, String>(8, 1);
        PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_CREATIVE_ID, Q_COL_CREATIVE_ID + " AS " + COL_CREATIVE_ID);
        PROJECTION_MAP.put(COL_UI_SECTION_ID, Q_COL_UI_SECTION_ID + " AS " + COL_UI_SECTION_ID);
        PROJECTION_MAP.put(COL_CAMPAIGN_ID, Q_COL_CAMPAIGN_ID + " AS " + COL_CAMPAIGN_ID);
        PROJECTION_MAP.put(COL_WEIGHT, Q_COL_WEIGHT + " AS " + COL_WEIGHT);
        PROJECTION_MAP.put(COL_CURRENT_WEIGHT, Q_COL_CURRENT_WEIGHT + " AS " + COL_CURRENT_WEIGHT);
        PROJECTION_MAP.put(COL_CREATED_ON, Q_COL_CREATED_ON + " AS " + COL_CREATED_ON);
        PROJECTION_MAP.put(COL_UPDATED_ON, Q_COL_UPDATED_ON + " AS " + COL_UPDATED_ON);
    }
    
    // CREATE SQL
    public static final String CREATE_SQL = "CREATE TABLE placements (_id INTEGER PRIMARY KEY AUTOINCREMENT, creative_id INTEGER NOT NULL, ui_section_id INTEGER NOT NULL, campaign_id INTEGER NOT NULL, weight INTEGER NOT NULL DEFAULT 1, current_weight INTEGER NOT NULL DEFAULT 1, created_on TEXT NOT NULL, updated_on TEXT NOT NULL);";
    
    // DROP SQL
    public static final String DROP_SQL = "DROP TABLE IF EXISTS placements;";
    
    // DELETE SQL
    public static final String DELETE_SQL = "DELETE FROM placements;";
    
    // INSTANCE VARIABLES
    public long id;
    public long creativeId;
    public long uiSectionId;
    public long campaignId;
    /**
     * CREATE_SQL defaults weight and current_weight to 1, while a new instance starts both fields
     * at 0; created_on and updated_on are NOT NULL with no default, so an insert must supply them.
     */
    public int weight;
    public int currentWeight;
    public String createdOn;
    public String updatedOn;
    
    // GETTER/SETTERS
    public long getId()
    {
        return this.id;
    }
    public void setId(long id)
    {
        this.id = id;
    }
    
    public long getCreativeId()
    {
        return this.creativeId;
    }
    public void setCreativeId(long creativeId)
    {
        this.creativeId = creativeId;
    }
    
    public long getUiSectionId()
    {
        return this.uiSectionId;
    }
    public void setUiSectionId(long uiSectionId)
    {
        this.uiSectionId = uiSectionId;
    }
    
    public long getCampaignId()
    {
        return this.campaignId;
    }
    public void setCampaignId(long campaignId)
    {
        this.campaignId = campaignId;
    }
    
    public int getWeight()
    {
        return this.weight;
    }
    public void setWeight(int weight)
    {
        this.weight = weight;
    }
    
    public int getCurrentWeight()
    {
        return this.currentWeight;
    }
    public void setCurrentWeight(int currentWeight)
    {
        this.currentWeight = currentWeight;
    }
    
    public String getCreatedOn()
    {
        return this.createdOn;
    }
    public void setCreatedOn(String createdOn)
    {
        this.createdOn = createdOn;
    }
    
    public String getUpdatedOn()
    {
        return this.updatedOn;
    }
    public void setUpdatedOn(String updatedOn)
    {
        this.updatedOn = updatedOn;
    }
    
    // FINDERS
    public static Placement findById(DbHelper dbHelper, long id)
    {
        // The result is null when the row set is null or holds no rows.
        return (Placement)findById(dbHelper, PROJECTION, id);
    }
    
    public static Placement findById(DbHelper dbHelper, String[] projection, long id)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        // The lookup key is "id", not the column name "_id"; it is handed unchanged to
        // findByParams.
        params.put("id", id);
        return findByParams(dbHelper, projection, params);
    }
    
    public static Placement getEmptyInstance(DbRowSet rowSet)
    {
        // The row set is ignored; each call returns a fresh Placement whose fields stay at Java
        // defaults until initFromRowSet fills them.
        return new Placement();
    }
    
    public static Placement findByParams(DbHelper dbHelper, Map<String, Object> params)
    {
        return (Placement)findByParams(dbHelper, PROJECTION, params);
    }
    
    public static Placement findByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params)
    {
        // Resolves to the four-argument overload inherited from BaseModel. A null row set
        // short-circuits to null; an empty one reaches createFromRowSet, which also returns null.
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
        if (rowSet == null)
        {
            return null;
        }
        return createFromRowSet(rowSet);
    }

    public static List<Placement> findAllByParams(DbHelper dbHelper, Map<String, Object> params)
    {
        return findAllByParams(dbHelper, PROJECTION, params);
    }

    public static List<Placement> findAllByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params)
    {
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
        // A null row set gives null here, not an empty list; a row set with no rows gives an empty
        // list, so callers must handle both.
        if (rowSet == null)
        {
            return null;
        }
        return createAllFromRowSet(rowSet);
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, Map<String, Object> params)
    {
        return findRowSetByParams(dbHelper, PROJECTION, params);
    }

    public static DbRowSet findRowSetByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params)
    {
        // No cleanup is done on this path, so releasing the returned row set is left to the
        // caller.
        return findByParams(dbHelper, TABLE_NAME, projection, params);
    }
    
    public static Placement createFromRowSet(DbRowSet rowSet)
    {
        // Cleanup defaults to true, so the row set is cleaned up once its first row has been read.
        return (Placement)createFromRowSet(rowSet, true);
    }
    
    public static Placement createFromRowSet(DbRowSet rowSet, boolean cleanup)
    {
        // Rewinding first means a row set that was already advanced still yields its first row;
        // any further rows are not read.
        rowSet.moveToFirst();
        Placement model = null;
        // With an empty row set, model stays null and is returned after the optional cleanup.
        if (!rowSet.isAfterLast())
        {
            model = Placement.getEmptyInstance(rowSet);
            
            model.initFromRowSet(rowSet);
            
            // Moves past the consumed row, so with cleanup false the caller receives the cursor
            // positioned after it.
            rowSet.moveToNext();
        }
        if (cleanup)
        {
            rowSet.cleanup();
        }
        return model;
    }
    
    public static List<Placement> createAllFromRowSet(DbRowSet rowSet)
    {
        return createAllFromRowSet(rowSet, true);
    }
    
    public static List<Placement> createAllFromRowSet(DbRowSet rowSet, boolean cleanup)
    {
        List<Placement> models = new ArrayList<Placement>();
        // Rewinds, then builds one Placement per row in row order; three rows give a list of
        // three, and the loop ends once moveToNext passes the last row.
        rowSet.moveToFirst();
        while (!rowSet.isAfterLast())
        {
            Placement model = Placement.getEmptyInstance(rowSet);
            model.initFromRowSet(rowSet);
            models.add(model);
            rowSet.moveToNext();
        }
        // Cleanup runs after the loop even when the row set had no rows and the list is empty.
        if (cleanup)
        {
            rowSet.cleanup();
        }
        return models;
    }

    // SAVE METHODS
    public static void batchProcess(DbHelper dbHelper, List<DbOperation> operations) throws Exception
    {
        dbHelper.batchProcess(operations, TABLE_NAME);
    }

    public static void processOperation(DbHelper dbHelper, DbOperation operation) throws Exception
    {
        dbHelper.processOperation(operation, TABLE_NAME);
    }

    public static long processInsertOperation(DbHelper dbHelper, DbOperation operation) throws Exception
    {
        // Unlike the other two save methods, this passes no table name to dbHelper; the long the
        // helper returns is passed back unchanged.
        return dbHelper.processInsertOperation(operation);
    }
    
    // OTHER METHODS
    public void initFromRowSet(DbRowSet rowSet)
    {
        // Only columns present in the row set are visited, and each is read by name, not position.
        // Unknown names are skipped, and fields whose columns are absent keep their current
        // values, so a narrower projection fills only part of the model.
        for (String columnName : rowSet.getColumnNames())
        {
            if (columnName.equals(COL_ID))
            {
                this.id = rowSet.getLong(COL_ID);
            }
            else if (columnName.equals(COL_CREATIVE_ID))
            {
                this.creativeId = rowSet.getLong(COL_CREATIVE_ID);
            }
            else if (columnName.equals(COL_UI_SECTION_ID))
            {
                this.uiSectionId = rowSet.getLong(COL_UI_SECTION_ID);
            }
            else if (columnName.equals(COL_CAMPAIGN_ID))
            {
                this.campaignId = rowSet.getLong(COL_CAMPAIGN_ID);
            }
            else if (columnName.equals(COL_WEIGHT))
            {
                this.weight = rowSet.getInt(COL_WEIGHT);
            }
            else if (columnName.equals(COL_CURRENT_WEIGHT))
            {
                this.currentWeight = rowSet.getInt(COL_CURRENT_WEIGHT);
            }
            else if (columnName.equals(COL_CREATED_ON))
            {
                this.createdOn = rowSet.getString(COL_CREATED_ON);
            }
            else if (columnName.equals(COL_UPDATED_ON))
            {
                this.updatedOn = rowSet.getString(COL_UPDATED_ON);
            }
        }
    }
}
