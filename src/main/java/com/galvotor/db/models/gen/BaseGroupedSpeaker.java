/*
 * Maps rows of the grouped_speakers view to GroupedSpeaker objects. Each row holds one event_id
 * and one text value that joins that event's speakers. The static finds pass TABLE_NAME and a
 * projection to the inherited BaseModel query. The returned row set goes to createFromRowSet or
 * createAllFromRowSet, which fill fresh instances through initFromRowSet and then clean up the row
 * set. Write calls are forwarded as DbOperation objects to DbHelper.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.GroupedSpeaker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseGroupedSpeaker extends BaseModel {
    // Table
    public static final String TABLE_NAME = "grouped_speakers";
    
    // Columns
    public static final String COL_EVENT_ID = "event_id";
    public static final String COL_SPEAKER_NAMES = "speaker_names";
    
    // Fully qualified columns
    public static final String Q_COL_EVENT_ID = "grouped_speakers.event_id";
    public static final String Q_COL_SPEAKER_NAMES = "grouped_speakers.speaker_names";
    
    
    // Projection
    public static final String[] PROJECTION = {
      COL_EVENT_ID, 
      COL_SPEAKER_NAMES, 
    };
    
    
    // Projection map
    public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();
    
    
    // Create/drop SQL
    public static final String CREATE_SQL = "CREATE VIEW grouped_speakers AS " 
                                              + "    SELECT speakers.event_id, group_concat(speakers.user_full_name || '[[' || speakers.speaker_type || ']]', '<->') AS speaker_names FROM speakers " 
                                              + "    GROUP BY speakers.event_id; ;";

    /**
     * The view above makes one row per event_id. For each speaker row it joins user_full_name,
     * '[[', speaker_type and ']]' into one piece, then joins the pieces with '<->'. For example,
     * speakers first (type 1) and second (type 2) give first[[1]]<->second[[2]], in an order the
     * query does not fix. DROP VIEW IF EXISTS does not fail when the view is absent.
     */
    public static final String DROP_SQL = "DROP VIEW IF EXISTS grouped_speakers;";


    // Initializer for the projection map
    static {
        // Each entry maps a bare column name to a qualified expression aliased back to that same
        // name, e.g. event_id to grouped_speakers.event_id AS event_id. The result column name
        // therefore still matches what initFromRowSet compares against.
        PROJECTION_MAP.put(COL_EVENT_ID, Q_COL_EVENT_ID + " AS " + COL_EVENT_ID);
        PROJECTION_MAP.put(COL_SPEAKER_NAMES, Q_COL_SPEAKER_NAMES + " AS " + COL_SPEAKER_NAMES);
    }

    public long eventId;

    public long getEventId() {
        return eventId;
    }
    
    public void setEventId(long eventId) {
        this.eventId = eventId;
    }
    
    /**
     * Stays null on a fresh instance when the row set has no speaker_names column.
     */
    public String speakerNames;

    public String getSpeakerNames() {
        return speakerNames;
    }
    
    public void setSpeakerNames(String speakerNames) {
        this.speakerNames = speakerNames;
    }
    
    
    /**
     * Returns a fresh GroupedSpeaker whose fields are at defaults, ready for initFromRowSet to
     * fill.
     */
    public static GroupedSpeaker getEmptyInstance(DbRowSet rs) {
        return new GroupedSpeaker();
    }
    
    public static GroupedSpeaker findByParams(DbHelper db, Map<String, Object> params) {
        return findByParams(db, PROJECTION, params);
    }
    
    /**
     * Queries through the inherited four-argument findByParams with TABLE_NAME. A null row set
     * yields null. Otherwise only the first row becomes an object, and the row set is cleaned up.
     */
    public static GroupedSpeaker findByParams(DbHelper db, String[] projection, Map<String, Object> params) {
        DbRowSet rs = findByParams(db, TABLE_NAME, projection, params);
        if (rs == null) {
            return null;
        } else {
            return createFromRowSet(rs);
        }
    }
    
    public static List<GroupedSpeaker> findAllByParams(DbHelper db, Map<String, Object> params) {
        return findAllByParams(db, PROJECTION, params);
    }
    
    /**
     * Yields null when the query gives no row set, but an empty list when the row set has no rows,
     * so callers must handle both outcomes.
     */
    public static List<GroupedSpeaker> findAllByParams(DbHelper db, String[] projection, Map<String, Object> params) {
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
     * Returns the row set without reading it and without calling cleanup on it, so cleanup is left
     * to the caller.
     */
    public static DbRowSet findRowSetByParams(DbHelper db, String[] projection, Map<String, Object> params) {
        return findByParams(db, TABLE_NAME, projection, params);
    }
    
    public static GroupedSpeaker createFromRowSet(DbRowSet rs) { 
        return createFromRowSet(rs, true); 
    }
    
    /**
     * Moves to the first row before reading, so the result does not depend on where the row set
     * was positioned. With rows present only the first is read; with none the result is null. When
     * cleanup is true it runs in both cases, after the fields are copied.
     */
    public static GroupedSpeaker createFromRowSet(DbRowSet rs, boolean cleanup) { 
        rs.moveToFirst();
        GroupedSpeaker result = null; 
        if (!rs.isAfterLast()) { 
            // Called through the subclass name, so a static getEmptyInstance declared in
            // GroupedSpeaker would hide this one and be used instead.
            result = GroupedSpeaker.getEmptyInstance(rs); 
            result.initFromRowSet(rs); 
            rs.moveToNext(); 
        } 
        
        if (cleanup) {
            rs.cleanup();
        }
        
        return result; 
    }
    
    public static List<GroupedSpeaker> createAllFromRowSet(DbRowSet rs) { 
        return createAllFromRowSet(rs, true); 
    }
    
    /**
     * Walks from the first row until isAfterLast and adds one object per row in row-set order:
     * three rows give three elements, zero rows an empty list.
     */
    public static List<GroupedSpeaker> createAllFromRowSet(DbRowSet rs, boolean cleanup) { 
        List<GroupedSpeaker> result = new ArrayList<GroupedSpeaker>(); 

        rs.moveToFirst(); 
        while (!rs.isAfterLast()) { 
            GroupedSpeaker obj = GroupedSpeaker.getEmptyInstance(rs); 
            obj.initFromRowSet(rs); 
            result.add(obj); 
            rs.moveToNext(); 
        } 
        
        // Passing false keeps the row set usable afterwards, and its cleanup then falls to the
        // caller.
        if (cleanup) {
            rs.cleanup();
        }
        
        return result; 
    }
    
    public static void batchProcess(DbHelper db, List<DbOperation> ops) throws Exception {
        db.batchProcess(ops, TABLE_NAME);
    }
    
    public static void processOperation(DbHelper db, DbOperation op) throws Exception {
        db.processOperation(op, TABLE_NAME);
    }
    
    /**
     * Unlike the two methods above, no table name is passed. The long returned is whatever
     * DbHelper gives back.
     */
    public static long processInsertOperation(DbHelper db, DbOperation op) throws Exception {
        return db.processInsertOperation(op);
    }
    
    /**
     * Copies only the columns the row set actually contains, matched by exact name; any other
     * column is ignored. A projection of just event_id therefore leaves speakerNames at its
     * previous value, which is null on a fresh instance.
     */
    public void initFromRowSet(DbRowSet rs) {
        String[] colNames = rs.getColumnNames();
        for (String name : colNames) {
            if (name.equals(COL_EVENT_ID)) {
                eventId = rs.getLong(COL_EVENT_ID);
            } else if (name.equals(COL_SPEAKER_NAMES)) {
                speakerNames = rs.getString(COL_SPEAKER_NAMES);
            }
            
        }
    }
}
