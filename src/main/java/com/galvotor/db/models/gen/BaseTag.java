package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of a Tag row.
 */
public class BaseTag extends BaseModel {

	// Column name constants.
		public static final String
			COL_ID = "_id",
			COL_NAME = "name";

	// Qualified column name constants.
		public static final String
			Q_COL_ID = "tags._id",
			Q_COL_NAME = "tags.name";

	/**
	 * Mirrors the _id column. A fresh instance holds 0 until setId is called or initFromRowSet
	 * reads a row that includes _id.
	 */
	public long id;
	public String name;

	// Table name for avoiding typos.
		public static final String
			TABLE_NAME = "tags";


	/**
	 * SQL statement to drop table from schema.
	 */
	public static final String DROP_SQL =
			"DROP TABLE IF EXISTS " + TABLE_NAME + ";";

	/**
	 * SQL statement to empty the table.
	 */
	public static final String DELETE_SQL =
			"DELETE FROM " + TABLE_NAME + ";";

	/**
	 * SQL statement to create the table.
	 */
	public static final String CREATE_SQL =
			"CREATE TABLE " + TABLE_NAME + " (" +
					COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
					COL_NAME + " TEXT NOT NULL" +
					");";

	/**
	 * The default projection for building select statements. Default means
	 * unqualified columns. See {@link #PROJECTION_MAP} for column aliasing.
	 */
	public static final String[] PROJECTION = new String[] {
			COL_ID,
			COL_NAME
	};

	/**
	 * Column aliasing map for building programmatic projections. This provides
	 * for the columns provided in the default projection. Projections outside
	 * of the default projection of this model need to come from the derived
	 * model.
	 */
	public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();

	static {
		// Each entry names the column by its table for joins, but aliases it back to the bare
		// name. initFromRowSet matches bare names only, so without the AS alias a qualified column
		// would be silently skipped.
		PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
		PROJECTION_MAP.put(COL_NAME, Q_COL_NAME + " AS " + COL_NAME);
	}

	public BaseTag() {
		// Does nothing.
	}

	public long getId() {
		return id;
	}

	public void setId(final long inId) {
		id = inId;
	}

	public String getName() {
		return name;
	}

	public void setName(final String inName) {
		name = inName;
	}

	/**
	 * Returns the first matching Tag, or null when the lookup finds nothing.
	 */
	public static Tag findById(final DbHelper inHelper, final long inId) {
		return findById(inHelper, PROJECTION, inId);
	}

	public static Tag findById(final DbHelper inHelper,
		final String[] inProjection, final long inId) {
		Map<String, Object> params;

			params = new HashMap<String, Object>();
			params.put("id", inId);

		return findByParams(inHelper, inProjection, params);
	}

	/**
	 * See {@link BaseModel#getEmptyInstance(DbRowSet)}.
	 */
	public static Tag getEmptyInstance(final DbRowSet rowSet) {
		// The row set is not read; every call gives a new Tag with default field values.
		return new Tag();
	}

	/**
	 * Selects an instance based on the specified parameters. A
	 * <code>null</code> value will be returned if nothing can be found.
	 * The parameters map will be walked and used to build the
	 * <code>WHERE</code> clause.
	 * For instance, <code>{"name": "Foo", "active": true}</code>
	 * will return the first instance in the DB that matches the clause
	 * <code>WHERE name = 'Foo' AND active = 1</code>
	 */
	public static Tag findByParams(final DbHelper inHelper,
		final Map<String, Object> inParams) {
		return findByParams(inHelper, PROJECTION, inParams);
	}

	/**
	 * See {@link #findByParams(DbHelper, Map)}.
	 */
	public static Tag findByParams(final DbHelper inHelper,
		final String[] inProjection, final Map<String, Object> inParams) {
		DbRowSet rowSet;

		rowSet = findByParams(inHelper, TABLE_NAME, inProjection, inParams);
		// A null row set short-circuits to null before any cursor call is made.
		if (rowSet == null) return null;

		// This overload cleans up the row set, so it must not be touched after this call.
		return createFromRowSet(rowSet);
	}

	/**
	 * Select all instances based on the specified parameters. If nothing
	 * matches, an empty (non-<code>null</code>) list is returned. See
	 * {@link #findByParams(DbHelper, Map)} for more...
	 */
	public static List<Tag> findAllByParams(final DbHelper inHelper,
		final Map<String, Object> inParams) {
		return findAllByParams(inHelper, PROJECTION, inParams);
	}

