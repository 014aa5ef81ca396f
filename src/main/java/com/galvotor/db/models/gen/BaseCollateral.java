/*
 * Maps rows of the collateral table to Collateral objects and back to the database. It holds the
 * column names, their table-qualified forms, a projection map and the create, drop and delete SQL.
 * Finders put their criteria in a params map and fetch a DbRowSet through the inherited
 * four-argument findByParams. They then turn that row set into one model or a list through
 * createFromRowSet or createAllFromRowSet, which call getEmptyInstance and then initFromRowSet for
 * each row read, and by default call cleanup on the row set. Save methods hand DbOperation objects
 * to DbHelper, along with this table's name where the DbHelper call takes one.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.Collateral;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields are public as well as wrapped by getters and setters, so writes through either path are
 * the same.
 */
public class BaseCollateral extends BaseModel
{
    // TABLES
    public static final String TABLE_NAME = "collateral";
    
    // COLUMNS
    public static final String COL_ID = "_id";
    /**
     * Paired with owner_type_id; CREATE_SQL declares both NOT NULL.
     */
    public static final String COL_OWNER_ID = "owner_id";
    public static final String COL_OWNER_TYPE_ID = "owner_type_id";
    public static final String COL_TYPE = "type";
    public static final String COL_VALUE = "value";
    public static final String COL_NAME = "name";
    public static final String COL_MEDIA_TYPE = "media_type";
    public static final String COL_MIME_TYPE = "mime_type";
    public static final String COL_URI = "uri";
    public static final String COL_THUMBNAIL = "thumbnail";
    public static final String COL_UPDATED_ON = "updated_on";
    /**
     * These two alias columns are read from an items table. They appear only in PROJECTION_MAP,
     * not in PROJECTION, CREATE_SQL or initFromRowSet, so a query using them needs items in its
     * FROM clause, and their values are never copied onto the model.
     */
    public static final String A_COL_ITEM_DISPLAY_VALUE = "item_display_value";
    public static final String A_COL_ITEM_ICON_URI = "item_icon_uri";
    
    // QUALIFIED COLUMN NAMES
    public static final String Q_COL_ID = TABLE_NAME + "." + COL_ID;
    /**
     * Qualified names such as "collateral.owner_id" let PROJECTION_MAP stay unambiguous when
     * another table with the same column names is joined.
     */
    public static final String Q_COL_OWNER_ID = TABLE_NAME + "." + COL_OWNER_ID;
    public static final String Q_COL_OWNER_TYPE_ID = TABLE_NAME + "." + COL_OWNER_TYPE_ID;
    public static final String Q_COL_TYPE = TABLE_NAME + "." + COL_TYPE;
    public static final String Q_COL_VALUE = TABLE_NAME + "." + COL_VALUE;
    public static final String Q_COL_NAME = TABLE_NAME + "." + COL_NAME;
    public static final String Q_COL_MEDIA_TYPE = TABLE_NAME + "." + COL_MEDIA_TYPE;
    public static final String Q_COL_MIME_TYPE = TABLE_NAME + "." + COL_MIME_TYPE;
    public static final String Q_COL_URI = TABLE_NAME + "." + COL_URI;
    public static final String Q_COL_THUMBNAIL = TABLE_NAME + "." + COL_THUMBNAIL;
    public static final String Q_COL_UPDATED_ON = TABLE_NAME + "." + COL_UPDATED_ON;
    
    // PROJECTION
    public static final String[] PROJECTION = new String[]{
        COL_ID,
        COL_OWNER_ID,
        COL_OWNER_TYPE_ID,
        COL_TYPE,
        COL_VALUE,
        COL_NAME,
        COL_MEDIA_TYPE,
        COL_MIME_TYPE,
        COL_URI,
        COL_THUMBNAIL,
        COL_UPDATED_ON
    };
    
    // PROJECTION MAP
    public static final Map<String, String> PROJECTION_MAP;
    
