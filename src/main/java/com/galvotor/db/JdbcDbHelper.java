/*
 * Implements DbHelper on a single JDBC Connection supplied and closed by the caller. Reads turn a
 * QueryBuilder or a table, columns and selection map into a SqlQuery, bind its string arguments in
 * order and hand the ResultSet to a JdbcDbRowSet. Writes wrap each DbOperation in a
 * JdbcDbOperation, which builds the PreparedStatement. executeSqlStatements and batchProcess run
 * all their work in one transaction and then restore autocommit, while processOperation and
 * processInsertOperation run under whatever autocommit mode the connection has.
 */
package com.galvotor.db;

import com.galvotor.db.querybuilders.QueryBuilder;
import com.galvotor.db.querybuilders.SqlQuery;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class JdbcDbHelper implements DbHelper{
    private String dbId;
    private Connection conn;

    public JdbcDbHelper(Connection conn, String dbId) {
        this.conn = conn;
        this.dbId = dbId;
    }

    @Override
    public String getDbId() {
        return dbId;
    }

    public void executeSqlStatements(List<String> statements) throws SQLException {
        PreparedStatement ps = null;

        try {
            // With autocommit off the whole list is one transaction, so a failure partway through
            // leaves none of the statements applied.
            conn.setAutoCommit(false);

            for (String sql : statements) {
                ps = conn.prepareStatement(sql);

                ps.executeUpdate();
                
                // Frees each statement before the next one is prepared; the finally block may
                // close the last one again, which JDBC treats as a no-op.
                ps.close();
            }

            conn.commit();
        } catch (SQLException e) {
            if (conn != null) {
                System.err.print("Transaction is being rolled back");
                // Undoes every statement already run in this call, then rethrows so the caller
                // sees the original error.
                conn.rollback();
            }
            throw e;
        } finally {
            if (ps != null) {
                ps.close();
            }
            if (conn != null) {
                // Restored on success and failure alike, so later single-statement calls commit on
                // their own.
                conn.setAutoCommit(true);
            }
        }
    }

    @Override
    public ColumnValues newColumnValues() {
        return new JdbcColumnValues();
    }

    @Override
    public void notifyChange(String... notifyUris) {
    }

    @Override
    public void batchProcess(final List<DbOperation> ops, final String... notifyUris) throws SQLException {
        PreparedStatement ps = null;

        try {
            conn.setAutoCommit(false);

            for (DbOperation op : ops) {
                JdbcDbOperation jdbcOp = new JdbcDbOperation(op);
                ps = jdbcOp.getPreparedStatement(conn);
                ps.executeUpdate();

                ps.close();
            }

            conn.commit();
        } catch (SQLException e) {
            if (conn != null) {
                System.err.print("Transaction is being rolled back");
                conn.rollback();
            }
            throw e;
        } finally {
            if (ps != null) {
                ps.close();
            }
            if (conn != null) {
                conn.setAutoCommit(true);
            }
        }
    }

    @Override
    public DbRowSet query(QueryBuilder qb) throws SQLException {
        return query(qb.getSqlQuery());
    }

    @Override
    public DbRowSet query(String table, String[] cols, Map<String, Object> selections) throws SQLException {
        QueryBuilder qb = QueryBuilder.forTable(table, cols, selections);
        return query(qb);
    }

    @Override
    public DbRowSet query(SqlQuery query) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            ps = conn.prepareStatement(query.toSql());
            // JDBC parameters are 1-based; arguments bind as strings in list order, so args
            // ["6","abc"] fill the first and second ? respectively.
            int colIdx = 1;
            List<String> args = query.getSelectionArgs();
            for (String selArg : args) {
                ps.setObject(colIdx++, selArg );
            }

            rs = ps.executeQuery();
            return new JdbcDbRowSet(rs);
        } finally {
            if (rs != null) {
                rs.close();
            }

            if (ps != null) {
                ps.close();
            }
        }
    }

    @Override
    public void processOperation(final DbOperation op, final String... notifyUris) throws Exception {
        PreparedStatement ps = null;

        try {
            JdbcDbOperation jdbcOp = new JdbcDbOperation(op);
            ps = jdbcOp.getPreparedStatement(conn);
            ps.executeUpdate();

            ps.close();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
    }

    @Override
    public long processInsertOperation(final DbOperation op) throws Exception {
        PreparedStatement ps = null;

        try {
            JdbcDbOperation jdbcOp = new JdbcDbOperation(op);
            ps = jdbcOp.getPreparedStatement(conn);

            int affectedRows = ps.executeUpdate();

            if (affectedRows == 0) {
                throw new SQLException("Creating user failed, no rows affected.");
            }

            // Zero changed rows already failed above; here the first column of the first
            // generated-key row becomes the new id, and an empty key set is also a failure.
            try (ResultSet generatedKeys = ps.getGeneratedKeys()) {
                if (generatedKeys.next()) {
                    return generatedKeys.getLong(1);
                }
                else {
                    throw new SQLException("Creating user failed, no ID obtained.");
                }
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
    }
}
