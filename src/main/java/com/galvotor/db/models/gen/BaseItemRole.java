/*
 * Maps rows of the item_roles table to ItemRole objects. Each row links a source (id and type) to
 * a target (id and type) under a role id, with optional info text. Static finds query through the
 * inherited BaseModel method with TABLE_NAME, then build one ItemRole or a list by filling empty
 * instances in initFromRowSet and cleaning up the row set. Three alias fields come from joined
 * tables via PROJECTION_MAP and are set only when a query selects them. Writes go as DbOperation
 * objects to DbHelper.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.ItemRole;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseItemRole extends BaseModel {
    // Table
    public static final String TABLE_NAME = "item_roles";
    
    // Columns
    public static final String COL_SOURCE_ID = "source_id";
    public static final String COL_SOURCE_TYPE_ID = "source_type_id";
    public static final String COL_ROLE_ID = "role_id";
    public static final String COL_INFO = "info";
    public static final String COL_TARGET_ID = "target_id";
    public static final String COL_TARGET_TYPE_ID = "target_type_id";
    
    // Fully qualified columns
    public static final String Q_COL_SOURCE_ID = "item_roles.source_id";
    public static final String Q_COL_SOURCE_TYPE_ID = "item_roles.source_type_id";
    public static final String Q_COL_ROLE_ID = "item_roles.role_id";
    public static final String Q_COL_INFO = "item_roles.info";
    public static final String Q_COL_TARGET_ID = "item_roles.target_id";
    public static final String Q_COL_TARGET_TYPE_ID = "item_roles.target_type_id";
    
    // Aliases
    public static final String A_COL_TARGET_DISPLAY_VALUE = "target_display_value";
    public static final String A_COL_TARGET_ICON_URI = "target_icon_uri";
    public static final String A_COL_USER_ORGANIZATION = "user_organization";
    
    
    
    // Projection
    public static final String[] PROJECTION = {
      COL_SOURCE_ID, 
      COL_SOURCE_TYPE_ID, 
      COL_ROLE_ID, 
      COL_INFO, 
      COL_TARGET_ID, 
      COL_TARGET_TYPE_ID, 
    };
    
    
    // Projection map
    public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();
    
    
    // Create/drop SQL
    public static final String CREATE_SQL = "CREATE TABLE item_roles (source_id INTEGER NOT NULL, " 
                                              + "source_type_id INTEGER NOT NULL, " 
                                              + "role_id INTEGER NOT NULL, " 
                                              + "info TEXT, " 
                                              + "target_id INTEGER NOT NULL, " 
                                              + "target_type_id INTEGER NOT NULL, " 
                                              + "PRIMARY KEY(source_id, source_type_id, role_id, target_id, target_type_id));";

    /**
     * The table above makes the five id columns together its primary key, so a given source, role
     * and target combination is stored once. A second row with the same five ids but different
     * info is still a duplicate.
     */
    public static final String DROP_SQL = "DROP TABLE IF EXISTS item_roles;";
    
    /**
     * Empties the table while keeping its definition and primary key, unlike DROP_SQL.
     */
    public static final String DELETE_SQL = "DELETE FROM item_roles;";

    
    // Initializer for the projection map
    static {
        // Keys are bare column names and values are qualified expressions aliased back to them.
        // After a join the result columns still carry the names initFromRowSet expects.
        PROJECTION_MAP.put(COL_SOURCE_ID, Q_COL_SOURCE_ID + " AS " + COL_SOURCE_ID);
        PROJECTION_MAP.put(COL_SOURCE_TYPE_ID, Q_COL_SOURCE_TYPE_ID + " AS " + COL_SOURCE_TYPE_ID);
        PROJECTION_MAP.put(COL_ROLE_ID, Q_COL_ROLE_ID + " AS " + COL_ROLE_ID);
        PROJECTION_MAP.put(COL_INFO, Q_COL_INFO + " AS " + COL_INFO);
        PROJECTION_MAP.put(COL_TARGET_ID, Q_COL_TARGET_ID + " AS " + COL_TARGET_ID);
        PROJECTION_MAP.put(COL_TARGET_TYPE_ID, Q_COL_TARGET_TYPE_ID + " AS " + COL_TARGET_TYPE_ID);
        // These three entries resolve only in a query whose FROM provides target_items and users.
        PROJECTION_MAP.put(A_COL_TARGET_DISPLAY_VALUE, "target_items.display_value AS " + A_COL_TARGET_DISPLAY_VALUE);
        PROJECTION_MAP.put(A_COL_TARGET_ICON_URI, "target_items.icon_uri AS " + A_COL_TARGET_ICON_URI);
        PROJECTION_MAP.put(A_COL_USER_ORGANIZATION, "users.organization AS " + A_COL_USER_ORGANIZATION);
    }

    public long sourceId;

    public long getSourceId() {
        return sourceId;
    }
    
    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }
    
    public int sourceTypeId;

    public int getSourceTypeId() {
        return sourceTypeId;
    }
    
    public void setSourceTypeId(int sourceTypeId) {
        this.sourceTypeId = sourceTypeId;
    }
    
    /**
     * Read with getLong, unlike the two type ids, which are read as int.
     */
    public long roleId;

    public long getRoleId() {
        return roleId;
    }
    
    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }
    
    /**
     * info is the only stored column declared without NOT NULL.
     */
    public String info;

    public String getInfo() {
        return info;
    }
    
    public void setInfo(String info) {
        this.info = info;
    }
    
    public long targetId;

    public long getTargetId() {
        return targetId;
    }
    
    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }
    
    public int targetTypeId;

    public int getTargetTypeId() {
        return targetTypeId;
    }
    
    public void setTargetTypeId(int targetTypeId) {
        this.targetTypeId = targetTypeId;
    }
    
    /**
     * Filled only from the target_display_value alias, so it stays null after a find that uses the
     * default PROJECTION.
     */
    public String targetDisplayValue;

    public String getTargetDisplayValue() {
        return targetDisplayValue;
    }
    
    public void setTargetDisplayValue(String targetDisplayValue) {
        this.targetDisplayValue = targetDisplayValue;
    }
    
    public String targetIconUri;

    public String getTargetIconUri() {
        return targetIconUri;
    }
    
    public void setTargetIconUri(String targetIconUri) {
        this.targetIconUri = targetIconUri;
    }
    
    public String userOrganization;

    public String getUserOrganization() {
        return userOrganization;
    }
    
    public void setUserOrganization(String userOrganization) {
        this.userOrganization = userOrganization;
    }
    
    
    /**
     * Returns a fresh ItemRole with defaults in every field, for initFromRowSet to fill.
     */
    public static ItemRole getEmptyInstance(DbRowSet rs) {
        return new ItemRole();
    }
    
    public static ItemRole findByParams(DbHelper db, Map<String, Object> params) {
        return findByParams(db, PROJECTION, params);
    }
    
    /**
     * A null row set yields null. Otherwise only the first row is turned into an ItemRole and the
     * row set is cleaned up, so other rows matching the same params are ignored.
     */
    public static ItemRole findByParams(DbHelper db, String[] projection, Map<String, Object> params) {
        DbRowSet rs = findByParams(db, TABLE_NAME, projection, params);
        if (rs == null) {
            return null;
        } else {
            return createFromRowSet(rs);
        }
    }
    
    public static List<ItemRole> findAllByParams(DbHelper db, Map<String, Object> params) {
        return findAllByParams(db, PROJECTION, params);
    }
    
    /**
     * Distinguishes no row set (null) from an empty result (empty list). Callers need to check for
     * null before iterating.
     */
    public static List<ItemRole> findAllByParams(DbHelper db, String[] projection, Map<String, Object> params) {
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
     * Returns the row set unread and without calling cleanup; both are left to the caller.
     */
    public static DbRowSet findRowSetByParams(DbHelper db, String[] projection, Map<String, Object> params) {
        return findByParams(db, TABLE_NAME, projection, params);
    }
    
    public static ItemRole createFromRowSet(DbRowSet rs) { 
        return createFromRowSet(rs, true); 
    }
    
    /**
     * Repositions to the first row before reading, so an already advanced row set is still read
     * from its start. Two rows give the first as an ItemRole; zero rows give null. With cleanup
     * true the row set is cleaned up in either case.
     */
    public static ItemRole createFromRowSet(DbRowSet rs, boolean cleanup) { 
        rs.moveToFirst();
        ItemRole result = null; 
        if (!rs.isAfterLast()) { 
            // Calling through ItemRole means a static getEmptyInstance declared in that subclass
            // would hide this one.
            result = ItemRole.getEmptyInstance(rs); 
            result.initFromRowSet(rs); 
            rs.moveToNext(); 
        } 
        
        if (cleanup) {
            rs.cleanup();
        }
        
        return result; 
    }
    
    public static List<ItemRole> createAllFromRowSet(DbRowSet rs) { 
        return createAllFromRowSet(rs, true); 
    }
    
    /**
     * Adds one ItemRole per row, in row-set order, until isAfterLast. Zero rows produce an empty
     * list.
     */
    public static List<ItemRole> createAllFromRowSet(DbRowSet rs, boolean cleanup) { 
        List<ItemRole> result = new ArrayList<ItemRole>(); 

        rs.moveToFirst(); 
        while (!rs.isAfterLast()) { 
            ItemRole obj = ItemRole.getEmptyInstance(rs); 
            obj.initFromRowSet(rs); 
            result.add(obj); 
            rs.moveToNext(); 
        } 
        
        // Passing false leaves the row set open so the caller can keep using it, and cleanup
        // becomes the caller's job.
        if (cleanup) {
            rs.cleanup();
        }
        
        return result; 
    }
    
    /**
     * Forwards the list with TABLE_NAME; DbHelper decides how the operations are run.
     */
    public static void batchProcess(DbHelper db, List<DbOperation> ops) throws Exception {
        db.batchProcess(ops, TABLE_NAME);
    }
    
    public static void processOperation(DbHelper db, DbOperation op) throws Exception {
        db.processOperation(op, TABLE_NAME);
    }
    
    /**
     * Only the operation reaches DbHelper here, without TABLE_NAME, and its long result is
     * returned unchanged.
     */
    public static long processInsertOperation(DbHelper db, DbOperation op) throws Exception {
        return db.processInsertOperation(op);
    }
    
    /**
     * Sets only fields whose column names occur in the row set, compared exactly; other names are
     * ignored. Selecting just source_id and target_id leaves roleId, info and the rest at their
     * prior values, which are 0 or null on a fresh instance.
     */
    public void initFromRowSet(DbRowSet rs) {
        String[] colNames = rs.getColumnNames();
        for (String name : colNames) {
            if (name.equals(COL_SOURCE_ID)) {
                sourceId = rs.getLong(COL_SOURCE_ID);
            } else if (name.equals(COL_SOURCE_TYPE_ID)) {
                sourceTypeId = rs.getInt(COL_SOURCE_TYPE_ID);
            } else if (name.equals(COL_ROLE_ID)) {
                roleId = rs.getLong(COL_ROLE_ID);
            } else if (name.equals(COL_INFO)) {
                info = rs.getString(COL_INFO);
            } else if (name.equals(COL_TARGET_ID)) {
                targetId = rs.getLong(COL_TARGET_ID);
            } else if (name.equals(COL_TARGET_TYPE_ID)) {
                // Type ids are stored in int fields, so they are read with getInt.
                targetTypeId = rs.getInt(COL_TARGET_TYPE_ID);
            } else if (name.equals(A_COL_TARGET_DISPLAY_VALUE)) {
                targetDisplayValue = rs.getString(A_COL_TARGET_DISPLAY_VALUE);
            } else if (name.equals(A_COL_TARGET_ICON_URI)) {
                targetIconUri = rs.getString(A_COL_TARGET_ICON_URI);
            } else if (name.equals(A_COL_USER_ORGANIZATION)) {
                userOrganization = rs.getString(A_COL_USER_ORGANIZATION);
            }
            
        }
    }
}
