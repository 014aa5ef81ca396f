/*
 * Maps rows of the ems_states table, each an exhibitor id and an activation flag, to EmsState
 * objects. Lookups pass TABLE_NAME and a column list to the inherited four-argument findByParams,
 * and the returned DbRowSet is turned into models by createFromRowSet or createAllFromRowSet
 * through getEmptyInstance and initFromRowSet. There is no lookup by id, so callers filter with a
 * params map keyed by column.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.EmsState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseEmsState extends BaseModel {
	// column names
	public static final String COL_EXHIBITOR_ID = "exhibitor_id";
	public static final String COL_EMS_ACTIVATED = "ems_activated";
	// qualified column names
	public static final String Q_COL_EXHIBITOR_ID = "ems_states.exhibitor_id";
	public static final String Q_COL_EMS_ACTIVATED = "ems_states.ems_activated";
	// column map for projecting qualified columns into external or aggregated projections
	public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();
	static {
		// Aliases each qualified column back to its bare name, e.g. "ems_states.exhibitor_id AS
		// exhibitor_id", so joined queries still match the names that initFromRowSet checks.
		PROJECTION_MAP.put(COL_EXHIBITOR_ID, Q_COL_EXHIBITOR_ID + " AS " + COL_EXHIBITOR_ID);
		PROJECTION_MAP.put(COL_EMS_ACTIVATED, Q_COL_EMS_ACTIVATED + " AS " + COL_EMS_ACTIVATED);
	}
	// default projection for non-qualified columns
	public static final String[] PROJECTION = new String[]{COL_EXHIBITOR_ID, COL_EMS_ACTIVATED};
	// table names
	public static final String TABLE_NAME = "ems_states";

	/**
	 * Both fields keep their defaults of 0 and false when their column is absent from the row set.
	 */
	public long exhibitorId;
	public boolean emsActivated;

	public long getExhibitorId() {
		return exhibitorId;
	}

	public void setExhibitorId(long value) {
		exhibitorId = value;
	}

	public boolean emsActivated() {
		return emsActivated;
	}

	public void setEmsActivated(boolean value) {
		emsActivated = value;
	}

	// SQL statements
	public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (" + COL_EXHIBITOR_ID + " INTEGER NOT NULL, " + COL_EMS_ACTIVATED + " BOOLEAN NOT NULL);";
	/**
	 * CREATE_SQL declares no key or uniqueness, so several rows may share an exhibitor_id, and
	 * findByParams then returns only the first row the query yields.
	 */
	public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";
	public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";

	/**
	 * Ignores the row set and always returns a new EmsState, and the converters reach it through
	 * EmsState.
	 */
	public static EmsState getEmptyInstance(DbRowSet rowSet) {
		return new EmsState();
	}

	public static EmsState findByParams(DbHelper dbHelper, Map<String, Object> params) {
		return findByParams(dbHelper, PROJECTION, params);
	}

	public static EmsState findByParams(DbHelper dbHelper, String[] columns, Map<String, Object> params) {
		EmsState model = null;
		DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, columns, params);
		// A null row set gives null, and a row set with no rows also gives null through
		// createFromRowSet.
		if (rowSet == null) return null;
		model = createFromRowSet(rowSet);
		return model;
	}

	public static List<EmsState> findAllByParams(DbHelper dbHelper, Map<String, Object> params) {
		return findAllByParams(dbHelper, PROJECTION, params);
	}

	public static List<EmsState> findAllByParams(DbHelper dbHelper, String[] columns, Map<String, Object> params) {
		List<EmsState> models = null;
		DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, columns, params);
		// A null row set returns null, while a query with no matches returns an empty list.
		if (rowSet == null) return null;
		models = createAllFromRowSet(rowSet);
		return models;
	}

	public static DbRowSet findRowSetByParams(DbHelper dbHelper, Map<String, Object> params) {
		return findRowSetByParams(dbHelper, PROJECTION, params);
	}

	public static DbRowSet findRowSetByParams(DbHelper dbHelper, String[] columns, Map<String, Object> params) {
		return findByParams(dbHelper, TABLE_NAME, columns, params);
	}

	/**
	 * Builds a model only from the first row, so an empty row set yields null. With shouldCleanup
	 * true, cleanup runs either way.
	 */
	public static EmsState createFromRowSet(DbRowSet rowSet, boolean shouldCleanup) {
		EmsState model = null;
		rowSet.moveToFirst();
		if (!rowSet.isAfterLast()) {
			model = EmsState.getEmptyInstance(rowSet);
			model.initFromRowSet(rowSet);
			rowSet.moveToNext();
		}
		if (shouldCleanup) {
			rowSet.cleanup();
		}
		return model;
	}

	public static EmsState createFromRowSet(DbRowSet rowSet) {
		return createFromRowSet(rowSet, true);
	}

	public static List<EmsState> createAllFromRowSet(DbRowSet rowSet) {
		return createAllFromRowSet(rowSet, true);
	}

	/**
	 * Starts from the first row regardless of where the cursor was, adding one EmsState per row,
	 * and leaves the cursor past the last row.
	 */
	public static List<EmsState> createAllFromRowSet(DbRowSet rowSet, boolean shouldCleanup) {
		List<EmsState> models = new ArrayList<EmsState>();
		rowSet.moveToFirst();
		while (!rowSet.isAfterLast()) {
			EmsState model = EmsState.getEmptyInstance(rowSet);
			model.initFromRowSet(rowSet);
			models.add(model);
			rowSet.moveToNext();
		}
		if (shouldCleanup) {
			rowSet.cleanup();
		}
		return models;
	}

	public static void batchProcess(DbHelper dbHelper, List<DbOperation> dbOperations) throws Exception {
		dbHelper.batchProcess(dbOperations, TABLE_NAME);
	}

	public static void processOperation(DbHelper dbHelper, DbOperation dbOperation) throws Exception {
		dbHelper.processOperation(dbOperation, TABLE_NAME);
	}

	/**
	 * Unlike batchProcess and processOperation, this passes no table name and returns the helper's
	 * long result directly.
	 */
	public static long processInsertOperation(DbHelper dbHelper, DbOperation dbOperation) throws Exception {
		return dbHelper.processInsertOperation(dbOperation);
	}

	/**
	 * Sets only the fields whose columns appear in the row set, so a projection of just
	 * exhibitor_id leaves emsActivated unchanged.
	 */
	public void initFromRowSet(DbRowSet rowSet) {
		for (String columnName : rowSet.getColumnNames()) {
			if (columnName.equals(COL_EXHIBITOR_ID)) {
				exhibitorId = rowSet.getLong(COL_EXHIBITOR_ID);
			} else if (columnName.equals(COL_EMS_ACTIVATED)) {
				// The flag is read as an integer and only exactly 1 becomes true, so a stored 0, 2
				// or -1 all give false.
				emsActivated = (rowSet.getInt(COL_EMS_ACTIVATED) == 1 ? true : false);
			}
		}
	}
}
