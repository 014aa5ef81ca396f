/*
 * Maps rows of the posters table onto Poster objects, including optional fields drawn from other
 * tables through aliased select expressions. Finders pass a projection and a parameter map to the
 * row-set lookup inherited from BaseModel and turn the result into one Poster or a list; findById
 * is a shortcut keyed on the row id. PROJECTION_MAP turns each column or alias name into the
 * expression to select, and initFromRowSet reads back whichever of those names appear in a row
 * set. Create methods rewind the row set and by default clean it up, while writes go to DbHelper
 * with the table name.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.Poster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasePoster extends BaseModel {

    //table constants
    public static final String TABLE_NAME = "posters";       
    /**
     * _id is an autoincrement integer key, so an insert that leaves it out gets a new id; every
     * other column may hold NULL.
     */
    public static final String CREATE_SQL = "CREATE TABLE posters (_id INTEGER PRIMARY KEY AUTOINCREMENT, institution TEXT, group_names TEXT, location_id INTEGER, location TEXT);";        
    public static final String DROP_SQL = "DROP TABLE IF EXISTS posters;";
    /**
     * Empties the table but keeps it in place, unlike DROP_SQL, which removes the table itself.
     */
    public static final String DELETE_SQL = "DELETE FROM posters;";

    //colum info
           
    public static final String COL_ID = "_id";
                       
    public static final String COL_INSTITUTION = "institution";
                       
    public static final String COL_GROUP_NAMES = "group_names";
                       
    public static final String COL_LOCATION_ID = "location_id";
                       
    public static final String COL_LOCATION = "location";
               
    //aliased column names
    public static final String A_COL_TITLE = "title";    
    /**
     * These names are not columns of posters; each exists only as a result alias, bound to its
     * expression in the second static block below.
     */
    public static final String A_COL_UPDATED_ON = "updated_on";    
    public static final String A_COL_CONTENT = "content";    
    public static final String A_COL_ICON_URI = "icon_uri";    
    public static final String A_COL_MAP_ID = "map_id";    
    public static final String A_COL_MAP_VIEWER = "map_viewer";    
    public static final String A_COL_IS_MY_POSTER = "is_my_poster";    
    public static final String A_COL_PENDING_ACTIONS = "pending_actions";    
    public static final String A_COL_HAS_COLLATERAL = "has_collateral";    

    public static final String Q_COL_ID = "posters._id";        
    public static final String Q_COL_INSTITUTION = "posters.institution";        
    public static final String Q_COL_GROUP_NAMES = "posters.group_names";        
    public static final String Q_COL_LOCATION_ID = "posters.location_id";        
    public static final String Q_COL_LOCATION = "posters.location";    
    

    //default projection
    public static final String[] PROJECTION = new String[] {
                    COL_ID,
                    COL_INSTITUTION,
                    COL_GROUP_NAMES,
                    COL_LOCATION_ID,
                    COL_LOCATION        
    };

    //column name to qualified select expression
    public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        
        // Qualifying each column with the posters table keeps the expression unambiguous when
        // other tables are joined, e.g. "posters._id AS _id".
        PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_INSTITUTION, Q_COL_INSTITUTION + " AS " + COL_INSTITUTION);
        PROJECTION_MAP.put(COL_GROUP_NAMES, Q_COL_GROUP_NAMES + " AS " + COL_GROUP_NAMES);
        PROJECTION_MAP.put(COL_LOCATION_ID, Q_COL_LOCATION_ID + " AS " + COL_LOCATION_ID);
        PROJECTION_MAP.put(COL_LOCATION, Q_COL_LOCATION + " AS " + COL_LOCATION);
        
    }
    
    //aliased columns
    static { 
        // These expressions refer to tables other than posters (items, map_features, maps,
        // my_items, grouped_actions, collateral_owners), so a query may select these aliases only
        // when it also brings those tables into its FROM clause.
        PROJECTION_MAP.put(A_COL_TITLE, "items.display_value AS " + A_COL_TITLE);        
        PROJECTION_MAP.put(A_COL_UPDATED_ON, "items.updated_on AS " + A_COL_UPDATED_ON);        
        PROJECTION_MAP.put(A_COL_CONTENT, "items.content AS " + A_COL_CONTENT);        
        PROJECTION_MAP.put(A_COL_ICON_URI, "items.icon_uri AS " + A_COL_ICON_URI);        
        PROJECTION_MAP.put(A_COL_MAP_ID, "map_features.map_id AS " + A_COL_MAP_ID);        
        PROJECTION_MAP.put(A_COL_MAP_VIEWER, "maps.viewer AS " + A_COL_MAP_VIEWER);        
        // Yields 1 when a my_items row matched (its z_id is not null) and 0 otherwise;
        // initFromRowSet turns that integer into isMyPoster.
        PROJECTION_MAP.put(A_COL_IS_MY_POSTER, "CASE WHEN my_items.z_id IS NULL THEN 0 ELSE 1 END AS " + A_COL_IS_MY_POSTER);        
        PROJECTION_MAP.put(A_COL_PENDING_ACTIONS, "grouped_actions.action_types AS " + A_COL_PENDING_ACTIONS);        
        // Same 0-or-1 pattern as is_my_poster, based on whether a collateral_owners row matched.
        PROJECTION_MAP.put(A_COL_HAS_COLLATERAL, "CASE WHEN collateral_owners.z_id IS NULL THEN 0 ELSE 1 END AS " + A_COL_HAS_COLLATERAL);        
    }
    
    public long id;    

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    
    public String institution;    

    public String getInstitution() { return institution; }
    public void setInstitution(String institution) { this.institution = institution; }

    
    public String groupNames;    

    public String getGroupNames() { return groupNames; }
    public void setGroupNames(String groupNames) { this.groupNames = groupNames; }

    
    public long locationId;    

    public long getLocationId() { return locationId; }
    public void setLocationId(long locationId) { this.locationId = locationId; }

    
    public String location;    

    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }

        
    
    /**
     * This and the fields below are set only when the row set carries the matching alias; the
     * default PROJECTION selects none of them, so after a default query they stay null, 0 or
     * false.
     */
    public String title;    

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    
    public String updatedOn;    

    public String getUpdatedOn() { return updatedOn; }
    public void setUpdatedOn(String updatedOn) { this.updatedOn = updatedOn; }

    
    public String content;    

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    
    public String iconUri;    

    public String getIconUri() { return iconUri; }
    public void setIconUri(String iconUri) { this.iconUri = iconUri; }

    
    public long mapId;    

    public long getMapId() { return mapId; }
    public void setMapId(long mapId) { this.mapId = mapId; }

    
    public String mapViewer;    

    public String getMapViewer() { return mapViewer; }
    public void setMapViewer(String mapViewer) { this.mapViewer = mapViewer; }

    
    public boolean isMyPoster;    

    public boolean isMyPoster() { return isMyPoster; }
    public void setIsMyPoster(boolean isMyPoster) { this.isMyPoster = isMyPoster; }

    
    public String pendingActions;    

    public String getPendingActions() { return pendingActions; }
    public void setPendingActions(String pendingActions) { this.pendingActions = pendingActions; }

    
    public boolean hasCollateral;    

    public boolean hasCollateral() { return hasCollateral; }
    public void setHasCollateral(boolean hasCollateral) { this.hasCollateral = hasCollateral; }

    
    public static Poster findById(DbHelper dbh, long id) {
        return findById(dbh, PROJECTION, id);
    }
    
    /**
     * Builds a one-entry parameter map under the key "id" (not the column name "_id") and returns
     * the first matching Poster, or null when none matches; how that key becomes a condition is up
     * to the inherited lookup.
     */
    public static Poster findById(DbHelper dbh, String[] projection, long id) {
    
    	Map<String, Object> sqlParams = new HashMap<String, Object>();
    	sqlParams.put("id", id);
    
    	return findByParams(dbh, projection, sqlParams);
    }

    //gets an empty instance (sub-classes can override this)
    public static Poster getEmptyInstance(DbRowSet cursor) {
        // The create methods call this through Poster, so a static method with this signature
        // declared in Poster hides this one and decides the concrete type built.
        return new Poster();
    }

    public static Poster findByParams(DbHelper dbh, Map<String, Object> sqlParams) {
        return findByParams(dbh, PROJECTION, sqlParams);
    }

    public static Poster findByParams(DbHelper dbh, String[] projection, Map<String, Object> sqlParams) {

        DbRowSet cursor = findByParams(dbh, TABLE_NAME,
                                       projection, sqlParams);
        // A null row set from the lookup comes back as null, not as an empty result.
        if (cursor == null)
            return null;

        return createFromRowSet(cursor);
    }

    public static List<Poster> findAllByParams(DbHelper dbh, Map<String, Object> sqlParams) {
        return findAllByParams(dbh, PROJECTION, sqlParams);
    }

    public static List<Poster> findAllByParams(DbHelper dbh, String[] projection, Map<String, Object> sqlParams) {

        DbRowSet cursor = findByParams(dbh, TABLE_NAME, projection, sqlParams);
        if (cursor == null)
            return null;

        return createAllFromRowSet(cursor);
    }

    public static DbRowSet findRowSetByParams(DbHelper dbh, Map<String, Object> sqlParams) {
        return findRowSetByParams(dbh, PROJECTION, sqlParams);
    }
    
    public static DbRowSet findRowSetByParams(DbHelper dbh, String[] projection, Map<String, Object> sqlParams) {
        return findByParams(dbh, TABLE_NAME, projection, sqlParams);
    }
    
    /**
     * Reads only the first row: it rewinds, builds one instance if a row exists and otherwise
     * leaves null, so an empty row set yields null. With closeCursor false the caller keeps the
     * row set and must clean it up itself.
     */
    public static Poster createFromRowSet(DbRowSet cursor, boolean closeCursor) {

        Poster newInstance = null;
        
        cursor.moveToFirst();
        
        if (!cursor.isAfterLast()) {
            newInstance = Poster.getEmptyInstance(cursor);      
            newInstance.initFromRowSet(cursor);
            cursor.moveToNext();
        }

        if (closeCursor)
            cursor.cleanup();
        
        return newInstance;
    }

    public static Poster createFromRowSet(DbRowSet cursor) {
        return createFromRowSet(cursor, true);
    }

    public static List<Poster> createAllFromRowSet(DbRowSet cursor) {
        return createAllFromRowSet(cursor, true);
    }

    /**
     * Rewinding first means rows the caller already stepped past are still included; instances are
     * added in row order, and an empty row set gives an empty list, not null.
     */
    public static List<Poster> createAllFromRowSet(DbRowSet cursor, boolean closeCursor) {

        List<Poster> results = new ArrayList<Poster>();
        
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Poster newInstance = Poster.getEmptyInstance(cursor);    
            newInstance.initFromRowSet(cursor);
            results.add(newInstance);
            cursor.moveToNext();
        }

        if (closeCursor)
            cursor.cleanup();

        return results;
    }
    
    public static void batchProcess(DbHelper helper, List<DbOperation> operations) throws Exception {
        helper.batchProcess(operations, TABLE_NAME);
    }
       
    public static void processOperation(DbHelper helper, DbOperation operation) throws Exception {
        helper.processOperation(operation, TABLE_NAME);
    }

    /**
     * Unlike the two methods above, it passes no table name, forwarding only the operation and
     * returning the helper's long result.
     */
    public static long processInsertOperation(DbHelper helper, DbOperation operation) throws Exception {
        return helper.processInsertOperation(operation);
    }

    /**
     * Only columns present in the row set are read, matched by exact name, so fields missing from
     * the projection keep their current values. The two flag aliases become true only when their
     * integer is exactly 1; 0 or any other value gives false.
     */
    public void initFromRowSet(DbRowSet cursor) {
        String[] colNames = cursor.getColumnNames();

        for (String name : colNames) {
            if (name.equals(COL_ID))
                id = cursor.getLong(COL_ID);
            else if (name.equals(COL_INSTITUTION))
                institution = cursor.getString(COL_INSTITUTION);
            else if (name.equals(COL_GROUP_NAMES))
                groupNames = cursor.getString(COL_GROUP_NAMES);
            else if (name.equals(COL_LOCATION_ID))
                locationId = cursor.getLong(COL_LOCATION_ID);
            else if (name.equals(COL_LOCATION))
                location = cursor.getString(COL_LOCATION);
            else if (name.equals(A_COL_TITLE))
                title = cursor.getString(A_COL_TITLE);
            else if (name.equals(A_COL_UPDATED_ON))
                updatedOn = cursor.getString(A_COL_UPDATED_ON);
            else if (name.equals(A_COL_CONTENT))
                content = cursor.getString(A_COL_CONTENT);
            else if (name.equals(A_COL_ICON_URI))
                iconUri = cursor.getString(A_COL_ICON_URI);
            else if (name.equals(A_COL_MAP_ID))
                mapId = cursor.getLong(A_COL_MAP_ID);
            else if (name.equals(A_COL_MAP_VIEWER))
                mapViewer = cursor.getString(A_COL_MAP_VIEWER);
            else if (name.equals(A_COL_IS_MY_POSTER))
                isMyPoster = cursor.getInt(A_COL_IS_MY_POSTER) == 1 ? true : false;
            else if (name.equals(A_COL_PENDING_ACTIONS))
                pendingActions = cursor.getString(A_COL_PENDING_ACTIONS);
            else if (name.equals(A_COL_HAS_COLLATERAL))
                hasCollateral = cursor.getInt(A_COL_HAS_COLLATERAL) == 1 ? true : false;
        }
    }

}
