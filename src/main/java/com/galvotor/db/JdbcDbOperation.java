/*
 * Turns one DbOperation into a ready-to-run PreparedStatement on a given connection. The
 * operation's flags pick the SQL verb, its table name and selection are written into the SQL text,
 * and its column values and selection arguments are bound as parameters. Column values must come
 * from JdbcColumnValues, whose map supplies both the column list and the bound values.
 */
package com.galvotor.db;

import com.galvotor.api.utils.StringUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class JdbcDbOperation {
    private DbOperation dbo;

    public JdbcDbOperation(DbOperation dbo) {
        this.dbo = dbo;
    }

    /**
     * Flags are tested in the order insert, replace, delete, update, and the first true one wins;
     * if none is set, the result is null.
     */
    public PreparedStatement getPreparedStatement(Connection conn) throws SQLException {
        PreparedStatement ps = null;
        if (dbo.isInsert()) {
            ps = getInsertStatement(conn);
        } else if (dbo.isReplace()) {
            ps = getReplaceStatement(conn);
        } else if (dbo.isDelete()) {
            ps = getDeleteStatement(conn);
        } else if (dbo.isUpdate()) {
            ps = getUpdateStatement(conn);
        }

        return ps;
    }

    public PreparedStatement getDeleteStatement(Connection conn) throws SQLException {
        PreparedStatement ps;

        StringBuilder stmtStr = new StringBuilder();

        stmtStr.append("DELETE FROM ");
        stmtStr.append(dbo.getTableName());
        
        // Without a selection the statement has no WHERE clause, so every row of the table is
        // deleted.
        if (!StringUtils.isEmpty(dbo.getSelection())) {
            stmtStr.append(" WHERE ");
            stmtStr.append(dbo.getSelection());
        }

        ps = conn.prepareStatement(stmtStr.toString());

        String[] whereArgs = dbo.getSelectionArgs();
        if (whereArgs != null) {
            for (int i = 0; i < whereArgs.length; i++) {
                ps.setObject(i + 1, whereArgs[i]);
            }
        }
        
        return ps;
    }

    public PreparedStatement getReplaceStatement(Connection conn) throws SQLException {
        PreparedStatement ps;

        StringBuilder stmtStr = new StringBuilder();

        // In SQLite, INSERT OR REPLACE removes any row that conflicts on a unique key and then
        // inserts the new one.
        stmtStr.append("INSERT OR REPLACE INTO ");
        stmtStr.append(dbo.getTableName());
        stmtStr.append("(");

        // Throws ClassCastException unless the values came from JdbcColumnValues, for example
        // through JdbcDbHelper.newColumnValues.
        JdbcColumnValues ca = (JdbcColumnValues)dbo.getValues();
        // Column names here and the bound values below both come from iterating the same unchanged
        // HashMap, so their orders match, though not necessarily the put order.
        stmtStr.append(StringUtils.join(ca.getData().keySet(), ","));

        List<String> valPlaceholders = new ArrayList<String>();
        // One placeholder per column: columns {a, b} give INSERT OR REPLACE INTO t(a,b) VALUES
        // (?,?).
        for (int idx=0;idx < ca.getData().keySet().size(); idx++) {
            valPlaceholders.add("?");
        }

        stmtStr.append(") VALUES (");
        stmtStr.append(StringUtils.join(valPlaceholders, ","));

        stmtStr.append(")");

        ps = conn.prepareStatement(stmtStr.toString());

        int colIdx = 1;
        for (Object colVal : ca.getData().values()) {
            ps.setObject(colIdx++, colVal);
        }

        return ps;
    }

    /**
     * Same shape as getReplaceStatement but a plain INSERT, so a row that clashes on a unique key
     * makes executeUpdate throw instead of replacing.
     */
    public PreparedStatement getInsertStatement(Connection conn) throws SQLException {
        PreparedStatement ps;

        StringBuilder stmtStr = new StringBuilder();

        stmtStr.append("INSERT INTO ");
        stmtStr.append(dbo.getTableName());
        stmtStr.append("(");

        JdbcColumnValues ca = (JdbcColumnValues)dbo.getValues();
        stmtStr.append(StringUtils.join(ca.getData().keySet(), ","));

        List<String> valPlaceholders = new ArrayList<String>();
        for (int idx=0;idx < ca.getData().keySet().size(); idx++) {
            valPlaceholders.add("?");
        }

        stmtStr.append(") VALUES (");
        stmtStr.append(StringUtils.join(valPlaceholders, ","));

        stmtStr.append(")");

        ps = conn.prepareStatement(stmtStr.toString());

        int colIdx = 1;
        for (Object colVal : ca.getData().values()) {
            ps.setObject(colIdx++, colVal);
        }

        return ps;
    }

    public PreparedStatement getUpdateStatement(Connection conn) throws SQLException {
        PreparedStatement ps;

        StringBuilder stmtStr = new StringBuilder();

        stmtStr.append("UPDATE ");
        stmtStr.append(dbo.getTableName());
        stmtStr.append(" SET ");

        JdbcColumnValues ca = (JdbcColumnValues)dbo.getValues();

        List<String> statements = new ArrayList<String>();
        // Each column becomes "col = ?": values {a, b} with selection "id = ?" give UPDATE t SET a
        // = ?,b = ? WHERE id = ?.
        for (String k : ca.getData().keySet()) {
            statements.add(k + " = ?");
        }
        stmtStr.append(StringUtils.join(statements, ","));

        if (!StringUtils.isEmpty(dbo.getSelection())) {
            stmtStr.append(" WHERE ");
            stmtStr.append(dbo.getSelection());
        }

        ps = conn.prepareStatement(stmtStr.toString());

        int colIdx = 1;
        for (Object colVal : ca.getData().values()) {
            ps.setObject(colIdx++, colVal);
        }

        // selection args follow the SET values
        String[] whereArgs = dbo.getSelectionArgs();
        if (whereArgs != null) {
            for (int i = 0; i < whereArgs.length; i++) {
                // colIdx is one past the last SET value here, so with two columns the first
                // selection argument binds at index 3.
                ps.setObject(colIdx + i, whereArgs[i]);
            }
        }

        return ps;
    }
}