    // PROJECTION MAP BLOCK
    static
    {
        // Capacity 13 with load factor 1 is rounded by HashMap to 16 buckets with a resize
        // threshold of 16, so the 13 entries below fit without a resize.
        PROJECTION_MAP = new HashMap<String, String>(13, 1);
        // Each entry maps a bare column name to a qualified select expression, for example "name"
        // to "collateral.name AS name", so results keep the bare names that initFromRowSet matches
        // on.
        PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_OWNER_ID, Q_COL_OWNER_ID + " AS " + COL_OWNER_ID);
        PROJECTION_MAP.put(COL_OWNER_TYPE_ID, Q_COL_OWNER_TYPE_ID + " AS " + COL_OWNER_TYPE_ID);
        PROJECTION_MAP.put(COL_TYPE, Q_COL_TYPE + " AS " + COL_TYPE);
        PROJECTION_MAP.put(COL_VALUE, Q_COL_VALUE + " AS " + COL_VALUE);
        PROJECTION_MAP.put(COL_NAME, Q_COL_NAME + " AS " + COL_NAME);
        PROJECTION_MAP.put(COL_MEDIA_TYPE, Q_COL_MEDIA_TYPE + " AS " + COL_MEDIA_TYPE);
        PROJECTION_MAP.put(COL_MIME_TYPE, Q_COL_MIME_TYPE + " AS " + COL_MIME_TYPE);
        PROJECTION_MAP.put(COL_URI, Q_COL_URI + " AS " + COL_URI);
        PROJECTION_MAP.put(COL_THUMBNAIL, Q_COL_THUMBNAIL + " AS " + COL_THUMBNAIL);
        PROJECTION_MAP.put(COL_UPDATED_ON, Q_COL_UPDATED_ON + " AS " + COL_UPDATED_ON);
        // Unlike the entries above, these point at the items table rather than collateral.
        PROJECTION_MAP.put(A_COL_ITEM_DISPLAY_VALUE, "items.display_value AS " + A_COL_ITEM_DISPLAY_VALUE);
        PROJECTION_MAP.put(A_COL_ITEM_ICON_URI, "items.icon_uri AS " + A_COL_ITEM_ICON_URI);
    }
    
    // CREATE SQL
    public static final String CREATE_SQL = "CREATE TABLE collateral (_id INTEGER PRIMARY KEY AUTOINCREMENT, owner_id INTEGER NOT NULL, owner_type_id INTEGER NOT NULL, type TEXT NOT NULL, value TEXT, name TEXT NOT NULL, media_type TEXT, mime_type TEXT, uri TEXT, thumbnail TEXT, updated_on TEXT NOT NULL);";
    
    // DROP SQL
    public static final String DROP_SQL = "DROP TABLE IF EXISTS collateral;";
    
    // DELETE SQL
    public static final String DELETE_SQL = "DELETE FROM collateral;";
    
    // INSTANCE VARIABLES
    public long id;
    public long ownerId;
    /**
     * Kept as int and read with getInt, while ownerId is a long read with getLong.
     */
    public int ownerTypeId;
    public String type;
    public String value;
    public String name;
    public String mediaType;
    public String mimeType;
    public String uri;
    public String thumbnail;
    /**
     * Held as text, matching the TEXT NOT NULL column in CREATE_SQL; no date parsing happens here.
     */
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
    
    public long getOwnerId()
    {
        return this.ownerId;
    }
    public void setOwnerId(long ownerId)
    {
        this.ownerId = ownerId;
    }
    
    public int getOwnerTypeId()
    {
        return this.ownerTypeId;
    }
    public void setOwnerTypeId(int ownerTypeId)
    {
        this.ownerTypeId = ownerTypeId;
    }
    
    public String getType()
    {
        return this.type;
    }
    public void setType(String type)
    {
        this.type = type;
    }
    
    public String getValue()
    {
        return this.value;
    }
    public void setValue(String value)
    {
        this.value = value;
    }
    
    public String getName()
    {
        return this.name;
    }
    public void setName(String name)
    {
        this.name = name;
    }
    
    public String getMediaType()
    {
        return this.mediaType;
    }
    public void setMediaType(String mediaType)
    {
        this.mediaType = mediaType;
    }
    
    public String getMimeType()
    {
        return this.mimeType;
    }
    public void setMimeType(String mimeType)
    {
        this.mimeType = mimeType;
    }
    
    public String getUri()
    {
        return this.uri;
    }
    public void setUri(String uri)
    {
        this.uri = uri;
    }
    
    public String getThumbnail()
    {
        return this.thumbnail;
    }
    public void setThumbnail(String thumbnail)
    {
        this.thumbnail = thumbnail;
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
    public static Collateral findById(DbHelper dbHelper, long id)
    {
        // Uses PROJECTION, so all eleven table columns are requested and the two items alias
        // columns are not.
        return (Collateral)findById(dbHelper, PROJECTION, id);
    }
    
    public static Collateral findById(DbHelper dbHelper, String[] projection, long id)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        // The criterion key is "id"; how it is turned into a condition on _id is decided by the
        // inherited findByParams.
        params.put("id", id);
        return findByParams(dbHelper, projection, params);
    }
    
    public static Collateral getEmptyInstance(DbRowSet rowSet)
    {
        // Ignores rowSet and returns a new Collateral. The row helpers below call it as
        // Collateral.getEmptyInstance, so a static method of that name declared in Collateral runs
        // in its place.
        return new Collateral();
    }
    
    public static Collateral findByParams(DbHelper dbHelper, Map<String, Object> params)
    {
        return (Collateral)findByParams(dbHelper, PROJECTION, params);
    }
    
    public static Collateral findByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params)
    {
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
        // A null row set gives null here. An empty row set also ends as null, because
        // createFromRowSet finds no first row.
        if (rowSet == null)
        {
            return null;
        }
        return createFromRowSet(rowSet);
    }

    public static List<Collateral> findAllByParams(DbHelper dbHelper, Map<String, Object> params)
    {
        return findAllByParams(dbHelper, PROJECTION, params);
    }

    public static List<Collateral> findAllByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params)
    {
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
        // A null row set returns null rather than an empty list; an empty row set returns an empty
        // list.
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
        // Returns the row set open, with no cleanup call, so the caller must release it.
        return findByParams(dbHelper, TABLE_NAME, projection, params);
    }
    
    public static Collateral createFromRowSet(DbRowSet rowSet)
    {
        // Passes cleanup as true, so the row set is released once the model is built.
        return (Collateral)createFromRowSet(rowSet, true);
    }
    
    public static Collateral createFromRowSet(DbRowSet rowSet, boolean cleanup)
    {
        // Rewinds first, so a cursor moved by earlier reads still yields the first row. With three
        // rows, only the first becomes a model and the other two are ignored; with none,
        // isAfterLast is true at once and the result is null.
        rowSet.moveToFirst();
        Collateral model = null;
        if (!rowSet.isAfterLast())
        {
            model = Collateral.getEmptyInstance(rowSet);
            
            model.initFromRowSet(rowSet);
            
            // Advances past the row just read; with cleanup false the caller gets the row set
            // positioned after that row.
            rowSet.moveToNext();
        }
        if (cleanup)
        {
            // Runs on both the empty and the non-empty path, so a row set passed with cleanup true
            // is always released before returning.
            rowSet.cleanup();
        }
        return model;
    }
    
    public static List<Collateral> createAllFromRowSet(DbRowSet rowSet)
    {
        return createAllFromRowSet(rowSet, true);
    }
    
    public static List<Collateral> createAllFromRowSet(DbRowSet rowSet, boolean cleanup)
    {
        // Starts empty, so a row set with no rows yields an empty list, never null.
        List<Collateral> models = new ArrayList<Collateral>();
        rowSet.moveToFirst();
        while (!rowSet.isAfterLast())
        {
            Collateral model = Collateral.getEmptyInstance(rowSet);
            model.initFromRowSet(rowSet);
            models.add(model);
            // Without this step isAfterLast would never become true and the loop would not end.
            rowSet.moveToNext();
        }
        if (cleanup)
        {
            // With cleanup false the caller keeps the row set, now positioned after its last row.
            rowSet.cleanup();
        }
        return models;
    }

    // SAVE METHODS
    public static void batchProcess(DbHelper dbHelper, List<DbOperation> operations) throws Exception
    {
        // Hands the whole list to DbHelper with TABLE_NAME; any exception from DbHelper propagates
        // to the caller.
        dbHelper.batchProcess(operations, TABLE_NAME);
    }

    public static void processOperation(DbHelper dbHelper, DbOperation operation) throws Exception
    {
        dbHelper.processOperation(operation, TABLE_NAME);
    }

    public static long processInsertOperation(DbHelper dbHelper, DbOperation operation) throws Exception
    {
        // Unlike the two methods above, passes no table name, and returns DbHelper's long result
        // unchanged.
        return dbHelper.processInsertOperation(operation);
    }
    
    // OTHER METHODS
    public void initFromRowSet(DbRowSet rowSet)
    {
        // Only columns present in the row set are copied, so a narrow projection leaves other
        // fields as they were. For a fresh instance loaded with the projection {_id, name}, id and
        // name are set while ownerId stays 0 and uri stays null. Unknown column names, such as the
        // items aliases, fall through every branch and are skipped.
        for (String columnName : rowSet.getColumnNames())
        {
            if (columnName.equals(COL_ID))
            {
                this.id = rowSet.getLong(COL_ID);
            }
            else if (columnName.equals(COL_OWNER_ID))
            {
                this.ownerId = rowSet.getLong(COL_OWNER_ID);
            }
            else if (columnName.equals(COL_OWNER_TYPE_ID))
            {
                // getInt matches the int field; ownerId above uses getLong.
                this.ownerTypeId = rowSet.getInt(COL_OWNER_TYPE_ID);
            }
            else if (columnName.equals(COL_TYPE))
            {
                this.type = rowSet.getString(COL_TYPE);
            }
            else if (columnName.equals(COL_VALUE))
            {
                this.value = rowSet.getString(COL_VALUE);
            }
            else if (columnName.equals(COL_NAME))
            {
                this.name = rowSet.getString(COL_NAME);
            }
            else if (columnName.equals(COL_MEDIA_TYPE))
            {
                this.mediaType = rowSet.getString(COL_MEDIA_TYPE);
            }
            else if (columnName.equals(COL_MIME_TYPE))
            {
                this.mimeType = rowSet.getString(COL_MIME_TYPE);
            }
            else if (columnName.equals(COL_URI))
            {
                this.uri = rowSet.getString(COL_URI);
            }
            else if (columnName.equals(COL_THUMBNAIL))
            {
                this.thumbnail = rowSet.getString(COL_THUMBNAIL);
            }
            else if (columnName.equals(COL_UPDATED_ON))
            {
                this.updatedOn = rowSet.getString(COL_UPDATED_ON);
            }
        }
    }
}