	/**
	 * See {@link #findAllByParams(DbHelper, Map)}.
	 */
	public static List<Tag> findAllByParams(final DbHelper inHelper,
		final String[] inProjection, final Map<String, Object> inParams) {
		DbRowSet rowSet;

		rowSet = findByParams(inHelper, TABLE_NAME, inProjection, inParams);
		if (rowSet == null) return null;

		return createAllFromRowSet(rowSet);
	}

	/**
	 * See {@link #findAllByParams(DbHelper, Map)}.
	 */
	public static DbRowSet findRowSetByParams(final DbHelper inHelper,
		final Map<String, Object> inParams) {
		return findRowSetByParams(inHelper, PROJECTION, inParams);
	}

	/**
	 * See {@link #findAllByParams(DbHelper, Map)}.
	 */
	public static DbRowSet findRowSetByParams(final DbHelper inHelper,
		final String[] inProjection, final Map<String, Object> inParams) {
		// The row set comes back unread and not cleaned up here, so releasing it falls to the
		// caller.
		return findByParams(inHelper, TABLE_NAME, inProjection, inParams);
	}

	/**
	 * Implements the construction/initialize pattern.
	 * See {@link BaseModel#createFromRowSet(DbRowSet)}.
	 */
	public static Tag createFromRowSet(final DbRowSet rowSet,
		final boolean moveNext) {
		Tag tag = null;
		// Rewinds first, so a cursor already moved along still yields its first row. An empty row
		// set yields null.
		rowSet.moveToFirst();

		if(!rowSet.isAfterLast()){
			tag = Tag.getEmptyInstance(rowSet);
			tag.initFromRowSet(rowSet);
			rowSet.moveToNext();
		}
		// Despite its name, moveNext only decides whether cleanup runs. The cursor is advanced
		// past the read row either way.
		if (moveNext) {
			rowSet.cleanup();
		}
		return tag;
	}

	/**
	 * See {@link #createFromRowSet(DbRowSet, boolean)}.
	 */
	public static Tag createFromRowSet(final DbRowSet rowSet) {
		return createFromRowSet(rowSet, true);
	}

	/**
	 * Implements the construction/initialize pattern for multiple instances at
	 * once. This will {@link DbRowSet#cleanup()} the
	 * <code>rowSet</code> afterward.
	 */
	public static List<Tag> createAllFromRowSet(final DbRowSet rowSet) {
		return createAllFromRowSet(rowSet, true);
	}

	/**
	 * See {@link #createAllFromRowSet(DbRowSet)}.
	 */
	public static List<Tag> createAllFromRowSet(final DbRowSet rowSet,
		final boolean cleanup) {
		List<Tag> instances = new ArrayList<Tag>();
		Tag inst;

		// Reads from the first row whatever the cursor position. An empty row set gives an empty
		// list, not null.
		rowSet.moveToFirst();
		while(!rowSet.isAfterLast()){

			inst = Tag.getEmptyInstance(rowSet);
			inst.initFromRowSet(rowSet);
			instances.add(inst);
			rowSet.moveToNext();
		}
		// Pass false to keep the row set open for further reads. The rewind above makes any later
		// pass start at the top again.
		if (cleanup) {
			rowSet.cleanup();
		}
		return instances;
	}

	/**
	 * Processes a batch of operations for this model class. See(
	 *  {@link DbHelper#batchProcess(List, String)}.
	 */
	public static void batchProcess(final DbHelper inHelper,
		final List<DbOperation> inOps) throws Exception {
		inHelper.batchProcess(inOps, TABLE_NAME);
	}


	/**
	 * Processes the specified operation for this model class. See
	 *  {@link DbHelper#processOperation(DbOperation, String)}.
	 */
	public static void processOperation(final DbHelper inHelper,
		final DbOperation inOp) throws Exception {
		inHelper.processOperation(inOp, TABLE_NAME);
	}

	/**
	 * Processes the specified operation for this model class. See
	 *  {@link DbHelper#processInsertOperation(DbOperation)}.
	 */
	public static long processInsertOperation(final DbHelper inHelper,
		final DbOperation inOp) throws Exception {
		return inHelper.processInsertOperation(inOp);
	}

	/**
	 * Initializes this model from data coming from the specified database.
	 * See {@link com.galvotor.db.models.BaseModel#initFromRowSet(DbRowSet)}.
	 */
	public void initFromRowSet(final DbRowSet rowSet) {
		// Only columns present in the row set are copied. Absent ones keep their current values,
		// and names not listed below are ignored.
		String[] colNames = rowSet.getColumnNames();
		for (String colName : colNames) {
			//
			// Autogenerated fields
			//
			if (colName.equals(COL_ID)) {
				id = rowSet.getLong(COL_ID);
			} else
			if (colName.equals(COL_NAME)) {
				name = rowSet.getString(COL_NAME);
			}
		}
	}
}
