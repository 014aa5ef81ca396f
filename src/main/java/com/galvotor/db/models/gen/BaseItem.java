/*
 * Maps rows of the items table to Item objects and holds the SQL that creates, drops and empties
 * that table. Finds go through the inherited BaseModel query with TABLE_NAME and a projection. The
 * row set is then turned into one Item or a list via getEmptyInstance and initFromRowSet, and
 * cleaned up. Besides its ten stored columns, Item has three alias fields that are filled only
 * when a query selects the PROJECTION_MAP expressions for them. Write calls are forwarded as
 * DbOperation objects to DbHelper.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.Item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseItem extends BaseModel {
    // Table
    public static final String TABLE_NAME = "items";
    
    // Columns
    public static final String COL_Z_ID = "z_id";
    public static final String COL_Z_TYPE_ID = "z_type_id";
    public static final String COL_DISPLAY_VALUE = "display_value";
    public static final String COL_SORT_VALUE = "sort_value";
    public static final String COL_SEARCH_VALUE = "search_value";
    public static final String COL_CONTENT = "content";
    public static final String COL_ICON_URI = "icon_uri";
    public static final String COL_CUSTOM_DATA = "custom_data";
    public static final String COL_CREATED_ON = "created_on";
    public static final String COL_UPDATED_ON = "updated_on";
    
    // Fully qualified columns
    public static final String Q_COL_Z_ID = "items.z_id";
    public static final String Q_COL_Z_TYPE_ID = "items.z_type_id";
    public static final String Q_COL_DISPLAY_VALUE = "items.display_value";
    public static final String Q_COL_SORT_VALUE = "items.sort_value";
    public static final String Q_COL_SEARCH_VALUE = "items.search_value";
    public static final String Q_COL_CONTENT = "items.content";
    public static final String Q_COL_ICON_URI = "items.icon_uri";
    public static final String Q_COL_CUSTOM_DATA = "items.custom_data";
    public static final String Q_COL_CREATED_ON = "items.created_on";
    public static final String Q_COL_UPDATED_ON = "items.updated_on";
    
    // Aliases
    public static final String A_COL_ID = "_id";
    /**
     * These are result-column names, not columns of items. PROJECTION leaves them out, so a find
     * using the default projection does not request id, isMine or userOrganization.
     */
    public static final String A_COL_IS_MINE = "is_mine";
    public static final String A_COL_USER_ORGANIZATION = "user_organization";
    
    
    
    // Projection
    public static final String[] PROJECTION = {
      COL_Z_ID, 
      COL_Z_TYPE_ID, 
      COL_DISPLAY_VALUE, 
      COL_SORT_VALUE, 
      COL_SEARCH_VALUE, 
      COL_CONTENT, 
      COL_ICON_URI, 
      COL_CUSTOM_DATA, 
      COL_CREATED_ON, 
      COL_UPDATED_ON, 
    };
    
    
    // Projection map
    public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();
    
    
    // Create/drop SQL
    public static final String CREATE_SQL = "CREATE TABLE items (z_id INTEGER NOT NULL, " 
                                              + "z_type_id INTEGER NOT NULL, " 
                                              + "display_value TEXT NOT NULL, "
                                              + "sort_value TEXT, " 
                                              + "search_value TEXT NOT NULL, " 
                                              + "content TEXT, " 
                                              + "icon_uri TEXT, " 
                                              + "custom_data TEXT, " 
                                              + "created_on TEXT, " 
                                              + "updated_on TEXT, " 
                                              + "UNIQUE(z_id, z_type_id));";

    /**
     * The table above requires z_id, z_type_id, display_value and search_value. UNIQUE(z_id,
     * z_type_id) lets each pair appear once: a second row with z_id 7 and z_type_id 2 violates the
     * constraint, while z_id 7 with z_type_id 3 is allowed.
     */
    public static final String DROP_SQL = "DROP TABLE IF EXISTS items;";
    
    /**
     * Removes every row but keeps the table and its UNIQUE constraint, unlike DROP_SQL.
     */
    public static final String DELETE_SQL = "DELETE FROM items;";

    
    // Initializer for the projection map
    static {
        // Bare column keys map to table-qualified expressions aliased back to the same name. A
        // query that joins other tables then has no ambiguous z_id, and initFromRowSet still
        // matches on the bare name.
        PROJECTION_MAP.put(COL_Z_ID, Q_COL_Z_ID + " AS " + COL_Z_ID);
        PROJECTION_MAP.put(COL_Z_TYPE_ID, Q_COL_Z_TYPE_ID + " AS " + COL_Z_TYPE_ID);
        PROJECTION_MAP.put(COL_DISPLAY_VALUE, Q_COL_DISPLAY_VALUE + " AS " + COL_DISPLAY_VALUE);
        PROJECTION_MAP.put(COL_SORT_VALUE, Q_COL_SORT_VALUE + " AS " + COL_SORT_VALUE);
        PROJECTION_MAP.put(COL_SEARCH_VALUE, Q_COL_SEARCH_VALUE + " AS " + COL_SEARCH_VALUE);
        PROJECTION_MAP.put(COL_CONTENT, Q_COL_CONTENT + " AS " + COL_CONTENT);
        PROJECTION_MAP.put(COL_ICON_URI, Q_COL_ICON_URI + " AS " + COL_ICON_URI);
        PROJECTION_MAP.put(COL_CUSTOM_DATA, Q_COL_CUSTOM_DATA + " AS " + COL_CUSTOM_DATA);
        PROJECTION_MAP.put(COL_CREATED_ON, Q_COL_CREATED_ON + " AS " + COL_CREATED_ON);
        PROJECTION_MAP.put(COL_UPDATED_ON, Q_COL_UPDATED_ON + " AS " + COL_UPDATED_ON);
        // rowid is SQLite's implicit row key; it is exposed under the alias _id and read into id.
        PROJECTION_MAP.put(A_COL_ID, "items.rowid AS " + A_COL_ID);
        // Gives 1 when a matching my_items row exists and 0 when it does not. This entry and the
        // users entry below resolve only in a query whose FROM includes my_items and users.
        PROJECTION_MAP.put(A_COL_IS_MINE, "CASE WHEN my_items.z_id IS NULL THEN 0 ELSE 1 END AS " + A_COL_IS_MINE);
        PROJECTION_MAP.put(A_COL_USER_ORGANIZATION, "users.organization AS " + A_COL_USER_ORGANIZATION);
    }

    /**
     * Together with zTypeId this forms the pair that UNIQUE allows once per table.
     */
    public long zId;

    public long getZId() {
        return zId;
    }
    
    public void setZId(long zId) {
        this.zId = zId;
    }
    
    public int zTypeId;

    public int getZTypeId() {
        return zTypeId;
    }
    
    public void setZTypeId(int zTypeId) {
        this.zTypeId = zTypeId;
    }
    
    public String displayValue;

    public String getDisplayValue() {
        return displayValue;
    }
    
    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }
    
    public String sortValue;

    public String getSortValue() {
        return sortValue;
    }
    
    public void setSortValue(String sortValue) {
        this.sortValue = sortValue;
    }
    
    public String searchValue;

    public String getSearchValue() {
        return searchValue;
    }
    
    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }
    
    public String content;

    public String getContent() {
        return content;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
    
    public String iconUri;

    public String getIconUri() {
        return iconUri;
    }
    
    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }
    
    public String customData;

    public String getCustomData() {
        return customData;
    }
    
    public void setCustomData(String customData) {
        this.customData = customData;
    }
    
    public String createdOn;

    public String getCreatedOn() {
        return createdOn;
    }
    
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }
    
    public String updatedOn;

    public String getUpdatedOn() {
        return updatedOn;
    }
    
    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }
    
    /**
     * Filled from items.rowid through the _id alias. It stays 0 when the query does not select
     * _id.
     */
    public long id;

    public long getId() {
        return id;
    }
    
    public void setId(long id) {
        this.id = id;
    }
    
    /**
     * Set from the is_mine alias: 1 gives true, and 0 or any other number gives false.
     */
    public boolean isMine;

    public boolean isMine() {
        return isMine;
    }
    
    public void setIsMine(boolean isMine) {
        this.isMine = isMine;
    }
    
    public String userOrganization;

    public String getUserOrganization() {
        return userOrganization;
    }
    
    public void setUserOrganization(String userOrganization) {
        this.userOrganization = userOrganization;
    }
    
    
    /**
     * Returns a fresh Item with every field at its default, ready for initFromRowSet.
     */
    public static Item getEmptyInstance(DbRowSet rs) {
        return new Item();
    }
    
    /**
     * Uses PROJECTION, so only the ten stored columns are requested and the alias fields keep
     * their defaults.
     */
    public static Item findByParams(DbHelper db, Map<String, Object> params) {
        return findByParams(db, PROJECTION, params);
    }
    
    /**
     * A null row set from the inherited query yields null. Otherwise createFromRowSet reads only
     * the first row and cleans up the row set, so later matches are dropped.
     */
    public static Item findByParams(DbHelper db, String[] projection, Map<String, Object> params) {
        DbRowSet rs = findByParams(db, TABLE_NAME, projection, params);
        if (rs == null) {
            return null;
        } else {
            return createFromRowSet(rs);
        }
    }
    
    public static List<Item> findAllByParams(DbHelper db, Map<String, Object> params) {
        return findAllByParams(db, PROJECTION, params);
    }
    
    /**
     * Returns null when the query gives no row set, but an empty list when the row set simply has
     * no rows.
     */
    public static List<Item> findAllByParams(DbHelper db, String[] projection, Map<String, Object> params) {
        DbRowSet rs = findByParams(db, TABLE_NAME, projection, params);
        if (rs == null) {
            return null;
        } else {
            return createAllFromRowSet(rs);
        }
    }
    
    public static DbRowSet findRowSetByParams(DbHelper db, Map<String, Object> params) {
        return findRowSetByParams(db, PROJECTION, params);
    }
    
    /**
     * Hands back the row set unread and without cleanup, leaving both reading and cleanup to the
     * caller.
     */
    public static DbRowSet findRowSetByParams(DbHelper db, String[] projection, Map<String, Object> params) {
        return findByParams(db, TABLE_NAME, projection, params);
    }
    
    public static Item createFromRowSet(DbRowSet rs) { 
        return createFromRowSet(rs, true); 
    }
    
    /**
     * moveToFirst makes the result independent of the incoming cursor position. If the row set
     * has, say, four rows, the Item comes from the first and the other three are skipped. With no
     * rows the result is null, and cleanup still runs when requested.
     */
    public static Item createFromRowSet(DbRowSet rs, boolean cleanup) { 
        rs.moveToFirst();
        Item result = null; 
        if (!rs.isAfterLast()) { 
            // Resolved through the Item name, so a static getEmptyInstance declared in Item would
            // hide this one and be called instead.
            result = Item.getEmptyInstance(rs); 
            result.initFromRowSet(rs); 
            rs.moveToNext(); 
        } 
        
        if (cleanup) {
            rs.cleanup();
        }
        
        return result; 
    }
    
    public static List<Item> createAllFromRowSet(DbRowSet rs) { 
        return createAllFromRowSet(rs, true); 
    }
    
    /**
     * Builds one Item per row, keeping row-set order, from the first row until isAfterLast. An
     * empty row set gives an empty list, not null.
     */
    public static List<Item> createAllFromRowSet(DbRowSet rs, boolean cleanup) { 
        List<Item> result = new ArrayList<Item>(); 

        rs.moveToFirst(); 
        while (!rs.isAfterLast()) { 
            Item obj = Item.getEmptyInstance(rs); 
            obj.initFromRowSet(rs); 
            result.add(obj); 
            rs.moveToNext(); 
        } 
        
        // With cleanup false the row set stays open for further use, and the caller must clean it
        // up.
        if (cleanup) {
            rs.cleanup();
        }
        
        return result; 
    }
    
    /**
     * Passes the whole list and this table's name to DbHelper; how the operations are applied is
     * decided there.
     */
    public static void batchProcess(DbHelper db, List<DbOperation> ops) throws Exception {
        db.batchProcess(ops, TABLE_NAME);
    }
    
    public static void processOperation(DbHelper db, DbOperation op) throws Exception {
        db.processOperation(op, TABLE_NAME);
    }
    
    /**
     * Unlike batchProcess and processOperation, no table name is handed over. The returned long
     * comes straight from DbHelper.
     */
    public static long processInsertOperation(DbHelper db, DbOperation op) throws Exception {
        return db.processInsertOperation(op);
    }
    
    /**
     * Assigns only the fields whose column names appear in the row set, matched exactly; unknown
     * names are skipped. A query selecting z_id and display_value leaves the other fields at their
     * prior values, so reusing an instance can mix data from two rows.
     */
    public void initFromRowSet(DbRowSet rs) {
        String[] colNames = rs.getColumnNames();
        for (String name : colNames) {
            if (name.equals(COL_Z_ID)) {
                zId = rs.getLong(COL_Z_ID);
            } else if (name.equals(COL_Z_TYPE_ID)) {
                // Type ids are read as int and z_id as long, matching the field types.
                zTypeId = rs.getInt(COL_Z_TYPE_ID);
            } else if (name.equals(COL_DISPLAY_VALUE)) {
                displayValue = rs.getString(COL_DISPLAY_VALUE);
            } else if (name.equals(COL_SORT_VALUE)) {
                sortValue = rs.getString(COL_SORT_VALUE);
            } else if (name.equals(COL_SEARCH_VALUE)) {
                searchValue = rs.getString(COL_SEARCH_VALUE);
            } else if (name.equals(COL_CONTENT)) {
                content = rs.getString(COL_CONTENT);
            } else if (name.equals(COL_ICON_URI)) {
                iconUri = rs.getString(COL_ICON_URI);
            } else if (name.equals(COL_CUSTOM_DATA)) {
                customData = rs.getString(COL_CUSTOM_DATA);
            } else if (name.equals(COL_CREATED_ON)) {
                createdOn = rs.getString(COL_CREATED_ON);
            } else if (name.equals(COL_UPDATED_ON)) {
                updatedOn = rs.getString(COL_UPDATED_ON);
            } else if (name.equals(A_COL_ID)) {
                id = rs.getLong(A_COL_ID);
            } else if (name.equals(A_COL_IS_MINE)) {
                // Only an integer 1 counts as true. The CASE expression in PROJECTION_MAP produces
                // only 0 or 1.
                isMine = rs.getInt(A_COL_IS_MINE) == 1;
            } else if (name.equals(A_COL_USER_ORGANIZATION)) {
                userOrganization = rs.getString(A_COL_USER_ORGANIZATION);
            }
            
        }
    }
}
