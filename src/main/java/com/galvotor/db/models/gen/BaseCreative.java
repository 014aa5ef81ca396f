/*
 * Maps rows of the creatives table to Creative objects and holds that table's column names,
 * projections and schema SQL. Each lookup passes TABLE_NAME and a column list to the inherited
 * four-argument findByParams. The returned DbRowSet then becomes one model through
 * createFromRowSet or a list through createAllFromRowSet, and both build each Creative with
 * getEmptyInstance and fill it with initFromRowSet. Write methods hand a DbOperation to DbHelper,
 * and the converters without a cleanup flag call cleanup on the row set before returning.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.Creative;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseCreative extends BaseModel {
	// column names
	public static final String COL_ID = "_id";
	public static final String COL_TYPE = "type";
	public static final String COL_NAME = "name";
	public static final String COL_PARAMETERS_JSON = "parameters_json";
	public static final String COL_CREATED_ON = "created_on";
	public static final String COL_UPDATED_ON = "updated_on";
	// qualified column names
	public static final String Q_COL_ID = "creatives._id";
	public static final String Q_COL_TYPE = "creatives.type";
	public static final String Q_COL_NAME = "creatives.name";
	public static final String Q_COL_PARAMETERS_JSON = "creatives.parameters_json";
	public static final String Q_COL_CREATED_ON = "creatives.created_on";
	public static final String Q_COL_UPDATED_ON = "creatives.updated_on";
	// column map for projecting qualified columns into external or aggregated projections
	public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();
	static {
		// Each entry maps a bare column name to its table-qualified form aliased back to that
		// name, e.g. "_id" to "creatives._id AS _id". A joined query then still yields the bare
		// result names that initFromRowSet matches on.
		PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
		PROJECTION_MAP.put(COL_TYPE, Q_COL_TYPE + " AS " + COL_TYPE);
		PROJECTION_MAP.put(COL_NAME, Q_COL_NAME + " AS " + COL_NAME);
		PROJECTION_MAP.put(COL_PARAMETERS_JSON, Q_COL_PARAMETERS_JSON + " AS " + COL_PARAMETERS_JSON);
		PROJECTION_MAP.put(COL_CREATED_ON, Q_COL_CREATED_ON + " AS " + COL_CREATED_ON);
		PROJECTION_MAP.put(COL_UPDATED_ON, Q_COL_UPDATED_ON + " AS " + COL_UPDATED_ON);
	}
	// default projection for non-qualified columns
	public static final String[] PROJECTION = new String[]{COL_ID, COL_TYPE, COL_NAME, COL_PARAMETERS_JSON, COL_CREATED_ON, COL_UPDATED_ON};
	// table names
	public static final String TABLE_NAME = "creatives";

	/**
	 * Each field holds the value of the column with the matching name, and a field whose column is
	 * left out of a query's projection keeps its default of 0 or null.
	 */
	public long id;
	public String type;
	public String name;
	public String parametersJson;
	public String createdOn;
	public String updatedOn;

	public long getId() {
		return id;
	}

	public void setId(long value) {
		id = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String value) {
		type = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		name = value;
	}

	public String getParametersJson() {
		return parametersJson;
	}

	public void setParametersJson(String value) {
		parametersJson = value;
	}

	public String getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(String value) {
		createdOn = value;
	}

	public String getUpdatedOn() {
		return updatedOn;
	}

	public void setUpdatedOn(String value) {
		updatedOn = value;
	}

	// SQL statements
	public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (" + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COL_TYPE + " TEXT NOT NULL, " + COL_NAME + " TEXT NOT NULL, " + COL_PARAMETERS_JSON + " TEXT NOT NULL, " + COL_CREATED_ON + " TEXT NOT NULL, " + COL_UPDATED_ON + " TEXT NOT NULL);";
	/**
	 * IF EXISTS lets this run when the table is absent, while DELETE_SQL below empties the table
	 * but keeps the schema that CREATE_SQL creates.
	 */
	public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";
	public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";

	public static Creative findById(DbHelper dbHelper, long id) {
		return findById(dbHelper, PROJECTION, id);
	}

	/**
	 * Puts the id into a one-entry params map under the key "id" and delegates to findByParams.
	 * The result is null when no row set comes back and otherwise the first matching row, or null
	 * if none matched.
	 */
	public static Creative findById(DbHelper dbHelper, String[] columns, long id) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		Creative model = findByParams(dbHelper, columns, params);
		return model;
	}

	/**
	 * Ignores the row set and returns a fresh Creative. The converters call it through Creative,
	 * so a static method with the same signature declared in Creative would be chosen instead.
	 */
	public static Creative getEmptyInstance(DbRowSet rowSet) {
		return new Creative();
	}

	public static Creative findByParams(DbHelper dbHelper, Map<String, Object> params) {
		return findByParams(dbHelper, PROJECTION, params);
	}

	public static Creative findByParams(DbHelper dbHelper, String[] columns, Map<String, Object> params) {
		Creative model = null;
		DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, columns, params);
		// A null row set returns null here, and a row set with no rows also ends as null through
		// createFromRowSet.
		if (rowSet == null) return null;
		model = createFromRowSet(rowSet);
		return model;
	}

	public static List<Creative> findAllByParams(DbHelper dbHelper, Map<String, Object> params) {
		return findAllByParams(dbHelper, PROJECTION, params);
	}

	public static List<Creative> findAllByParams(DbHelper dbHelper, String[] columns, Map<String, Object> params) {
		List<Creative> models = null;
		DbRowSet rowSet = findByParams(dbHelper, TABLE_NAME, columns, params);
		// Callers get null when no row set comes back, but an empty list when the query matched
		// nothing.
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
	 * Reads only the first row and returns null for an empty row set. When shouldCleanup is true,
	 * cleanup runs in both cases.
	 */
	public static Creative createFromRowSet(DbRowSet rowSet, boolean shouldCleanup) {
		Creative model = null;
		rowSet.moveToFirst();
		if (!rowSet.isAfterLast()) {
			model = Creative.getEmptyInstance(rowSet);
			model.initFromRowSet(rowSet);
			rowSet.moveToNext();
		}
		if (shouldCleanup) {
			rowSet.cleanup();
		}
		return model;
	}

	public static Creative createFromRowSet(DbRowSet rowSet) {
		return createFromRowSet(rowSet, true);
	}

	public static List<Creative> createAllFromRowSet(DbRowSet rowSet) {
		return createAllFromRowSet(rowSet, true);
	}

	/**
	 * Rewinds to the first row before looping, so rows the caller has already moved past are still
	 * included, and the cursor ends past the last row.
	 */
	public static List<Creative> createAllFromRowSet(DbRowSet rowSet, boolean shouldCleanup) {
		List<Creative> models = new ArrayList<Creative>();
		rowSet.moveToFirst();
		while (!rowSet.isAfterLast()) {
			Creative model = Creative.getEmptyInstance(rowSet);
			model.initFromRowSet(rowSet);
			models.add(model);
			rowSet.moveToNext();
		}
		if (shouldCleanup) {
			rowSet.cleanup();
		}
		return models;
	}

	/**
	 * The helper scopes the operations to TABLE_NAME, whereas processInsertOperation below passes
	 * no table name and returns the helper's long result.
	 */
	public static void batchProcess(DbHelper dbHelper, List<DbOperation> dbOperations) throws Exception {
		dbHelper.batchProcess(dbOperations, TABLE_NAME);
	}

	public static void processOperation(DbHelper dbHelper, DbOperation dbOperation) throws Exception {
		dbHelper.processOperation(dbOperation, TABLE_NAME);
	}

	public static long processInsertOperation(DbHelper dbHelper, DbOperation dbOperation) throws Exception {
		return dbHelper.processInsertOperation(dbOperation);
	}

	/**
	 * Walks only the columns the row set has, so with a projection of {"_id", "name"} only id and
	 * name are set and the other four fields keep their previous values. Names must match exactly,
	 * with no table prefix, which is what the aliases in PROJECTION_MAP keep.
	 */
	public void initFromRowSet(DbRowSet rowSet) {
		for (String columnName : rowSet.getColumnNames()) {
			if (columnName.equals(COL_ID)) {
				id = rowSet.getLong(COL_ID);
			} else if (columnName.equals(COL_TYPE)) {
				type = rowSet.getString(COL_TYPE);
			} else if (columnName.equals(COL_NAME)) {
				name = rowSet.getString(COL_NAME);
			} else if (columnName.equals(COL_PARAMETERS_JSON)) {
				parametersJson = rowSet.getString(COL_PARAMETERS_JSON);
			} else if (columnName.equals(COL_CREATED_ON)) {
				createdOn = rowSet.getString(COL_CREATED_ON);
			} else if (columnName.equals(COL_UPDATED_ON)) {
				updatedOn = rowSet.getString(COL_UPDATED_ON);
			}
		}
	}
}
