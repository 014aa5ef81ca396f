/*
 * Maps the campaigns table to a Java object: column name constants, a projection and projection
 * map, the table's CREATE, DROP and DELETE SQL, one public field per column, and static finders
 * and save helpers. A finder builds a params map and asks BaseModel's findByParams for a DbRowSet
 * on TABLE_NAME. createFromRowSet or createAllFromRowSet then makes a Campaign per row through
 * getEmptyInstance, fills it with initFromRowSet, and by default cleans up the row set. The save
 * helpers hand DbOperation objects straight to DbHelper.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.Campaign;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseCampaign extends BaseModel
{
    // TABLES
    public static final String TABLE_NAME = "campaigns";
    
    // COLUMNS
    public static final String COL_ID = "_id";
    public static final String COL_NAME = "name";
    public static final String COL_START = "start";
    public static final String COL_FINISH = "finish";
    public static final String COL_WEIGHT = "weight";
    public static final String COL_CURRENT_WEIGHT = "current_weight";
    public static final String COL_CREATED_ON = "created_on";
    public static final String COL_UPDATED_ON = "updated_on";
    
    // QUALIFIED COLUMN NAMES
    public static final String Q_COL_ID = TABLE_NAME + "." + COL_ID;
    /**
     * Prefixed with the table, as in "campaigns.name", so the column stays unambiguous in a query
     * that joins another table with a column of the same name.
     */
    public static final String Q_COL_NAME = TABLE_NAME + "." + COL_NAME;
    public static final String Q_COL_START = TABLE_NAME + "." + COL_START;
    public static final String Q_COL_FINISH = TABLE_NAME + "." + COL_FINISH;
    public static final String Q_COL_WEIGHT = TABLE_NAME + "." + COL_WEIGHT;
    public static final String Q_COL_CURRENT_WEIGHT = TABLE_NAME + "." + COL_CURRENT_WEIGHT;
    public static final String Q_COL_CREATED_ON = TABLE_NAME + "." + COL_CREATED_ON;
    public static final String Q_COL_UPDATED_ON = TABLE_NAME + "." + COL_UPDATED_ON;
    
    // PROJECTION
    public static final String[] PROJECTION = new String[]{
        COL_ID,
        COL_NAME,
        COL_START,
        COL_FINISH,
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
        // Capacity 8 with load factor 1 holds the eight entries without resizing. Each value
        // aliases the qualified column back to its bare name, e.g. COL_NAME maps to
        // "campaigns.name AS name", so result columns keep the names initFromRowSet compares
        // against.
        PROJECTION_MAP = new HashMap<String, String>(8, 1);
        PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_NAME, Q_COL_NAME + " AS " + COL_NAME);
        PROJECTION_MAP.put(COL_START, Q_COL_START + " AS " + COL_START);
        PROJECTION_MAP.put(COL_FINISH, Q_COL_FINISH + " AS " + COL_FINISH);
        PROJECTION_MAP.put(COL_WEIGHT, Q_COL_WEIGHT + " AS " + COL_WEIGHT);
        PROJECTION_MAP.put(COL_CURRENT_WEIGHT, Q_COL_CURRENT_WEIGHT + " AS " + COL_CURRENT_WEIGHT);
        PROJECTION_MAP.put(COL_CREATED_ON, Q_COL_CREATED_ON + " AS " + COL_CREATED_ON);
        PROJECTION_MAP.put(COL_UPDATED_ON, Q_COL_UPDATED_ON + " AS " + COL_UPDATED_ON);
    }
    
    // CREATE SQL
    public static final String CREATE_SQL = "CREATE TABLE campaigns (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, start TEXT NOT NULL, finish TEXT NOT NULL, weight INTEGER NOT NULL DEFAULT 1, current_weight INTEGER NOT NULL DEFAULT 1, created_on TEXT NOT NULL, updated_on TEXT NOT NULL);";
    
    // DROP SQL
    public static final String DROP_SQL = "DROP TABLE IF EXISTS campaigns;";
    
    // DELETE SQL
    public static final String DELETE_SQL = "DELETE FROM campaigns;";
    
    // INSTANCE VARIABLES
    public long id;
    /**
     * These public fields are set from a row by initFromRowSet. A new Campaign holds 0 in weight
     * and currentWeight and null in the strings, not the table's DEFAULT 1, until they are set.
     */
    public String name;
    public String start;
    public String finish;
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
    
    public String getName()
    {
        return this.name;
    }
    public void setName(String name)
    {
        this.name = name;
    }
    
    public String getStart()
    {
        return this.start;
    }
    public void setStart(String start)
    {
        this.start = start;
    }
    
    public String getFinish()
    {
        return this.finish;
    }
    public void setFinish(String finish)
    {
        this.finish = finish;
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
    public static Campaign findById(DbHelper dbHelper, long id)
    {
        return (Campaign)findById(dbHelper, PROJECTION, id);
    }
    
    public static Campaign findById(DbHelper dbHelper, String[] projection, long id)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        return findByParams(dbHelper, projection, params);
    }
    
    /**
     * The row set is not read, and every call returns a fresh Campaign. The callers below go
     * through Campaign.getEmptyInstance, so a static method of that name declared in Campaign
     * would be used instead of this one.
     */
    public static Campaign getEmptyInstance(DbRowSet rowSet)
    {
        return new Campaign();
    }
    
    public static Campaign findByParams(DbHelper dbHelper, Map<String, Object> params)
    {
        return (Campaign)findByParams(dbHelper, PROJECTION, params);
    }
    
    public static Campaign findByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params)
    {
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
        // A null row set gives null, and an empty one gives null too through createFromRowSet, so
        // both cases return the same result.
        if (rowSet == null)
        {
            return null;
        }
        return createFromRowSet(rowSet);
    }

    public static List<Campaign> findAllByParams(DbHelper dbHelper, Map<String, Object> params)
    {
        return findAllByParams(dbHelper, PROJECTION, params);
    }

    public static List<Campaign> findAllByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params)
    {
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
        if (rowSet == null)
        {
            // A null row set returns null rather than an empty list, whereas a row set with no
            // rows returns an empty list; callers must handle both.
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
        return findByParams(dbHelper, TABLE_NAME, projection, params);
    }
    
    public static Campaign createFromRowSet(DbRowSet rowSet)
    {
        return (Campaign)createFromRowSet(rowSet, true);
    }
    
    public static Campaign createFromRowSet(DbRowSet rowSet, boolean cleanup)
    {
        // Rewinding first makes the result independent of where the cursor was left; only the
        // first row is used and any further rows are ignored.
        rowSet.moveToFirst();
        Campaign model = null;
        if (!rowSet.isAfterLast())
        {
            model = Campaign.getEmptyInstance(rowSet);
            
            model.initFromRowSet(rowSet);
            
            // With cleanup false the cursor is left one row past the one read, and the caller
            // keeps the row set and must call cleanup itself.
            rowSet.moveToNext();
        }
        if (cleanup)
        {
            rowSet.cleanup();
        }
        return model;
    }
    
    public static List<Campaign> createAllFromRowSet(DbRowSet rowSet)
    {
        return createAllFromRowSet(rowSet, true);
    }
    
    public static List<Campaign> createAllFromRowSet(DbRowSet rowSet, boolean cleanup)
    {
        List<Campaign> models = new ArrayList<Campaign>();
        rowSet.moveToFirst();
        // Each row gets its own instance, in cursor order; with cleanup false the row set is left
        // after its last row.
        while (!rowSet.isAfterLast())
        {
            Campaign model = Campaign.getEmptyInstance(rowSet);
            model.initFromRowSet(rowSet);
            models.add(model);
            rowSet.moveToNext();
        }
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
        // Unlike batchProcess and processOperation, this passes only the operation without
        // TABLE_NAME, and it returns DbHelper's long result.
        return dbHelper.processInsertOperation(operation);
    }
    
    // OTHER METHODS
    public void initFromRowSet(DbRowSet rowSet)
    {
        // Only columns present in the row set are copied; other fields keep their current values
        // and unknown names are skipped. For example, with projection {COL_ID, COL_NAME} a fresh
        // instance gets id and name, while weight stays 0 and start stays null.
        for (String columnName : rowSet.getColumnNames())
        {
            if (columnName.equals(COL_ID))
            {
                this.id = rowSet.getLong(COL_ID);
            }
            else if (columnName.equals(COL_NAME))
            {
                this.name = rowSet.getString(COL_NAME);
            }
            else if (columnName.equals(COL_START))
            {
                this.start = rowSet.getString(COL_START);
            }
            else if (columnName.equals(COL_FINISH))
            {
                this.finish = rowSet.getString(COL_FINISH);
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
