/*
 * Maps rows of the posts table, optionally joined with other tables, to Post objects. Besides the
 * posts columns, it defines A_COL_ names whose PROJECTION_MAP entries read from the aliases items,
 * owner_items, owner_users, my_items and post_counts, so a query selecting them must join tables
 * under those aliases. These names are absent from PROJECTION and from CREATE_SQL. The static
 * finders pass a projection and a parameter map to the inherited four-argument findByParams, then
 * convert the returned DbRowSet into one model or a list, and initFromRowSet fills each model from
 * the known columns the row set carries. Save methods delegate DbOperation objects to DbHelper.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.Post;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasePost extends BaseModel
{
    // TABLES
    public static final String TABLE_NAME = "posts";
    
    // COLUMNS
    public static final String COL_ID = "_id";
    /**
     * Bare names that initFromRowSet matches against result columns; they must equal the column
     * names in CREATE_SQL for loading and table creation to agree.
     */
    public static final String COL_TYPE = "type";
    public static final String COL_CREATOR_ID = "creator_id";
    public static final String COL_CREATOR_TYPE_ID = "creator_type_id";
    public static final String COL_OWNER_ID = "owner_id";
    public static final String COL_OWNER_TYPE_ID = "owner_type_id";
    public static final String COL_OWNER_DISPLAY_VALUE = "owner_display_value";
    public static final String COL_OWNER_ICON_URI = "owner_icon_uri";
    public static final String COL_OWNER_URI = "owner_uri";
    public static final String COL_ABOUT_ID = "about_id";
    public static final String COL_ABOUT_TYPE_ID = "about_type_id";
    public static final String COL_LIKE_COUNT = "like_count";
    public static final String COL_IMAGE_URI = "image_uri";
    public static final String COL_PARENT_ID = "parent_id";
    
    // QUALIFIED COLUMN NAMES
    public static final String Q_COL_ID = TABLE_NAME + "." + COL_ID;
    /**
     * The posts. prefix keeps each selected column unambiguous when the query joins another table
     * that has a column of the same name.
     */
    public static final String Q_COL_TYPE = TABLE_NAME + "." + COL_TYPE;
    public static final String Q_COL_CREATOR_ID = TABLE_NAME + "." + COL_CREATOR_ID;
    public static final String Q_COL_CREATOR_TYPE_ID = TABLE_NAME + "." + COL_CREATOR_TYPE_ID;
    public static final String Q_COL_OWNER_ID = TABLE_NAME + "." + COL_OWNER_ID;
    public static final String Q_COL_OWNER_TYPE_ID = TABLE_NAME + "." + COL_OWNER_TYPE_ID;
    public static final String Q_COL_OWNER_DISPLAY_VALUE = TABLE_NAME + "." + COL_OWNER_DISPLAY_VALUE;
    public static final String Q_COL_OWNER_ICON_URI = TABLE_NAME + "." + COL_OWNER_ICON_URI;
    public static final String Q_COL_OWNER_URI = TABLE_NAME + "." + COL_OWNER_URI;
    public static final String Q_COL_ABOUT_ID = TABLE_NAME + "." + COL_ABOUT_ID;
    public static final String Q_COL_ABOUT_TYPE_ID = TABLE_NAME + "." + COL_ABOUT_TYPE_ID;
    public static final String Q_COL_LIKE_COUNT = TABLE_NAME + "." + COL_LIKE_COUNT;
    public static final String Q_COL_IMAGE_URI = TABLE_NAME + "." + COL_IMAGE_URI;
    public static final String Q_COL_PARENT_ID = TABLE_NAME + "." + COL_PARENT_ID;
    
    // PROJECTION
    public static final String[] PROJECTION = new String[]{
        COL_ID,
        COL_TYPE,
        COL_CREATOR_ID,
        COL_CREATOR_TYPE_ID,
        COL_OWNER_ID,
        COL_OWNER_TYPE_ID,
        COL_OWNER_DISPLAY_VALUE,
        COL_OWNER_ICON_URI,
        COL_OWNER_URI,
        COL_ABOUT_ID,
        COL_ABOUT_TYPE_ID,
        COL_LIKE_COUNT,
        COL_IMAGE_URI,
        COL_PARENT_ID
    };
    
    // A_COLUMNS
    public static final String A_COL_DISPLAY_VALUE = "display_value";
    /**
     * These names cover joined or computed columns that are not in the posts table; per
     * PROJECTION_MAP, created_on and updated_on here come from items, not from posts.
     */
    public static final String A_COL_CREATED_ON = "created_on";
    public static final String A_COL_UPDATED_ON = "updated_on";
    public static final String A_COL_CONTENT = "content";
    public static final String A_COL_V_OWNER_DISPLAY_VALUE = "v_owner_display_value";
    public static final String A_COL_V_OWNER_ORGANIZATION = "v_owner_organization";
    public static final String A_COL_V_OWNER_ICON_URI = "v_owner_icon_uri";
    /**
     * liked and comment_count are produced by CASE expressions in PROJECTION_MAP rather than read
     * from a stored column.
     */
    public static final String A_COL_LIKED = "liked";
    public static final String A_COL_COMMENT_COUNT = "comment_count";
    
    // PROJECTION MAP
    public static final Map<String, String> PROJECTION_MAP;
    
    // PROJECTION MAP BLOCK
    static
    {
        // Capacity 23 is rounded up to a table of 32, whose threshold with load factor 1 is 32, so
        // the 23 entries fit without a resize.
        PROJECTION_MAP = new HashMap<String, String>(23, 1);
        PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_TYPE, Q_COL_TYPE + " AS " + COL_TYPE);
        PROJECTION_MAP.put(COL_CREATOR_ID, Q_COL_CREATOR_ID + " AS " + COL_CREATOR_ID);
        PROJECTION_MAP.put(COL_CREATOR_TYPE_ID, Q_COL_CREATOR_TYPE_ID + " AS " + COL_CREATOR_TYPE_ID);
        PROJECTION_MAP.put(COL_OWNER_ID, Q_COL_OWNER_ID + " AS " + COL_OWNER_ID);
        PROJECTION_MAP.put(COL_OWNER_TYPE_ID, Q_COL_OWNER_TYPE_ID + " AS " + COL_OWNER_TYPE_ID);
        PROJECTION_MAP.put(COL_OWNER_DISPLAY_VALUE, Q_COL_OWNER_DISPLAY_VALUE + " AS " + COL_OWNER_DISPLAY_VALUE);
        PROJECTION_MAP.put(COL_OWNER_ICON_URI, Q_COL_OWNER_ICON_URI + " AS " + COL_OWNER_ICON_URI);
        PROJECTION_MAP.put(COL_OWNER_URI, Q_COL_OWNER_URI + " AS " + COL_OWNER_URI);
        PROJECTION_MAP.put(COL_ABOUT_ID, Q_COL_ABOUT_ID + " AS " + COL_ABOUT_ID);
        PROJECTION_MAP.put(COL_ABOUT_TYPE_ID, Q_COL_ABOUT_TYPE_ID + " AS " + COL_ABOUT_TYPE_ID);
        PROJECTION_MAP.put(COL_LIKE_COUNT, Q_COL_LIKE_COUNT + " AS " + COL_LIKE_COUNT);
        PROJECTION_MAP.put(COL_IMAGE_URI, Q_COL_IMAGE_URI + " AS " + COL_IMAGE_URI);
        PROJECTION_MAP.put(COL_PARENT_ID, Q_COL_PARENT_ID + " AS " + COL_PARENT_ID);
        // From here on the values are literal SQL over aliases that CREATE_SQL never creates, such
        // as items for display_value, so the query using them must provide those aliases.
        PROJECTION_MAP.put(A_COL_DISPLAY_VALUE, "items.display_value AS display_value");
        PROJECTION_MAP.put(A_COL_CREATED_ON, "items.created_on AS created_on");
        PROJECTION_MAP.put(A_COL_UPDATED_ON, "items.updated_on AS updated_on");
        PROJECTION_MAP.put(A_COL_CONTENT, "items.content AS content");
        PROJECTION_MAP.put(A_COL_V_OWNER_DISPLAY_VALUE, "owner_items.display_value AS v_owner_display_value");
        PROJECTION_MAP.put(A_COL_V_OWNER_ORGANIZATION, "owner_users.organization AS v_owner_organization");
        PROJECTION_MAP.put(A_COL_V_OWNER_ICON_URI, "owner_items.icon_uri AS v_owner_icon_uri");
        // Yields 1 when my_items.z_id is not NULL in the joined row and 0 otherwise;
        // initFromRowSet turns this into the liked flag by comparing with 1.
        PROJECTION_MAP.put(A_COL_LIKED, "CASE WHEN my_items.z_id IS NULL THEN 0 ELSE 1 END AS " + A_COL_LIKED);
        // A post with no joined post_counts row reads comment_count 0 instead of NULL.
        PROJECTION_MAP.put(A_COL_COMMENT_COUNT, "CASE WHEN post_counts.post_id IS NULL THEN 0 ELSE post_counts.comment_count END AS " + A_COL_COMMENT_COUNT);
    }
    
    // CREATE SQL
    public static final String CREATE_SQL = "CREATE TABLE posts (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL, creator_id INTEGER NOT NULL, creator_type_id INTEGER NOT NULL, owner_id INTEGER NOT NULL, owner_type_id INTEGER NOT NULL, owner_display_value TEXT, owner_icon_uri TEXT, owner_uri TEXT, about_id INTEGER NOT NULL, about_type_id INTEGER NOT NULL, like_count INTEGER NOT NULL, image_uri TEXT, parent_id INTEGER);";
    
    // DROP SQL
    public static final String DROP_SQL = "DROP TABLE IF EXISTS posts;";
    
    // DELETE SQL
    public static final String DELETE_SQL = "DELETE FROM posts;";
    
    // INSTANCE VARIABLES
    public long id;
    /**
     * type is TEXT NOT NULL in CREATE_SQL, as are the creator, owner and about ids and their type
     * ids, so an insert needs values for all of them.
     */
    public String type;
    public long creatorId;
    /**
     * The three type ids are ints read with getInt, while the matching ids are longs read with
     * getLong.
     */
    public int creatorTypeId;
    public long ownerId;
    public int ownerTypeId;
    public String ownerDisplayValue;
    public String ownerIconUri;
    public String ownerUri;
    public long aboutId;
    public int aboutTypeId;
    /**
     * like_count is NOT NULL with no default in CREATE_SQL, so inserts must supply it, unlike
     * comment_count, which is computed at query time.
     */
    public int likeCount;
    public String imageUri;
    /**
     * parent_id is a nullable INTEGER in CREATE_SQL, but it lands in a primitive long, which
     * cannot hold null.
     */
    public long parentId;
    /**
     * This field and those below are filled only when the row set carries the matching A_COL_
     * column; otherwise they keep their defaults, so liked stays false and commentCount stays 0.
     */
    public String displayValue;
    public String createdOn;
    public String updatedOn;
    public String content;
    public String vOwnerDisplayValue;
    public String vOwnerOrganization;
    public String vOwnerIconUri;
    public boolean liked;
    public int commentCount;
    
    // GETTER/SETTERS
    public long getId()
    {
        return this.id;
    }
    public void setId(long id)
    {
        this.id = id;
    }
    
    public String getType()
    {
        return this.type;
    }
    public void setType(String type)
    {
        this.type = type;
    }
    
    public long getCreatorId()
    {
        return this.creatorId;
    }
    public void setCreatorId(long creatorId)
    {
        this.creatorId = creatorId;
    }
    
    public int getCreatorTypeId()
    {
        return this.creatorTypeId;
    }
    public void setCreatorTypeId(int creatorTypeId)
    {
        this.creatorTypeId = creatorTypeId;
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
    
    public String getOwnerDisplayValue()
    {
        return this.ownerDisplayValue;
    }
    public void setOwnerDisplayValue(String ownerDisplayValue)
    {
        this.ownerDisplayValue = ownerDisplayValue;
    }
    
    public String getOwnerIconUri()
    {
        return this.ownerIconUri;
    }
    public void setOwnerIconUri(String ownerIconUri)
    {
        this.ownerIconUri = ownerIconUri;
    }
    
    public String getOwnerUri()
    {
        return this.ownerUri;
    }
    public void setOwnerUri(String ownerUri)
    {
        this.ownerUri = ownerUri;
    }
    
    public long getAboutId()
    {
        return this.aboutId;
    }
    public void setAboutId(long aboutId)
    {
        this.aboutId = aboutId;
    }
    
    public int getAboutTypeId()
    {
        return this.aboutTypeId;
    }
    public void setAboutTypeId(int aboutTypeId)
    {
        this.aboutTypeId = aboutTypeId;
    }
    
    public int getLikeCount()
    {
        return this.likeCount;
    }
    public void setLikeCount(int likeCount)
    {
        this.likeCount = likeCount;
    }
    
    public String getImageUri()
    {
        return this.imageUri;
    }
    public void setImageUri(String imageUri)
    {
        this.imageUri = imageUri;
    }
    
    public long getParentId()
    {
        return this.parentId;
    }
    public void setParentId(long parentId)
    {
        this.parentId = parentId;
    }
    
    public String getDisplayValue()
    {
        return this.displayValue;
    }
    public void setDisplayValue(String displayValue)
    {
        this.displayValue = displayValue;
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
    
    public String getContent()
    {
        return this.content;
    }
    public void setContent(String content)
    {
        this.content = content;
    }
    
    public String getVOwnerDisplayValue()
    {
        return this.vOwnerDisplayValue;
    }
    public void setVOwnerDisplayValue(String vOwnerDisplayValue)
    {
        this.vOwnerDisplayValue = vOwnerDisplayValue;
    }
    
    public String getVOwnerOrganization()
    {
        return this.vOwnerOrganization;
    }
    public void setVOwnerOrganization(String vOwnerOrganization)
    {
        this.vOwnerOrganization = vOwnerOrganization;
    }
    
    public String getVOwnerIconUri()
    {
        return this.vOwnerIconUri;
    }
    public void setVOwnerIconUri(String vOwnerIconUri)
    {
        this.vOwnerIconUri = vOwnerIconUri;
    }
    
    /**
     * Named liked() rather than getLiked() or isLiked(), so JavaBeans-style introspection will not
     * treat it as the getter for a liked property.
     */
    public boolean liked()
    {
        return this.liked;
    }
    public void setLiked(boolean liked)
    {
        this.liked = liked;
    }
    
    public int getCommentCount()
    {
        return this.commentCount;
    }
    public void setCommentCount(int commentCount)
    {
        this.commentCount = commentCount;
    }
    
    // FINDERS
    public static Post findById(DbHelper dbHelper, long id)
    {
        // PROJECTION lists no A_COL_ name; to request joined values, pass a projection that names
        // them to the other overload.
        return (Post)findById(dbHelper, PROJECTION, id);
    }
    
    public static Post findById(DbHelper dbHelper, String[] projection, long id)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        // The key is "id", not the column name "_id"; it goes unchanged to findByParams.
        params.put("id", id);
        return findByParams(dbHelper, projection, params);
    }
    
    public static Post getEmptyInstance(DbRowSet rowSet)
    {
        // The row set is ignored; each call returns a new Post with every field at its Java
        // default.
        return new Post();
    }
    
    public static Post findByParams(DbHelper dbHelper, Map<String, Object> params)
    {
        return (Post)findByParams(dbHelper, PROJECTION, params);
    }
    
    public static Post findByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params)
    {
        // The four-argument overload is inherited from BaseModel. A null row set gives null here,
        // and a row set with no rows gives null from createFromRowSet.
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
        if (rowSet == null)
        {
            return null;
        }
        return createFromRowSet(rowSet);
    }

    public static List<Post> findAllByParams(DbHelper dbHelper, Map<String, Object> params)
    {
        return findAllByParams(dbHelper, PROJECTION, params);
    }

    public static List<Post> findAllByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params)
    {
        // A null row set gives null, but a row set with no rows gives an empty list, so callers
        // must handle both.
        DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, projection, params);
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
        // No cleanup is done on this path; releasing the returned row set is left to the caller.
        return findByParams(dbHelper, TABLE_NAME, projection, params);
    }
    
    public static Post createFromRowSet(DbRowSet rowSet)
    {
        // The default cleanup of true releases the row set even when no model was built.
        return (Post)createFromRowSet(rowSet, true);
    }
    
    public static Post createFromRowSet(DbRowSet rowSet, boolean cleanup)
    {
        // Rewinds before reading, then reads only the first row; any further rows are ignored.
        rowSet.moveToFirst();
        Post model = null;
        if (!rowSet.isAfterLast())
        {
            model = Post.getEmptyInstance(rowSet);
            
            model.initFromRowSet(rowSet);
            
            rowSet.moveToNext();
        }
        if (cleanup)
        {
            rowSet.cleanup();
        }
        return model;
    }
    
    public static List<Post> createAllFromRowSet(DbRowSet rowSet)
    {
        return createAllFromRowSet(rowSet, true);
    }
    
    public static List<Post> createAllFromRowSet(DbRowSet rowSet, boolean cleanup)
    {
        List<Post> models = new ArrayList<Post>();
        // Builds one Post per row in row order; three rows give a list of three, and the loop
        // stops once moveToNext passes the last row.
        rowSet.moveToFirst();
        while (!rowSet.isAfterLast())
        {
            Post model = Post.getEmptyInstance(rowSet);
            model.initFromRowSet(rowSet);
            models.add(model);
            rowSet.moveToNext();
        }
        // Cleanup happens after the loop, including for an empty row set that produced an empty
        // list.
        if (cleanup)
        {
            rowSet.cleanup();
        }
        return models;
    }

    // SAVE METHODS
    public static void batchProcess(DbHelper dbHelper, List<DbOperation> operations) throws Exception
    {
        // Passes TABLE_NAME along with the operations, as processOperation also does.
        dbHelper.batchProcess(operations, TABLE_NAME);
    }

    public static void processOperation(DbHelper dbHelper, DbOperation operation) throws Exception
    {
        dbHelper.processOperation(operation, TABLE_NAME);
    }

    public static long processInsertOperation(DbHelper dbHelper, DbOperation operation) throws Exception
    {
        // No table name goes to dbHelper here; the long from the helper is returned as is.
        return dbHelper.processInsertOperation(operation);
    }
    
    // OTHER METHODS
    public void initFromRowSet(DbRowSet rowSet)
    {
        // Only columns present in the row set are visited, and each is read again by name. Unknown
        // names are skipped, and absent columns leave their fields unchanged, so a model
        // initialised twice with different projections can keep values from the first pass.
        for (String columnName : rowSet.getColumnNames())
        {
            if (columnName.equals(COL_ID))
            {
                this.id = rowSet.getLong(COL_ID);
            }
            else if (columnName.equals(COL_TYPE))
            {
                this.type = rowSet.getString(COL_TYPE);
            }
            else if (columnName.equals(COL_CREATOR_ID))
            {
                this.creatorId = rowSet.getLong(COL_CREATOR_ID);
            }
            else if (columnName.equals(COL_CREATOR_TYPE_ID))
            {
                this.creatorTypeId = rowSet.getInt(COL_CREATOR_TYPE_ID);
            }
            else if (columnName.equals(COL_OWNER_ID))
            {
                this.ownerId = rowSet.getLong(COL_OWNER_ID);
            }
            else if (columnName.equals(COL_OWNER_TYPE_ID))
            {
                this.ownerTypeId = rowSet.getInt(COL_OWNER_TYPE_ID);
            }
            else if (columnName.equals(COL_OWNER_DISPLAY_VALUE))
            {
                this.ownerDisplayValue = rowSet.getString(COL_OWNER_DISPLAY_VALUE);
            }
            else if (columnName.equals(COL_OWNER_ICON_URI))
            {
                this.ownerIconUri = rowSet.getString(COL_OWNER_ICON_URI);
            }
            else if (columnName.equals(COL_OWNER_URI))
            {
                this.ownerUri = rowSet.getString(COL_OWNER_URI);
            }
            else if (columnName.equals(COL_ABOUT_ID))
            {
                this.aboutId = rowSet.getLong(COL_ABOUT_ID);
            }
            else if (columnName.equals(COL_ABOUT_TYPE_ID))
            {
                this.aboutTypeId = rowSet.getInt(COL_ABOUT_TYPE_ID);
            }
            else if (columnName.equals(COL_LIKE_COUNT))
            {
                this.likeCount = rowSet.getInt(COL_LIKE_COUNT);
            }
            else if (columnName.equals(COL_IMAGE_URI))
            {
                this.imageUri = rowSet.getString(COL_IMAGE_URI);
            }
            else if (columnName.equals(COL_PARENT_ID))
            {
                // CREATE_SQL allows parent_id to be NULL; the field gets whatever getLong returns
                // for that column.
                this.parentId = rowSet.getLong(COL_PARENT_ID);
            }
            else if (columnName.equals(A_COL_DISPLAY_VALUE))
            {
                this.displayValue = rowSet.getString(A_COL_DISPLAY_VALUE);
            }
            else if (columnName.equals(A_COL_CREATED_ON))
            {
                // These two come from the A_COL_ names, which PROJECTION_MAP reads from items, not
                // from posts.
                this.createdOn = rowSet.getString(A_COL_CREATED_ON);
            }
            else if (columnName.equals(A_COL_UPDATED_ON))
            {
                this.updatedOn = rowSet.getString(A_COL_UPDATED_ON);
            }
            else if (columnName.equals(A_COL_CONTENT))
            {
                this.content = rowSet.getString(A_COL_CONTENT);
            }
            else if (columnName.equals(A_COL_V_OWNER_DISPLAY_VALUE))
            {
                this.vOwnerDisplayValue = rowSet.getString(A_COL_V_OWNER_DISPLAY_VALUE);
            }
            else if (columnName.equals(A_COL_V_OWNER_ORGANIZATION))
            {
                this.vOwnerOrganization = rowSet.getString(A_COL_V_OWNER_ORGANIZATION);
            }
            else if (columnName.equals(A_COL_V_OWNER_ICON_URI))
            {
                this.vOwnerIconUri = rowSet.getString(A_COL_V_OWNER_ICON_URI);
            }
            else if (columnName.equals(A_COL_LIKED))
            {
                // Any value other than 1 becomes false; the CASE in PROJECTION_MAP only ever
                // yields 0 or 1.
                this.liked = rowSet.getInt(A_COL_LIKED) == 1;
            }
            else if (columnName.equals(A_COL_COMMENT_COUNT))
            {
                // When the PROJECTION_MAP expression is used, its CASE puts 0 in place of a NULL
                // count, so this int read never meets a NULL from that source.
                this.commentCount = rowSet.getInt(A_COL_COMMENT_COUNT);
            }
        }
    }
}
