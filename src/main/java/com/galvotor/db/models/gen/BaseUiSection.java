package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.UiSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of a UiSection row.
 */
public class BaseUiSection extends BaseModel {

	// Column name constants.
		public static final String
			COL_ID = "_id",
			COL_TITLE = "title",
			COL_TYPE = "type",
			COL_POSITION = "position",
			COL_SITE_ID = "site_id",
			COL_PARENT_ID = "parent_id",
			COL_PARAMETERS_JSON = "parameters_json";

	// Qualified column name constants.
		public static final String
			Q_COL_ID = "ui_sections._id",
			Q_COL_TITLE = "ui_sections.title",
			Q_COL_TYPE = "ui_sections.type",
			Q_COL_POSITION = "ui_sections.position",
			Q_COL_SITE_ID = "ui_sections.site_id",
			Q_COL_PARENT_ID = "ui_sections.parent_id",
			Q_COL_PARAMETERS_JSON = "ui_sections.parameters_json";

	/**
	 * Taken from _id. It is 0 on a new instance until setId is called or initFromRowSet sees that
	 * column.
	 */
	public long id;
	public String title;
	public String type;
	public int position;
	/**
	 * site_id is NOT NULL in the table, so a loaded section always carries a site reference here.
	 */
	public long siteId;
	/**
	 * parent_id allows NULL, but this field is a primitive long and can never be null. A new
	 * instance holds 0, and what a NULL column reads as is up to DbRowSet.getLong.
	 */
	public long parentId;
	/**
	 * Kept as raw text. Nothing in this class parses or checks it as JSON, and the column allows
	 * NULL.
	 */
	public String parametersJson;

	// Table name for avoiding typos.
		public static final String
			TABLE_NAME = "ui_sections";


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
					COL_TITLE + " TEXT NOT NULL, " +
					COL_TYPE + " TEXT NOT NULL, " +
					COL_POSITION + " INTEGER NOT NULL, " +
					COL_SITE_ID + " INTEGER NOT NULL, " +
					COL_PARENT_ID + " INTEGER, " +
					COL_PARAMETERS_JSON + " TEXT" +
					");";

	/**
	 * The default projection for building select statements. Default means
	 * unqualified columns. See {@link #PROJECTION_MAP} for column aliasing.
	 */
	public static final String[] PROJECTION = new String[] {
			COL_ID,
			COL_TITLE,
			COL_TYPE,
			COL_POSITION,
			COL_SITE_ID,
			COL_PARENT_ID,
			COL_PARAMETERS_JSON
	};

	/**
	 * Column aliasing map for building programmatic projections. This provides
	 * for the columns provided in the default projection. Projections outside
	 * of the default projection of this model need to come from the derived
	 * model.
	 */
	public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();

	static {
		// Every entry pairs a table-qualified source with an alias equal to the bare name. The
		// alias is what lets initFromRowSet, which compares bare names, still match a joined
		// query.
		PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
		PROJECTION_MAP.put(COL_TITLE, Q_COL_TITLE + " AS " + COL_TITLE);
		PROJECTION_MAP.put(COL_TYPE, Q_COL_TYPE + " AS " + COL_TYPE);
		PROJECTION_MAP.put(COL_POSITION, Q_COL_POSITION + " AS " + COL_POSITION);
		PROJECTION_MAP.put(COL_SITE_ID, Q_COL_SITE_ID + " AS " + COL_SITE_ID);
		PROJECTION_MAP.put(COL_PARENT_ID, Q_COL_PARENT_ID + " AS " + COL_PARENT_ID);
		PROJECTION_MAP.put(COL_PARAMETERS_JSON, Q_COL_PARAMETERS_JSON + " AS " + COL_PARAMETERS_JSON);
	}

	public BaseUiSection() {
		// Does nothing.
	}

	public long getId() {
		return id;
	}

