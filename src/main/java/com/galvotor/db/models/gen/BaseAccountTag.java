/*
 * Maps rows of the account_tags table to AccountTag objects. It also supplies the column names,
 * qualified names and aliases used to build queries on that table. tag_name is not a column here;
 * PROJECTION_MAP takes it from tags.name, so it is only filled when a query includes that table.
 * Finders call the inherited table-level findByParams and hand the row set to createFromRowSet or
 * createAllFromRowSet. Those build models through initFromRowSet and clean the row set up by
 * default. Write operations pass DbOperation objects to DbHelper together with TABLE_NAME.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.AccountTag;
import com.galvotor.db.models.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseAccountTag extends BaseModel {

		
	/**
	 * Together with type, this forms the primary key, so one tag may appear once per type.
	 */
	public long tagId;
	public String type;
	public int position;
	
	/**
	 * Not a column of account_tags. It is filled only when a query selects the tag_name alias,
	 * which PROJECTION_MAP builds from tags.name.
	 */
	public String tagName;

	
	/* Column info */
	
	public static final String COL_TAG_ID = "tag_id";
	public static final String COL_TYPE = "type";
	public static final String COL_POSITION = "position";
	

	public static final String A_COL_TAG_NAME = "tag_name";

	
	/* Qualified column info */
	
	public static final String Q_COL_TAG_ID = "account_tags" + "." + COL_TAG_ID;
	public static final String Q_COL_TYPE = "account_tags" + "." + COL_TYPE;
	public static final String Q_COL_POSITION = "account_tags" + "." + COL_POSITION;
	

	
	/* SQL statements */
	
	public static final String TABLE_NAME = "account_tags";
	
	/**
	 * The composite primary key rejects a second row with the same tag_id and type, but allows the
	 * same tag under different types.
	 */
	public static final String CREATE_SQL = "CREATE TABLE account_tags (tag_id INTEGER NOT NULL, type TEXT NOT NULL, position INTEGER NOT NULL, PRIMARY KEY(tag_id, type));";
	public static final String DROP_SQL = "DROP TABLE IF EXISTS account_tags;";
	public static final String DELETE_SQL = "DELETE FROM account_tags;";
	
	
	/* Misc. info */
	
	public static final String[] PROJECTION = {
		COL_TAG_ID, COL_TYPE, COL_POSITION
	};
	
	
	/**
	 * Maps each output name to a qualified expression with an alias, e.g. tag_id to
	 * "account_tags.tag_id AS tag_id". The tag_name entry reads from tags, so it works only in a
	 * query that includes that table.
	 */
	public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();
	
	static {
		PROJECTION_MAP.put(COL_TAG_ID, Q_COL_TAG_ID + " AS " + COL_TAG_ID);
		PROJECTION_MAP.put(COL_TYPE, Q_COL_TYPE + " AS " + COL_TYPE);
		PROJECTION_MAP.put(COL_POSITION, Q_COL_POSITION + " AS " + COL_POSITION);
		PROJECTION_MAP.put(A_COL_TAG_NAME, "tags.name" + " AS " + A_COL_TAG_NAME);
	}
	
	
	/* Public methods */

	public long getTagId() {
		return tagId;
	}
	public void setTagId(long tagId) {
		this.tagId = tagId;
	}
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	
	public String getTagName() {
		return tagName;
	}
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
	
	
	public static AccountTag getEmptyInstance(DbRowSet rs) {
		return new AccountTag();
	}
	
	public static AccountTag findByParams(DbHelper db, Map<String, Object> params) {
		return findByParams(db, PROJECTION, params);
	}
		
	/**
	 * Returns null when the lookup yields no row set. Otherwise only the first row becomes a
	 * model, and the row set is cleaned up.
	 */
	public static AccountTag findByParams(DbHelper db, String[] projection, Map<String, Object> params) {
		
		DbRowSet rs = findByParams(db, TABLE_NAME, projection, params);

		if (rs == null) {
			return null;
		}
		
		return createFromRowSet(rs);
	}
	
	
	public static List<AccountTag> findAllByParams(DbHelper db, Map<String, Object> params) {
		return findAllByParams(db, PROJECTION, params);
	}
		
	/**
	 * Returns null when the lookup yields no row set, but an empty list when the row set has no
	 * rows, so callers must handle both.
	 */
	public static List<AccountTag> findAllByParams(DbHelper db, String[] projection, Map<String, Object> params) {
		
		DbRowSet rs = findByParams(db, TABLE_NAME, projection, params);

		if (rs == null) {
			return null;
		}
		
		return createAllFromRowSet(rs);
	}
	
	
	public static DbRowSet findRowSetByParams(DbHelper db, Map<String, Object> params) {
		return findRowSetByParams(db, PROJECTION, params);
	}
	
	public static DbRowSet findRowSetByParams(DbHelper db, String[] projection, Map<String, Object> params) {
		return findByParams(db, TABLE_NAME, projection, params);
	}
	
	
	/**
	 * Reads at most the first row, and an empty row set gives null. With clean true the row set is
	 * cleaned up before returning, so callers that still need it must pass false.
	 */
	public static AccountTag createFromRowSet(DbRowSet rs, boolean clean) {
	
		rs.moveToFirst();
		
		AccountTag model = null;
		
		if (!rs.isAfterLast()) {
			model = AccountTag.getEmptyInstance(rs);
			model.initFromRowSet(rs);
			rs.moveToNext();
		}
		
		if (clean) {
			rs.cleanup();
		}
		
		return model;
	}
	
	public static AccountTag createFromRowSet(DbRowSet rs) {
		return createFromRowSet(rs, true);
	}
	
	
	public static List<AccountTag> createAllFromRowSet(DbRowSet rs) {
		return createAllFromRowSet(rs, true);
	}
	
	/**
	 * Builds one model per row in row order: three rows give three AccountTags, zero rows an empty
	 * list.
	 */
	public static List<AccountTag> createAllFromRowSet(DbRowSet rs, boolean clean) {
		
		List<AccountTag> models = new ArrayList<AccountTag>();
		
		rs.moveToFirst();
		
		while (!rs.isAfterLast()) {
			
			AccountTag model = AccountTag.getEmptyInstance(rs);	
			model.initFromRowSet(rs);
			models.add(model);
			rs.moveToNext();
		}
		
		if (clean) {
			rs.cleanup();
		}
		
		return models;
	}
	
	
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
	 * Copies only columns present in the row set; other fields keep their current values. With
	 * PROJECTION, which lacks tag_name, tagName stays as it was, which is null on a fresh
	 * instance.
	 */
	public void initFromRowSet(DbRowSet rs) {
		
		for (String columnName : rs.getColumnNames()) {

			if (columnName.equals(COL_TAG_ID)) {
				tagId = rs.getLong(COL_TAG_ID);
			}
			
			else if (columnName.equals(COL_TYPE)) {
				type = rs.getString(COL_TYPE);
			}
			
			else if (columnName.equals(COL_POSITION)) {
				position = rs.getInt(COL_POSITION);
			}
			
			else if (columnName.equals(A_COL_TAG_NAME)) {
				tagName = rs.getString(A_COL_TAG_NAME);
			}
			
		}
	}

}
