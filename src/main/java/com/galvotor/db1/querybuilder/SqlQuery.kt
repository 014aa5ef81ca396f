/*
 * Collects the table, projection, WHERE fragments and bound arguments in a Builder, freezes them
 * into a SqlQuery, and renders that as a SimpleSQLiteQuery whose ? placeholders bind to the
 * arguments in the order where() was called.
 */
package com.galvotor.db1.querybuilder

import android.arch.persistence.db.SimpleSQLiteQuery

class SqlQuery(
        val tableName: String,
        val projection: String,
        val joins: String,
        val selection: String,
        val selectionArgs: Array<Any>,
        val order: String?
) {

    fun query(): SimpleSQLiteQuery {
        val builder = StringBuilder()
        // WHERE is always written, so at least one selection must have been added or the SQL is
        // invalid.
        builder.append("SELECT ${projection} FROM ${tableName} ${joins} WHERE ${selection}")
        if (!order.isNullOrBlank()) {
            builder.append(" ORDER BY ${order}")
        }
        return SimpleSQLiteQuery(builder.toString(), selectionArgs)
    }

    class Builder(val tableName: String) {

        var projection: String? = null
        var selections = mutableListOf<String>()
        var selectionArgs = mutableListOf<Any>()
        var order: String? = null
        var joins = mutableListOf<String>()

        fun projection(projection: String): Builder {
            this.projection = projection
            return this
        }

        fun where(selection: String, args: List<Any>? = null): Builder {
            selections.add(selection)
            // A null args list adds a condition with no placeholders.
            args?.let { selectionArgs.addAll(args) }
            return this
        }

        /**
         * Replaces any earlier order rather than appending to it.
         */
        fun order(order: String): Builder {
            this.order = order
            return this
        }

        fun build(): SqlQuery {
            // With no projection set, every column is selected.
            return SqlQuery(tableName, projection ?: "*", joins.joinToString(" "), selections.joinToString(" AND "), selectionArgs.toTypedArray(), order)
        }

    }
}
