/*
 * Maps rows of the actions table to Action objects and passes table-level operations to DbHelper.
 * Each field mirrors one column, except targetDisplayValue and targetIconUri, which come from
 * items columns through PROJECTION_MAP aliases. Lookups go through the inherited findByParams for
 * this table and then through createFromRowSet or createAllFromRowSet. Those move over the row
 * set, build a plain Action per row with initFromRowSet, and clean the row set up by default.
 * Write operations hand DbOperation objects to DbHelper together with TABLE_NAME.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseAction extends BaseModel {

		
	/**
	 * Backed by the _id column, the autoincrement primary key.
	 */
	public long id;
	/**
	 * Subclass hooks compare this string to decide what to do, and ScanCreate rewrites it during
	 * sync, so the value can change after creation.
	 */
	public String actionType;
	public long conferenceId;
	public long fromId;
	public int fromTypeId;
	/**
	 * targetId and targetTypeId together name what the action concerns. The delete selections in
	 * RecommendationReview and ScanCreate match on this pair.
	 */
	public long targetId;
	public int targetTypeId;
	public String actionTime;
	public String source;
	/**
	 * Defaults to 1 in the table when an insert leaves it out.
	 */
	public int syncStateId;
	public String error;
	
	/**
	 * Filled only when a query selects target_display_value, built from items.display_value in
	 * PROJECTION_MAP; PROJECTION does not include it.
	 */
	public String targetDisplayValue;
	public String targetIconUri;

	
	/* Column info */
	
	public static final String COL_ID = "_id";
	public static final String COL_ACTION_TYPE = "action_type";
	public static final String COL_CONFERENCE_ID = "conference_id";
	public static final String COL_FROM_ID = "from_id";
	public static final String COL_FROM_TYPE_ID = "from_type_id";
	public static final String COL_TARGET_ID = "target_id";
	public static final String COL_TARGET_TYPE_ID = "target_type_id";
	public static final String COL_ACTION_TIME = "action_time";
	public static final String COL_SOURCE = "source";
	public static final String COL_SYNC_STATE_ID = "sync_state_id";
	public static final String COL_ERROR = "error";
	

	public static final String A_COL_TARGET_DISPLAY_VALUE = "target_display_value";
	public static final String A_COL_TARGET_ICON_URI = "target_icon_uri";

	
	/* Qualified column info */
	
	public static final String Q_COL_ID = "actions" + "." + COL_ID;
	public static final String Q_COL_ACTION_TYPE = "actions" + "." + COL_ACTION_TYPE;
	public static final String Q_COL_CONFERENCE_ID = "actions" + "." + COL_CONFERENCE_ID;
	public static final String Q_COL_FROM_ID = "actions" + "." + COL_FROM_ID;
	public static final String Q_COL_FROM_TYPE_ID = "actions" + "." + COL_FROM_TYPE_ID;
	public static final String Q_COL_TARGET_ID = "actions" + "." + COL_TARGET_ID;
	public static final String Q_COL_TARGET_TYPE_ID = "actions" + "." + COL_TARGET_TYPE_ID;
	public static final String Q_COL_ACTION_TIME = "actions" + "." + COL_ACTION_TIME;
	public static final String Q_COL_SOURCE = "actions" + "." + COL_SOURCE;
	public static final String Q_COL_SYNC_STATE_ID = "actions" + "." + COL_SYNC_STATE_ID;
	public static final String Q_COL_ERROR = "actions" + "." + COL_ERROR;
	

	
	/* SQL statements */
	
	public static final String TABLE_NAME = "actions";
	
	/**
	 * Every column is NOT NULL except conference_id, source and error. sync_state_id defaults to
	 * 1, and _id is assigned by AUTOINCREMENT.
	 */
	public static final String CREATE_SQL = "CREATE TABLE actions (_id INTEGER PRIMARY KEY AUTOINCREMENT, action_type TEXT NOT NULL, conference_id INTEGER, from_id INTEGER NOT NULL, from_type_id INTEGER NOT NULL, target_id INTEGER NOT NULL, target_type_id INTEGER NOT NULL, action_time TEXT NOT NULL, source TEXT, sync_state_id INTEGER NOT NULL DEFAULT 1, error TEXT);";
	public static final String DROP_SQL = "DROP TABLE IF EXISTS actions;";
	public static final String DELETE_SQL = "DELETE FROM actions;";
	
	
	/* Misc. info */
	
	public static final String[] PROJECTION = {
		COL_ID, COL_ACTION_TYPE, COL_CONFERENCE_ID, COL_FROM_ID, COL_FROM_TYPE_ID, COL_TARGET_ID, COL_TARGET_TYPE_ID, COL_ACTION_TIME, COL_SOURCE, COL_SYNC_STATE_ID, COL_ERROR
	};
	
	
	/**
	 * Keyed by the names callers ask for, each value a qualified column with an alias. The two
	 * target entries read from items, so they work only in a query that includes the items table.
	 */
	public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();
	
	static {
		PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
		PROJECTION_MAP.put(COL_ACTION_TYPE, Q_COL_ACTION_TYPE + " AS " + COL_ACTION_TYPE);
		PROJECTION_MAP.put(COL_CONFERENCE_ID, Q_COL_CONFERENCE_ID + " AS " + COL_CONFERENCE_ID);
		PROJECTION_MAP.put(COL_FROM_ID, Q_COL_FROM_ID + " AS " + COL_FROM_ID);
		PROJECTION_MAP.put(COL_FROM_TYPE_ID, Q_COL_FROM_TYPE_ID + " AS " + COL_FROM_TYPE_ID);
		PROJECTION_MAP.put(COL_TARGET_ID, Q_COL_TARGET_ID + " AS " + COL_TARGET_ID);
		PROJECTION_MAP.put(COL_TARGET_TYPE_ID, Q_COL_TARGET_TYPE_ID + " AS " + COL_TARGET_TYPE_ID);
		PROJECTION_MAP.put(COL_ACTION_TIME, Q_COL_ACTION_TIME + " AS " + COL_ACTION_TIME);
		PROJECTION_MAP.put(COL_SOURCE, Q_COL_SOURCE + " AS " + COL_SOURCE);
		PROJECTION_MAP.put(COL_SYNC_STATE_ID, Q_COL_SYNC_STATE_ID + " AS " + COL_SYNC_STATE_ID);
		PROJECTION_MAP.put(COL_ERROR, Q_COL_ERROR + " AS " + COL_ERROR);
		PROJECTION_MAP.put(A_COL_TARGET_DISPLAY_VALUE, "items.display_value" + " AS " + A_COL_TARGET_DISPLAY_VALUE);
		PROJECTION_MAP.put(A_COL_TARGET_ICON_URI, "items.icon_uri" + " AS " + A_COL_TARGET_ICON_URI);
	}
	
	
	/* Public methods */

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	
	public String getActionType() {
		return actionType;
	}
	public void setActionType(String actionType) {
		this.actionType = actionType;
	}
	
	public long getConferenceId() {
		return conferenceId;
	}
	public void setConferenceId(long conferenceId) {
		this.conferenceId = conferenceId;
	}
	
	public long getFromId() {
		return fromId;
	}
	public void setFromId(long fromId) {
		this.fromId = fromId;
	}
	
	public int getFromTypeId() {
		return fromTypeId;
	}
	public void setFromTypeId(int fromTypeId) {
		this.fromTypeId = fromTypeId;
	}
	
	public long getTargetId() {
		return targetId;
	}
	public void setTargetId(long targetId) {
		this.targetId = targetId;
	}
	
	public int getTargetTypeId() {
		return targetTypeId;
	}
	public void setTargetTypeId(int targetTypeId) {
		this.targetTypeId = targetTypeId;
	}
	
	public String getActionTime() {
		return actionTime;
	}
	public void setActionTime(String actionTime) {
		this.actionTime = actionTime;
	}
	
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	
	public int getSyncStateId() {
		return syncStateId;
	}
	public void setSyncStateId(int syncStateId) {
		this.syncStateId = syncStateId;
	}
	
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
	
	public String getTargetDisplayValue() {
		return targetDisplayValue;
	}
	public void setTargetDisplayValue(String targetDisplayValue) {
		this.targetDisplayValue = targetDisplayValue;
	}
	
	public String getTargetIconUri() {
		return targetIconUri;
	}
	public void setTargetIconUri(String targetIconUri) {
		this.targetIconUri = targetIconUri;
	}
	

	/* Public methods */
	
	public static Action findById(DbHelper db, long id) {
		// Uses the full PROJECTION, so the two items-derived fields stay null on the result.
		return findById(db, PROJECTION, id);
	}
	
	/**
	 * Wraps the id in a params map under the key "id". Returns the first matching row as an
	 * Action, or null when the lookup yields no row set or no rows.
	 */
	public static Action findById(DbHelper db, String[] projection, long id) {
		
		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("id", id);
		
		return findByParams(db, projection, params);
	}
	
	
	/**
	 * Always builds a plain Action whatever the row holds, so models loaded here are never a
	 * subclass such as ScanCreate or RecommendationReview.
	 */
	public static Action getEmptyInstance(DbRowSet rs) {
		return new Action();
	}
	
	public static Action findByParams(DbHelper db, Map<String, Object> params) {
		return findByParams(db, PROJECTION, params);
	}
		
	/**
	 * Delegates to the inherited table-level findByParams; a null row set becomes a null result.
	 */
	public static Action findByParams(DbHelper db, String[] projection, Map<String, Object> params) {
		
		DbRowSet rs = findByParams(db, TABLE_NAME, projection, params);

		if (rs == null) {
			return null;
		}
		
		return createFromRowSet(rs);
	}
	
	
	public static List<Action> findAllByParams(DbHelper db, Map<String, Object> params) {
		return findAllByParams(db, PROJECTION, params);
	}
		
	/**
	 * Returns null when no row set comes back, but an empty list when it has no rows, so callers
	 * must handle both.
	 */
	public static List<Action> findAllByParams(DbHelper db, String[] projection, Map<String, Object> params) {
		
		DbRowSet rs = findByParams(db, TABLE_NAME, projection, params);

		if (rs == null) {
			return null;
		}
		
		return createAllFromRowSet(rs);
	}
	
	
	public static DbRowSet findRowSetByParams(DbHelper db, Map<String, Object> params) {
		return findRowSetByParams(db, PROJECTION, params);
	}
	
	/**
	 * Returns the raw row set without building models and does not call cleanup on it.
	 */
	public static DbRowSet findRowSetByParams(DbHelper db, String[] projection, Map<String, Object> params) {
		return findByParams(db, TABLE_NAME, projection, params);
	}
	
	
	/**
	 * Moves to the first row and builds at most one model; an empty row set gives null. With clean
	 * true the row set is cleaned up before returning, so pass false if it is still needed.
	 */
	public static Action createFromRowSet(DbRowSet rs, boolean clean) {
	
		rs.moveToFirst();
		
		Action model = null;
		
		if (!rs.isAfterLast()) {
			model = Action.getEmptyInstance(rs);
			model.initFromRowSet(rs);
			rs.moveToNext();
		}
		
		if (clean) {
			rs.cleanup();
		}
		
		return model;
	}
	
	public static Action createFromRowSet(DbRowSet rs) {
		return createFromRowSet(rs, true);
	}
	
	
	public static List<Action> createAllFromRowSet(DbRowSet rs) {
		return createAllFromRowSet(rs, true);
	}
	
	/**
	 * Walks from the first row to past the last, adding one model per row in row order. Three rows
	 * give a list of three Actions, and zero rows give an empty list.
	 */
	public static List<Action> createAllFromRowSet(DbRowSet rs, boolean clean) {
		
		List<Action> models = new ArrayList<Action>();
		
		rs.moveToFirst();
		
		while (!rs.isAfterLast()) {
			
			Action model = Action.getEmptyInstance(rs);	
			model.initFromRowSet(rs);
			models.add(model);
			rs.moveToNext();
		}
		
		if (clean) {
			rs.cleanup();
		}
		
		return models;
	}
	
	
	/**
	 * This method and processOperation pass TABLE_NAME to DbHelper along with the operations.
	 * processInsertOperation passes only the operation and returns the long that DbHelper gives
	 * back.
	 */
	public static void batchProcess(DbHelper db, List<DbOperation> ops) throws Exception {
		db.batchProcess(ops, TABLE_NAME);
	}
	
	public static void processOperation(DbHelper db, DbOperation op) throws Exception {
		db.processOperation(op, TABLE_NAME);
	}
	
	public static long processInsertOperation(DbHelper db, DbOperation op) throws Exception {
		return db.processInsertOperation(op);
	}
	
	
	/**
	 * Copies only columns present in the row set and ignores unknown names; fields for absent
	 * columns keep their values. Example: a row set with just _id and action_type sets id and
	 * actionType and leaves targetId at 0 on a fresh instance.
	 */
	public void initFromRowSet(DbRowSet rs) {
		
		for (String columnName : rs.getColumnNames()) {

			if (columnName.equals(COL_ID)) {
				id = rs.getLong(COL_ID);
			}
			
			else if (columnName.equals(COL_ACTION_TYPE)) {
				actionType = rs.getString(COL_ACTION_TYPE);
			}
			
			else if (columnName.equals(COL_CONFERENCE_ID)) {
				conferenceId = rs.getLong(COL_CONFERENCE_ID);
			}
			
			else if (columnName.equals(COL_FROM_ID)) {
				fromId = rs.getLong(COL_FROM_ID);
			}
			
			else if (columnName.equals(COL_FROM_TYPE_ID)) {
				fromTypeId = rs.getInt(COL_FROM_TYPE_ID);
			}
			
			else if (columnName.equals(COL_TARGET_ID)) {
				targetId = rs.getLong(COL_TARGET_ID);
			}
			
			else if (columnName.equals(COL_TARGET_TYPE_ID)) {
				targetTypeId = rs.getInt(COL_TARGET_TYPE_ID);
			}
			
			else if (columnName.equals(COL_ACTION_TIME)) {
				actionTime = rs.getString(COL_ACTION_TIME);
			}
			
			else if (columnName.equals(COL_SOURCE)) {
				source = rs.getString(COL_SOURCE);
			}
			
			else if (columnName.equals(COL_SYNC_STATE_ID)) {
				syncStateId = rs.getInt(COL_SYNC_STATE_ID);
			}
			
			else if (columnName.equals(COL_ERROR)) {
				error = rs.getString(COL_ERROR);
			}
			
			else if (columnName.equals(A_COL_TARGET_DISPLAY_VALUE)) {
				targetDisplayValue = rs.getString(A_COL_TARGET_DISPLAY_VALUE);
			}
			
			else if (columnName.equals(A_COL_TARGET_ICON_URI)) {
				targetIconUri = rs.getString(A_COL_TARGET_ICON_URI);
			}
			
		}
	}

}
