/*
 * Maps rows of poster_groups, a link table pairing a poster id with a group id, onto PosterGroup
 * objects. Static finders pass a projection and a parameter map to the row-set lookup inherited
 * from BaseModel and turn the row set into one object or a list, which initFromRowSet fills column
 * by column. Create methods rewind the row set first and by default release it with cleanup, while
 * write operations go to DbHelper tagged with the table name.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.PosterGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasePosterGroup extends BaseModel {

    //table constants
    public static final String TABLE_NAME = "poster_groups";       
    /**
     * The key is the pair of ids, so the table holds each (poster_id, group_id) pair at most once,
     * while one poster may appear with many groups and one group with many posters; there is no
     * _id column.
     */
    public static final String CREATE_SQL = "CREATE TABLE poster_groups (poster_id INTEGER NOT NULL, group_id INTEGER NOT NULL, PRIMARY KEY(poster_id, group_id));";        
    public static final String DROP_SQL = "DROP TABLE IF EXISTS poster_groups;";
    public static final String DELETE_SQL = "DELETE FROM poster_groups;";

    //colum info
           
    public static final String COL_POSTER_ID = "poster_id";
                       
    public static final String COL_GROUP_ID = "group_id";
               

    public static final String Q_COL_POSTER_ID = "poster_groups.poster_id";        
    public static final String Q_COL_GROUP_ID = "poster_groups.group_id";    
    

    //default projection
    public static final String[] PROJECTION = new String[] {
                    COL_POSTER_ID,
                    COL_GROUP_ID        
    };

    //column name to qualified select expression
    public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        
        // Each bare name maps to a qualified, self-aliased expression, e.g.
        // "poster_groups.poster_id AS poster_id", so result columns keep the names initFromRowSet
        // checks.
        PROJECTION_MAP.put(COL_POSTER_ID, Q_COL_POSTER_ID + " AS " + COL_POSTER_ID);
        PROJECTION_MAP.put(COL_GROUP_ID, Q_COL_GROUP_ID + " AS " + COL_GROUP_ID);
        
    }
    
    public long posterId;    

    public long getPosterId() { return posterId; }
    public void setPosterId(long posterId) { this.posterId = posterId; }

    
    public long groupId;    

    public long getGroupId() { return groupId; }
    public void setGroupId(long groupId) { this.groupId = groupId; }

    

    //gets an empty instance (sub-classes can override this)
    public static PosterGroup getEmptyInstance(DbRowSet cursor) {
        // The create methods call this through PosterGroup, so a static method with this signature
        // declared there hides this one and decides the type built.
        return new PosterGroup();
    }

    public static PosterGroup findByParams(DbHelper dbh, Map<String, Object> sqlParams) {
        return findByParams(dbh, PROJECTION, sqlParams);
    }

    public static PosterGroup findByParams(DbHelper dbh, String[] projection, Map<String, Object> sqlParams) {

        DbRowSet cursor = findByParams(dbh, TABLE_NAME,
                                       projection, sqlParams);
        // A null row set from the lookup comes back as null, not as an empty result.
        if (cursor == null)
            return null;

        return createFromRowSet(cursor);
    }

    public static List<PosterGroup> findAllByParams(DbHelper dbh, Map<String, Object> sqlParams) {
        return findAllByParams(dbh, PROJECTION, sqlParams);
    }

    public static List<PosterGroup> findAllByParams(DbHelper dbh, String[] projection, Map<String, Object> sqlParams) {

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
     * Only the first row is used: it rewinds, builds one instance if a row exists and otherwise
     * returns null. With closeCursor false the caller must clean up the row set itself.
     */
    public static PosterGroup createFromRowSet(DbRowSet cursor, boolean closeCursor) {

        PosterGroup newInstance = null;
        
        cursor.moveToFirst();
        
        if (!cursor.isAfterLast()) {
            newInstance = PosterGroup.getEmptyInstance(cursor);      
            newInstance.initFromRowSet(cursor);
            cursor.moveToNext();
        }

        if (closeCursor)
            cursor.cleanup();
        
        return newInstance;
    }

    public static PosterGroup createFromRowSet(DbRowSet cursor) {
        return createFromRowSet(cursor, true);
    }

    public static List<PosterGroup> createAllFromRowSet(DbRowSet cursor) {
        return createAllFromRowSet(cursor, true);
    }

    /**
     * Rewinding first means rows already stepped past are still included; instances follow row
     * order, and an empty row set gives an empty list, not null.
     */
    public static List<PosterGroup> createAllFromRowSet(DbRowSet cursor, boolean closeCursor) {

        List<PosterGroup> results = new ArrayList<PosterGroup>();
        
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            PosterGroup newInstance = PosterGroup.getEmptyInstance(cursor);    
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
     * Only columns present in the row set are read, matched by exact name; a projection with one
     * id leaves the other field at its current value.
     */
    public void initFromRowSet(DbRowSet cursor) {
        String[] colNames = cursor.getColumnNames();

        for (String name : colNames) {
            if (name.equals(COL_POSTER_ID))
                posterId = cursor.getLong(COL_POSTER_ID);
            else if (name.equals(COL_GROUP_ID))
                groupId = cursor.getLong(COL_GROUP_ID);
        }
    }

}
