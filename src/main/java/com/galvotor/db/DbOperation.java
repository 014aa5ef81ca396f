/*
 * Describes one write to a single named table without running it. A static factory fixes one of
 * four type codes, then the caller attaches ColumnValues and an optional where clause, and an
 * executor reads them back through the getters and the is-methods.
 */
package com.galvotor.db;

/**
 * A platform-neutral insert/update/delete/replace on one table of the conference database: readers and models
 * build them, JdbcDbOperation and dbext.AndroidDbOperation turn them into statements.
 */
public class DbOperation {
    public static final int TYPE_INSERT = 1;
    public static final int TYPE_UPDATE = 2;
    public static final int TYPE_DELETE = 3;
    public static final int TYPE_REPLACE = 4;

    private final int type;
    private final String tableName;
    private ColumnValues values;
    private String selection;
    private String[] selectionArgs;

    private DbOperation(int type, String tableName) {
        this.type = type;
        this.tableName = tableName;
    }

    public static DbOperation newInsert(String tableName) {
        return new DbOperation(TYPE_INSERT, tableName);
    }

    public static DbOperation newUpdate(String tableName) {
        return new DbOperation(TYPE_UPDATE, tableName);
    }

    public static DbOperation newDelete(String tableName) {
        return new DbOperation(TYPE_DELETE, tableName);
    }

    public static DbOperation newReplace(String tableName) {
        return new DbOperation(TYPE_REPLACE, tableName);
    }

    public String getTableName() {
        return tableName;
    }

    public ColumnValues getValues() {
        return values;
    }

    public void setColumnValues(ColumnValues values) {
        this.values = values;
    }

    public String getSelection() {
        return selection;
    }

    public String[] getSelectionArgs() {
        return selectionArgs;
    }

    /** The where clause with one "?" per argument; the arguments are bound as strings. */
    public void setSelection(String selection, Object... args) {
        this.selection = selection;
        // Only an explicit null array reaches this branch; a call with no arguments passes an
        // empty array and so leaves an empty, non-null selectionArgs.
        if (args == null) {
            this.selectionArgs = null;
            return;
        }
        this.selectionArgs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            // Each argument becomes its String.valueOf text and a null argument stays null, so
            // setSelection("_id = ? AND weight > ?", 5L, 2) stores {"5", "2"}.
            this.selectionArgs[i] = args[i] == null ? null : String.valueOf(args[i]);
        }
    }

    public boolean isInsert() {
        return type == TYPE_INSERT;
    }

    public boolean isUpdate() {
        return type == TYPE_UPDATE;
    }

    public boolean isDelete() {
        return type == TYPE_DELETE;
    }

    public boolean isReplace() {
        return type == TYPE_REPLACE;
    }
}