	public void setId(final long inId) {
		id = inId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(final String inTitle) {
		title = inTitle;
	}

	public String getType() {
		return type;
	}

	public void setType(final String inType) {
		type = inType;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(final int inPosition) {
		position = inPosition;
	}

	public long getSiteId() {
		return siteId;
	}

	public void setSiteId(final long inSiteId) {
		siteId = inSiteId;
	}

	public long getParentId() {
		return parentId;
	}

	public void setParentId(final long inParentId) {
		parentId = inParentId;
	}

	public String getParametersJson() {
		return parametersJson;
	}

	public void setParametersJson(final String inParametersJson) {
		parametersJson = inParametersJson;
	}

	/**
	 * Gives the first matching UiSection, or null when none is found.
	 */
	public static UiSection findById(final DbHelper inHelper, final long inId) {
		return findById(inHelper, PROJECTION, inId);
	}

	public static UiSection findById(final DbHelper inHelper,
		final String[] inProjection, final long inId) {
		Map<String, Object> params;

			params = new HashMap<String, Object>();
			params.put("id", inId);

		return findByParams(inHelper, inProjection, params);
	}

	/**
	 * See {@link BaseModel#getEmptyInstance(DbRowSet)}.
	 */
	public static UiSection getEmptyInstance(final DbRowSet rowSet) {
		// The row set is unused; the result is always a new UiSection with default values.
		return new UiSection();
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
	public static UiSection findByParams(final DbHelper inHelper,
		final Map<String, Object> inParams) {
		return findByParams(inHelper, PROJECTION, inParams);
	}

	/**
	 * See {@link #findByParams(DbHelper, Map)}.
	 */
	public static UiSection findByParams(final DbHelper inHelper,
		final String[] inProjection, final Map<String, Object> inParams) {
		DbRowSet rowSet;

		rowSet = findByParams(inHelper, TABLE_NAME, inProjection, inParams);
		// Returns null before touching any cursor when no row set is produced.
		if (rowSet == null) return null;

		// This overload also cleans up the row set, which is then spent.
		return createFromRowSet(rowSet);
	}

	/**
	 * Select all instances based on the specified parameters. If nothing
	 * matches, an empty (non-<code>null</code>) list is returned. See
	 * {@link #findByParams(DbHelper, Map)} for more...
	 */
	public static List<UiSection> findAllByParams(final DbHelper inHelper,
		final Map<String, Object> inParams) {
		return findAllByParams(inHelper, PROJECTION, inParams);
	}

	/**
	 * See {@link #findAllByParams(DbHelper, Map)}.
	 */
	public static List<UiSection> findAllByParams(final DbHelper inHelper,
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
		// The row set is returned unread and not cleaned up; releasing it is left to the caller.
		return findByParams(inHelper, TABLE_NAME, inProjection, inParams);
	}

	/**
	 * Implements the construction/initialize pattern.
	 * See {@link BaseModel#createFromRowSet(DbRowSet)}.
	 */
	public static UiSection createFromRowSet(final DbRowSet rowSet,
		final boolean moveNext) {
		UiSection uiSection = null;
		// Starting from the first row means an earlier cursor move is undone. A row set with no
		// rows gives null.
		rowSet.moveToFirst();

		if(!rowSet.isAfterLast()){
			uiSection = UiSection.getEmptyInstance(rowSet);
			uiSection.initFromRowSet(rowSet);
			rowSet.moveToNext();
		}
		// Only cleanup depends on moveNext. The advance past the row just read happens in every
		// case.
		if (moveNext) {
			rowSet.cleanup();
		}
		return uiSection;
	}

	/**
	 * See {@link #createFromRowSet(DbRowSet, boolean)}.
	 */
	public static UiSection createFromRowSet(final DbRowSet rowSet) {
		return createFromRowSet(rowSet, true);
	}

	/**
	 * Implements the construction/initialize pattern for multiple instances at
	 * once. This will {@link DbRowSet#cleanup()} the
	 * <code>rowSet</code> afterward.
	 */
	public static List<UiSection> createAllFromRowSet(final DbRowSet rowSet) {
		return createAllFromRowSet(rowSet, true);
	}

	/**
	 * See {@link #createAllFromRowSet(DbRowSet)}.
	 */
	public static List<UiSection> createAllFromRowSet(final DbRowSet rowSet,
		final boolean cleanup) {
		List<UiSection> instances = new ArrayList<UiSection>();
		UiSection inst;

		// Rewinds before reading, so every row is collected once. An empty row set returns an
		// empty list.
		rowSet.moveToFirst();
		while(!rowSet.isAfterLast()){

			inst = UiSection.getEmptyInstance(rowSet);
			inst.initFromRowSet(rowSet);
			instances.add(inst);
			rowSet.moveToNext();
		}
		// Passing false keeps the row set open, and another pass would rewind and reread from the
		// first row.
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
		// Touches only fields whose columns appear in the row set. Others keep their prior values,
		// and extra column names are ignored.
		String[] colNames = rowSet.getColumnNames();
		for (String colName : colNames) {
			//
			// Autogenerated fields
			//
			if (colName.equals(COL_ID)) {
				id = rowSet.getLong(COL_ID);
			} else
			if (colName.equals(COL_TITLE)) {
				title = rowSet.getString(COL_TITLE);
			} else
			if (colName.equals(COL_TYPE)) {
				type = rowSet.getString(COL_TYPE);
			} else
			if (colName.equals(COL_POSITION)) {
				position = rowSet.getInt(COL_POSITION);
			} else
			if (colName.equals(COL_SITE_ID)) {
				siteId = rowSet.getLong(COL_SITE_ID);
			} else
			if (colName.equals(COL_PARENT_ID)) {
				parentId = rowSet.getLong(COL_PARENT_ID);
			} else
			if (colName.equals(COL_PARAMETERS_JSON)) {
				parametersJson = rowSet.getString(COL_PARAMETERS_JSON);
			}
		}
	}
}
