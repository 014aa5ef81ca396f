/*
 * Converts rows of the menu_items table into ZMenuItem objects and routes writes to the shared
 * helper. Finder methods put the search parameters in a map and fetch a DbRowSet through the
 * inherited query, then turn it into one object or a list. Each object comes from getEmptyInstance
 * and is filled by initFromRowSet, which also turns the integer flag column into a boolean.
 * Insert, update and batch requests pass DbOperation objects to DbHelper. The column constants,
 * CREATE_SQL and PROJECTION_MAP must agree for rows to load correctly.
 */
package com.galvotor.db.models.gen;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.BaseModel;
import com.galvotor.db.models.ZMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class BaseZMenuItem extends BaseModel {
    public final static String TABLE_NAME = "menu_items";
    public final static String Q_COL_ID = TABLE_NAME + "._id";
    public final static String Q_COL_PATH = TABLE_NAME + ".path";
    public final static String Q_COL_ACTION_TYPE = TABLE_NAME + ".action_type";
    public final static String Q_COL_LABEL = TABLE_NAME + ".label";
    public final static String Q_COL_I18N_KEY = TABLE_NAME + ".i18n_key";
    public final static String Q_COL_LEVEL = TABLE_NAME + ".level";
    public final static String Q_COL_MENU_ID = TABLE_NAME + ".menu_id";
    public final static String Q_COL_AUTHENTICATION_REQUIRED = TABLE_NAME + ".authentication_required";
    public final static String Q_COL_PARAMETERS_JSON = TABLE_NAME + ".parameters_json";
    public final static String Q_COL_ICON = TABLE_NAME + ".icon";
    public final static String COL_ID = "_id";
    public final static String COL_PATH = "path";
    public final static String COL_ACTION_TYPE = "action_type";
    public final static String COL_LABEL = "label";
    public final static String COL_I18N_KEY = "i18n_key";
    public final static String COL_LEVEL = "level";
    public final static String COL_MENU_ID = "menu_id";
    public final static String COL_AUTHENTICATION_REQUIRED = "authentication_required";
    public final static String COL_PARAMETERS_JSON = "parameters_json";
    public final static String COL_ICON = "icon";
    /**
     * Every column except _id is NOT NULL. authentication_required is declared BOOLEAN but is read
     * back as an integer, and icon is stored as an INTEGER.
     */
    public static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT NOT NULL, action_type TEXT NOT NULL, " +
            "label TEXT NOT NULL, i18n_key TEXT NOT NULL, level INTEGER NOT NULL, menu_id INTEGER " +
            "NOT NULL, authentication_required BOOLEAN NOT NULL, parameters_json TEXT NOT NULL, " +
            "icon INTEGER NOT NULL" +
            ");";
    public static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";
    public static final String DELETE_SQL = "DELETE FROM " + TABLE_NAME + ";";
    public static final Map<String, String> PROJECTION_MAP = new HashMap<>();
    /**
     * Default columns for the overloads that take no projection, in table order. Passing a shorter
     * array leaves the omitted fields at their defaults.
     */
    public final static String[] PROJECTION = { COL_ID, COL_PATH, COL_ACTION_TYPE, COL_LABEL,
            COL_I18N_KEY, COL_LEVEL, COL_MENU_ID, COL_AUTHENTICATION_REQUIRED, COL_PARAMETERS_JSON,
            COL_ICON };

    static {
        // Each entry pairs a bare name with its qualified alias, e.g. level becomes
        // "menu_items.level AS level".
        PROJECTION_MAP.put(COL_ID, Q_COL_ID  + " AS " + COL_ID);
        PROJECTION_MAP.put(COL_PATH, Q_COL_PATH  + " AS " + COL_PATH);
        PROJECTION_MAP.put(COL_ACTION_TYPE, Q_COL_ACTION_TYPE  + " AS " + COL_ACTION_TYPE);
        PROJECTION_MAP.put(COL_LABEL, Q_COL_LABEL  + " AS " + COL_LABEL);
        PROJECTION_MAP.put(COL_I18N_KEY, Q_COL_I18N_KEY  + " AS " + COL_I18N_KEY);
        PROJECTION_MAP.put(COL_LEVEL, Q_COL_LEVEL  + " AS " + COL_LEVEL);
        PROJECTION_MAP.put(COL_MENU_ID, Q_COL_MENU_ID  + " AS " + COL_MENU_ID);
        PROJECTION_MAP.put(COL_AUTHENTICATION_REQUIRED, Q_COL_AUTHENTICATION_REQUIRED  + " AS " + COL_AUTHENTICATION_REQUIRED);
        PROJECTION_MAP.put(COL_PARAMETERS_JSON, Q_COL_PARAMETERS_JSON  + " AS " + COL_PARAMETERS_JSON);
        PROJECTION_MAP.put(COL_ICON, Q_COL_ICON  + " AS " + COL_ICON);
    }

    public long id;

    public String path;

    public String actionType;

    public String label;

    public String i18nKey;

    /**
     * Read with getInt, so it is held as an int, while menuId and icon are read with getLong.
     */
    public int level;

    public long menuId;

    /**
     * Filled by decoding the stored integer, where only the value 1 becomes true.
     */
    public boolean authenticationRequired;

    public String parametersJson;

    /**
     * The stored integer is held as a long, with no check on its value here.
     */
    public long icon;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getI18nKey() {
        return i18nKey;
    }

    public void setI18nKey(String i18nKey) {
        this.i18nKey = i18nKey;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getMenuId() {
        return menuId;
    }

    public void setMenuId(long menuId) {
        this.menuId = menuId;
    }

    /**
     * Returns the flag decoded by initFromRowSet, which is true only if the stored value was 1.
     */
    public boolean authenticationRequired() {
        return authenticationRequired;
    }

    public void setAuthenticationRequired(boolean authenticationRequired) {
        this.authenticationRequired = authenticationRequired;
    }

    public String getParametersJson() {
        return parametersJson;
    }

    public void setParametersJson(String parametersJson) {
        this.parametersJson = parametersJson;
    }

    public long getIcon() {
        return icon;
    }

    public void setIcon(long icon) {
        this.icon = icon;
    }

    public static ZMenuItem findById(DbHelper dbh, long id) {
        return findById(dbh, PROJECTION, id);
    }

    /**
     * Delegates with a one-entry params map keyed "id", so the inherited query decides how that
     * key is matched.
     */
    public static ZMenuItem findById(DbHelper dbh, String[] projection, long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        return findByParams(dbh, projection, params);
    }

    public static ZMenuItem getEmptyInstance(DbRowSet rs) {
        return new ZMenuItem();
    }

    public static ZMenuItem findByParams(DbHelper dbh, Map<String, Object> params) {
        return findByParams(dbh, PROJECTION, params);
    }

    /**
     * Null comes back both when the helper returns no row set and when no row matches, so a null
     * result cannot tell these apart. The row set is cleaned up before returning.
     */
    public static ZMenuItem findByParams(DbHelper dbh, String[] projection, Map<String, Object> params) {
        DbRowSet rs = findByParams(dbh, TABLE_NAME, projection, params);

        if (rs == null) {
            return null;
        }

        else {
            return createFromRowSet(rs);
        }
    }

    public static List<ZMenuItem> findAllByParams(DbHelper dbh, Map<String, Object> params) {
        return findAllByParams(dbh, PROJECTION, params);
    }

    /**
     * A null row set gives null, and a query with no matches gives an empty list. Otherwise the
     * list holds one ZMenuItem per row in cursor order.
     */
    public static List<ZMenuItem> findAllByParams(DbHelper dbh, String[] projection, Map<String, Object> params) {
        DbRowSet rs = findByParams(dbh, TABLE_NAME, projection, params);

        if (rs == null) {
            return null;
        }

        else {
            return createAllFromRowSet(rs);
        }
    }

    public static DbRowSet findRowSetByParams(DbHelper dbh, Map<String, Object> params) {
        return findRowSetByParams(dbh, PROJECTION, params);
    }

    /**
     * Skips object creation and hands the raw row set to the caller, who is then responsible for
     * cleaning it up.
     */
    public static DbRowSet findRowSetByParams(DbHelper dbh, String[] projection, Map<String, Object> params) {
        return findByParams(dbh, TABLE_NAME, projection, params);
    }

    /**
     * Rewinds, then reads only the first row. With closeAfterRead false the cursor stays one past
     * that row and the row set remains for the caller to clean up.
     */
    public static ZMenuItem createFromRowSet(DbRowSet rs, boolean closeAfterRead) {
        rs.moveToFirst();
        ZMenuItem obj = null;

        if (!rs.isAfterLast()) {
            obj = ZMenuItem.getEmptyInstance(rs);
            obj.initFromRowSet(rs);
            rs.moveToNext();
        }

        if (closeAfterRead) rs.cleanup();

        return obj;
    }

    public static ZMenuItem createFromRowSet(DbRowSet rs) {
        return createFromRowSet(rs, true);
    }

    public static List<ZMenuItem> createAllFromRowSet(DbRowSet rs) {
        return createAllFromRowSet(rs, true);
    }

    /**
     * Walks the cursor from the first row until isAfterLast, creating a new object per row. It
     * cleans up afterwards only if asked, and the one-argument overload passes true.
     */
    public static List<ZMenuItem> createAllFromRowSet(DbRowSet rs, boolean closeAfterRead) {
        List<ZMenuItem> objs = new ArrayList<>();
        rs.moveToFirst();

        while (!rs.isAfterLast()) {
            ZMenuItem obj = ZMenuItem.getEmptyInstance(rs);
            obj.initFromRowSet(rs);
            objs.add(obj);
            rs.moveToNext();
        }

        if (closeAfterRead) rs.cleanup();

        return objs;
    }

    public static void batchProcess(DbHelper dbh, List<DbOperation> operations) throws Exception {
        dbh.batchProcess(operations, TABLE_NAME);
    }

    public static void processOperation(DbHelper dbh, DbOperation operation) throws Exception {
        dbh.processOperation(operation, TABLE_NAME);
    }

    /**
     * Returns the helper's long result unchanged, and any exception from the helper propagates.
     */
    public static long processInsertOperation(DbHelper dbh, DbOperation operation) throws Exception {
        return dbh.processInsertOperation(operation);
    }

    /**
     * Copies only the columns present in the current row, and unknown names are ignored. With a
     * projection of { COL_ID, COL_LABEL }, for instance, level stays 0 on a fresh instance.
     */
    public void initFromRowSet(DbRowSet rs) {
        for (String col : rs.getColumnNames()) {
            if (col.equals(COL_ID)) {
                id = rs.getLong(COL_ID);
            }

            else if (col.equals(COL_PATH)) {
                path = rs.getString(COL_PATH);
            }

            else if (col.equals(COL_ACTION_TYPE)) {
                actionType = rs.getString(COL_ACTION_TYPE);
            }

            else if (col.equals(COL_LABEL)) {
                label = rs.getString(COL_LABEL);
            }

            else if (col.equals(COL_I18N_KEY)) {
                i18nKey = rs.getString(COL_I18N_KEY);
            }

            else if (col.equals(COL_LEVEL)) {
                level = rs.getInt(COL_LEVEL);
            }

            else if (col.equals(COL_MENU_ID)) {
                menuId = rs.getLong(COL_MENU_ID);
            }

            else if (col.equals(COL_AUTHENTICATION_REQUIRED)) {
                // Any stored value other than 1 gives false, so 0 is false and so are 2 and -1.
                authenticationRequired = rs.getInt(COL_AUTHENTICATION_REQUIRED) == 1;
            }

            else if (col.equals(COL_PARAMETERS_JSON)) {
                parametersJson = rs.getString(COL_PARAMETERS_JSON);
            }

            else if (col.equals(COL_ICON)) {
                icon = rs.getLong(COL_ICON);
            }
        }
    }
}
