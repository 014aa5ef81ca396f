/*
 * Maps rows of the post_counts view, one per parent post with its number of child posts, onto
 * PostCount objects. Static finders pass a column projection and a parameter map to the row-set
 * lookup inherited from BaseModel. They then turn the returned row set into one object or a list,
 * and each instance fills its fields in initFromRowSet from whichever known columns the row set
 * carries. The create methods rewind the row set before reading and by default release it with
 * cleanup afterwards, while write operations go to DbHelper tagged with the view name.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.PostCount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasePostCount extends BaseModel {

    //table constants
    public static final String TABLE_NAME = "post_counts";       
    /**
     * The view counts posts per non-null parent_id, so a post with no replies has no row here at
     * all rather than a row with zero; for example three posts whose parent_id is 7 give the
     * single row post_id 7, comment_count 3.
     */
    public static final String CREATE_SQL = "CREATE VIEW post_counts AS SELECT posts.parent_id AS post_id, count(*) AS comment_count FROM posts WHERE parent_id IS NOT NULL GROUP BY posts.parent_id;";    
    public static final String DROP_SQL = "DROP VIEW IF EXISTS post_counts;";

    //colum info
           
    public static final String COL_POST_ID = "post_id";
                   
    public static final String COL_COMMENT_COUNT = "comment_count";
                       
    public static final String Q_COL_POST_ID = "post_counts.post_id";
    public static final String Q_COL_COMMENT_COUNT = "post_counts.comment_count";
    

    //default projection
    public static final String[] PROJECTION = new String[] {
                    COL_POST_ID,
                    COL_COMMENT_COUNT        
    };

    //column name to qualified select expression
    public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();

    static {
        
        // Each entry maps a bare column name to a table-qualified expression aliased back to that
        // name, e.g. post_id becomes "post_counts.post_id AS post_id", so result columns keep the
        // bare names that initFromRowSet matches on.
        PROJECTION_MAP.put(COL_POST_ID, Q_COL_POST_ID + " AS " + COL_POST_ID);
        
        PROJECTION_MAP.put(COL_COMMENT_COUNT, Q_COL_COMMENT_COUNT + " AS " + COL_COMMENT_COUNT);
        
    }


    
    public long postId;    

    public long getPostId() { return postId; }
    public void setPostId(long postId) { this.postId = postId; }

    
    public int commentCount;    

    public int getCommentCount() { return commentCount; }
    public void setCommentCount(int commentCount) { this.commentCount = commentCount; }

    

    //gets an empty instance (sub-classes can override this)
    public static PostCount getEmptyInstance(DbRowSet cursor) {
        // The create methods call this through PostCount, so a static method with this signature
        // declared in PostCount hides this one and decides the concrete type built.
        return new PostCount();
    }

    public static PostCount findByParams(DbHelper dbh, Map<String, Object> sqlParams) {
        return findByParams(dbh, PROJECTION, sqlParams);
    }

    public static PostCount findByParams(DbHelper dbh, String[] projection, Map<String, Object> sqlParams) {

        DbRowSet cursor = findByParams(dbh, TABLE_NAME,
                                       projection, sqlParams);
        // A null row set from the lookup comes back as null, not as an empty result.
        if (cursor == null)
            return null;

        return createFromRowSet(cursor);
    }

    public static List<PostCount> findAllByParams(DbHelper dbh, Map<String, Object> sqlParams) {
        return findAllByParams(dbh, PROJECTION, sqlParams);
    }

    public static List<PostCount> findAllByParams(DbHelper dbh, String[] projection, Map<String, Object> sqlParams) {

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
     * leaves null, so an empty row set yields null and any further rows are ignored. With
     * closeCursor false the caller keeps the row set and must clean it up itself.
     */
    public static PostCount createFromRowSet(DbRowSet cursor, boolean closeCursor) {

        PostCount newInstance = null;
        
        cursor.moveToFirst();
        
        if (!cursor.isAfterLast()) {
            newInstance = PostCount.getEmptyInstance(cursor);      
            newInstance.initFromRowSet(cursor);
            cursor.moveToNext();
        }

        if (closeCursor)
            cursor.cleanup();
        
        return newInstance;
    }

    public static PostCount createFromRowSet(DbRowSet cursor) {
        return createFromRowSet(cursor, true);
    }

    public static List<PostCount> createAllFromRowSet(DbRowSet cursor) {
        return createAllFromRowSet(cursor, true);
    }

    /**
     * Rewinding first means rows the caller already stepped past are still included; instances are
     * added in row order, and an empty row set gives an empty list, not null.
     */
    public static List<PostCount> createAllFromRowSet(DbRowSet cursor, boolean closeCursor) {

        List<PostCount> results = new ArrayList<PostCount>();
        
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            PostCount newInstance = PostCount.getEmptyInstance(cursor);    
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
     * Only columns actually present in the row set are read, so a narrower projection sets just
     * those fields and leaves the rest at their current values; names must match exactly and
     * unknown columns are skipped.
     */
    public void initFromRowSet(DbRowSet cursor) {
        String[] colNames = cursor.getColumnNames();

        for (String name : colNames) {
            if (name.equals(COL_POST_ID))
                postId = cursor.getLong(COL_POST_ID);
            else if (name.equals(COL_COMMENT_COUNT))
                commentCount = cursor.getInt(COL_COMMENT_COUNT);
        }
    }

}
