/*
 * Maps rows of the feed_entries table to FeedEntry objects; each row has a unique uri, a title, a
 * published text value, and optional summary, content and stylesheet text. findById builds a
 * one-entry parameter map and goes through findByParams, which asks the inherited lookup for a
 * DbRowSet and converts it with createFromRowSet. findAllByParams converts every row instead,
 * through createAllFromRowSet. Each conversion creates an empty instance and fills it in
 * initFromRowSet by matching result column names to the COL_ constants. Single and batch
 * operations are forwarded to DbHelper.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.FeedEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseFeedEntry extends BaseModel {

    public static final String TABLE_NAME = "feed_entries";

    public static final String COL_ID = "_id";
    public static final String COL_URI = "uri";
    public static final String COL_TITLE = "title";
    public static final String COL_PUBLISHED = "published";
    public static final String COL_SUMMARY = "summary";
    public static final String COL_CONTENT = "content";
    public static final String COL_STYLESHEET = "stylesheet";

    public static final String Q_COL_ID = "feed_entries._id";
    public static final String Q_COL_URI = "feed_entries.uri";
    public static final String Q_COL_TITLE = "feed_entries.title";
    public static final String Q_COL_PUBLISHED = "feed_entries.published";
    public static final String Q_COL_SUMMARY = "feed_entries.summary";
    public static final String Q_COL_CONTENT = "feed_entries.content";
    public static final String Q_COL_STYLESHEET = "feed_entries.stylesheet";

    /**
     * _id is AUTOINCREMENT, so the database assigns ids on insert and does not reuse them after
     * deletes. uri is UNIQUE, so the database rejects a second row with the same uri, and
     * published is kept as TEXT.
     */
    public static final String CREATE_SQL = "CREATE TABLE feed_entries (_id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT NOT NULL UNIQUE, title TEXT NOT NULL, published TEXT NOT NULL, summary TEXT, content TEXT, stylesheet TEXT);";
    public static final String DELETE_SQL = "DELETE FROM feed_entries;";
    public static final String DROP_SQL = "DROP TABLE IF EXISTS feed_entries;";

    /**
     * Default column list for every lookup overload without an explicit projection; the order here
     * has no effect on initFromRowSet, which matches columns by name.
     */
    public static final String[] PROJECTION = { COL_ID, COL_URI, COL_TITLE, COL_PUBLISHED, COL_SUMMARY, COL_CONTENT, COL_STYLESHEET };

    /**
     * Each value qualifies the column with the table name and aliases it back, for example
     * "feed_entries.uri AS uri", so the result name stays equal to the COL_ constant that
     * initFromRowSet compares against.
     */
    public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();
    static {
        PROJECTION_MAP.put(COL_ID, Q_COL_ID + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_URI, Q_COL_URI + " AS " + COL_URI);
        PROJECTION_MAP.put(COL_TITLE, Q_COL_TITLE + " AS " + COL_TITLE);
        PROJECTION_MAP.put(COL_PUBLISHED, Q_COL_PUBLISHED + " AS " + COL_PUBLISHED);
        PROJECTION_MAP.put(COL_SUMMARY, Q_COL_SUMMARY + " AS " + COL_SUMMARY);
        PROJECTION_MAP.put(COL_CONTENT, Q_COL_CONTENT + " AS " + COL_CONTENT);
        PROJECTION_MAP.put(COL_STYLESHEET, Q_COL_STYLESHEET + " AS " + COL_STYLESHEET);
    }
    public long id;

    public String uri;

    public String title;

    public String published;

    public String summary;

    public String content;

    public String stylesheet;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStylesheet() {
        return stylesheet;
    }

    public void setStylesheet(String stylesheet) {
        this.stylesheet = stylesheet;
    }

    public static FeedEntry findById(DbHelper helper, long id) {
        return findById(helper, PROJECTION, id);
    }

    /**
     * Puts the id into a map under the key "id" and delegates, so the result, or null when nothing
     * matches, comes from findByParams.
     */
    public static FeedEntry findById(DbHelper helper, String[] projection, long id) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        return findByParams(helper, projection, params);
    }

    public static FeedEntry getEmptyInstance(DbRowSet rowSet) {
         return new FeedEntry();
    }

    public static FeedEntry findByParams(DbHelper helper, Map<String, Object> params) {
        return findByParams(helper, PROJECTION, params);
    }

    /**
     * There are two ways to get null: the inherited lookup returns no row set, or the row set is
     * empty. The one-argument createFromRowSet closes the row set before returning.
     */
    public static FeedEntry findByParams(DbHelper helper, String[] projection, Map<String, Object> params) {
        DbRowSet rowSet = findByParams(helper, TABLE_NAME, projection, params);
        if (rowSet == null) return null;
        return createFromRowSet(rowSet);
    }

    public static List<FeedEntry> findAllByParams(DbHelper helper, Map<String, Object> params) {
        return findAllByParams(helper, PROJECTION, params);
    }

    /**
     * Returns null, not an empty list, when the inherited lookup gives no row set; an empty row
     * set gives an empty list.
     */
    public static List<FeedEntry> findAllByParams(DbHelper helper, String[] projection, Map<String, Object> params) {
        DbRowSet rowSet = findByParams(helper, TABLE_NAME, projection, params);
        if (rowSet == null) return null;
        return createAllFromRowSet(rowSet);
    }

    public static DbRowSet findRowSetByParams(DbHelper helper, Map<String, Object> params) {
        return findRowSetByParams(helper, PROJECTION, params);
    }

    /**
     * Unlike the other lookups, nothing here calls cleanup on the row set, so closing it is left
     * to the caller.
     */
    public static DbRowSet findRowSetByParams(DbHelper helper, String[] projection, Map<String, Object> params) {
        return findByParams(helper, TABLE_NAME, projection, params);
    }

    /**
     * Only the first row is read. Passing false for the flag leaves the row set open with the
     * cursor already past that row, so a caller that keeps reading starts at the second row.
     */
    public static FeedEntry createFromRowSet(DbRowSet rowSet, boolean closeRowSetOnCompletion) {
        FeedEntry obj = null;

        rowSet.moveToFirst();
        if (!rowSet.isAfterLast()) {
            obj = FeedEntry.getEmptyInstance(rowSet);
            obj.initFromRowSet(rowSet);
            rowSet.moveToNext();
        }

        if (closeRowSetOnCompletion) rowSet.cleanup();

        return obj;
    }

    public static FeedEntry createFromRowSet(DbRowSet rowSet) {
        return createFromRowSet(rowSet, true);
    }

	public static List<FeedEntry> createAllFromRowSet(DbRowSet rowSet) {
	    return createAllFromRowSet(rowSet, true);
	}

    /**
     * moveToFirst resets the cursor first, so rows a caller already stepped through are read
     * again. With four rows, the list has four entries in row-set order.
     */
    public static List<FeedEntry> createAllFromRowSet(DbRowSet rowSet, boolean closeRowSetOnCompletion) {
        List<FeedEntry> objs = new ArrayList<FeedEntry>();

        rowSet.moveToFirst();

        while (!rowSet.isAfterLast()) {
            FeedEntry obj = FeedEntry.getEmptyInstance(rowSet);
            obj.initFromRowSet(rowSet);
            objs.add(obj);
            rowSet.moveToNext();
        }
        if (closeRowSetOnCompletion) rowSet.cleanup();
        return objs;
    }

    public static void batchProcess(DbHelper helper, List<DbOperation> operations) throws Exception {
        helper.batchProcess(operations, TABLE_NAME);
    }

    public static void processOperation(DbHelper helper, DbOperation operation) throws Exception {
        helper.processOperation(operation, TABLE_NAME);
    }

    public static long processInsertOperation(DbHelper helper, DbOperation operation) throws Exception {
        return helper.processInsertOperation(operation);
    }

    /**
     * Copies each known column present in the row set; summary, content and stylesheet may come
     * back null, since the schema allows it. A column left out of the projection leaves its field
     * unchanged, so a projection of {_id, title} sets only id and title.
     */
    public void initFromRowSet(DbRowSet rowSet) {
        for (String colName : rowSet.getColumnNames()) {
            if (colName.equals(COL_ID)) {
                id = rowSet.getLong(COL_ID);
            }
            else if (colName.equals(COL_URI)) {
                uri = rowSet.getString(COL_URI);
            }
            else if (colName.equals(COL_TITLE)) {
                title = rowSet.getString(COL_TITLE);
            }
            else if (colName.equals(COL_PUBLISHED)) {
                published = rowSet.getString(COL_PUBLISHED);
            }
            else if (colName.equals(COL_SUMMARY)) {
                summary = rowSet.getString(COL_SUMMARY);
            }
            else if (colName.equals(COL_CONTENT)) {
                content = rowSet.getString(COL_CONTENT);
            }
            else if (colName.equals(COL_STYLESHEET)) {
                stylesheet = rowSet.getString(COL_STYLESHEET);
            }
        }
    }
}
