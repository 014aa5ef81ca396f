/*
 * Turns clause fragments into one SELECT statement plus its positional arguments. Callers create a
 * Builder with a table name, add joins, WHERE fragments with their arguments, order, limit and
 * grouping, then call build. The SqlQuery copies that state and joins the fragments with AND, and
 * toSql assembles the text in a fixed clause order. A non-empty raw query replaces the whole
 * assembled statement. The argument list is shared by reference between builder and query, and its
 * order must follow the order of the ? placeholders in the WHERE text.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SqlQuery {

    private String tableName;
    /**
     * Every where fragment, already wrapped in parentheses, joined with AND; it is fixed at
     * construction, so where calls made on the builder afterwards do not reach it.
     */
    private String selection;
    private List<String> selectionArgs;
    private String[] projection;
    private Map<String, String> projectionMap;
    private List<String> joins;
    private String order;
    /**
     * Null means no LIMIT clause; zero is still emitted as LIMIT 0.
     */
    private Integer limit;
    private String groupBy;
    private String rawQuery;
    private boolean distinct;

    public SqlQuery(Builder sqlBuilder) {
        tableName = sqlBuilder.tableName;
        selection = StringUtils.join(sqlBuilder.selections, " AND ");
        // This is the builder's own list object, not a copy, so arguments added after build also
        // show up here while the selection text above stays unchanged.
        selectionArgs = sqlBuilder.selectionArgs;
        projection = sqlBuilder.projection;
        projectionMap = sqlBuilder.projectionMap;
        joins = sqlBuilder.joins;
        order = sqlBuilder.order;
        limit = sqlBuilder.limit;
        groupBy = sqlBuilder.groupBy;
        rawQuery = sqlBuilder.rawQuery;
        distinct = sqlBuilder.distinct;
    }

    /**
     * Emits SELECT, projection, FROM, joins, WHERE, GROUP BY, ORDER BY and LIMIT in that order,
     * skipping absent parts. Example: table tags, no projection, one where("tags._id = ?", 5) and
     * limit 10 give SELECT * FROM tags WHERE (tags._id = ?) LIMIT 10.
     */
    public String toSql() {
        if (StringUtils.isEmpty(rawQuery)) {
            StringBuilder builder = new StringBuilder();
            builder.append("SELECT ");

            if (distinct) {
                builder.append("DISTINCT ");
            }

            if (projection == null || projection.length == 0) {
                builder.append("*");
            } else if (projection != null && projection.length == 1 && projection[0].equals("count(*)")) {
                builder.append("count(*)");
            } else if (projectionMap == null) {
                builder.append(StringUtils.join(projection, ", "));
            } else {
                // Each requested name is replaced by the map's value for it, keeping the requested
                // order; with a map entry _id to tags._id, the projection {_id} renders as
                // tags._id.
                List<String> qualifiedColumns = new ArrayList<>();

                for (String column : projection) {
                    qualifiedColumns.add(projectionMap.get(column));
                }

                builder.append(StringUtils.join(qualifiedColumns, ", "));
            }

            builder.append(" FROM ");
            builder.append(tableName);

            // Joins are written in the order they were added and come before WHERE, so any ? in
            // join text would consume the first arguments, which belong to the WHERE fragments.
            if (joins != null && !joins.isEmpty()) {
                for (String join : joins) {
                    builder.append(" ");
                    builder.append(join);
                }
            }

            if (! StringUtils.isEmpty(selection)) {
                builder.append(" WHERE ");
                builder.append(selection);
            }

            if (! StringUtils.isEmpty(groupBy)) {
                builder.append(" GROUP BY ");
                builder.append(groupBy);
            }

            if (! StringUtils.isEmpty(order)) {
                builder.append(" ORDER BY ");
                builder.append(order);
            }

            if (limit != null) {
                builder.append(" LIMIT ");
                builder.append(limit);
            }

            return builder.toString();
        } else {
            // With a raw query, projection, joins, selection, grouping, order and limit are all
            // ignored.
            return rawQuery;
        }
    }

    public List<String> getSelectionArgs() {
        return selectionArgs;
    }

    /**
     * Arguments are already strings, converted by where, so this only changes the container type.
     */
    public String[] getSelectionArgsArray() {
        return selectionArgs.toArray(new String[selectionArgs.size()]);
    }

    // the builder itself is returned to the QueryBuilder so that it can further
    // customize the SQL before the actual query is run
    public static class Builder {
        private String tableName;
        private String[] projection;
        private Map<String, String> projectionMap;
        /**
         * Joins, selections and arguments start as empty lists so the add methods need no null
         * checks; the other fields stay null until set, which toSql reads as clause absent.
         */
        private List<String> joins = new ArrayList<>();
        private List<String> selections = new ArrayList<>();
        private List<String> selectionArgs = new ArrayList<>();
        private String order;
        private Integer limit;
        private String groupBy;
        private String rawQuery;
        private boolean distinct;

        public Builder(String tableName) {
            this.tableName = tableName;
        }

        public Builder projection(String[] columns) {
            projection = columns;
            return this;
        }

        /**
         * Adds a join only if the identical string is not already present, so several read steps
         * may request the same join and it is written once; differently worded joins of one table
         * are both kept.
         */
        public Builder joins(String join) {
            if (! joins.contains(join)) {
                joins.add(join);
            }

            return this;
        }

        /**
         * Parentheses keep an OR inside a fragment from binding across the AND that combines
         * fragments; each argument is stored as its String.valueOf text. Example: where("a = ? OR
         * b = ?", 1, 2) adds (a = ? OR b = ?) and the arguments "1" and "2". A null varargs array
         * adds no arguments.
         */
        public Builder where(String selection, Object... selectionArgs) {
            selections.add("(" + selection + ")");

            if (selectionArgs != null) {
                for (int i = 0; i < selectionArgs.length; i++) {
                    this.selectionArgs.add(String.valueOf(selectionArgs[i]));
                }
            }

            return this;
        }

        public Builder order(String order) {
            this.order = order;
            return this;
        }

        public Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        public Builder groupBy(String groupBy) {
            this.groupBy = groupBy;
            return this;
        }

        public String getTableName() {
            return tableName;
        }

        public String[] getProjection() {
            return projection;
        }

        public void setProjectionMap(Map<String, String> projectionMap) {
            this.projectionMap = projectionMap;
        }

        /**
         * Once this is non-empty, toSql returns it and ignores every other clause.
         */
        public void setRawQuery(String rawSql) {
            rawQuery = rawSql;
        }

        public void setDistinct(boolean distinct) {
            this.distinct = distinct;
        }

        /**
         * Each call makes a new SqlQuery from the current state, and every query built shares this
         * builder's argument list.
         */
        public SqlQuery build() {
            return new SqlQuery(this);
        }
    }

}
