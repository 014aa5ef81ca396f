/*
 * Turns the fields below into a SQLite query over conferences. Parent rows and closed conferences
 * are always skipped, the rest can be split into past or upcoming at a point seven days before
 * today, and can be filtered by search terms; conditions are ANDed in the order they are added.
 */
package com.galvotor.db1.querybuilder

import android.arch.persistence.db.SupportSQLiteQuery

class ConferenceQueryBuilder(
        var projection: String = "id, name, start, finish, subdomain, host, timezone, icon_uri, json",
        var terms: String? = null,
        var order: String? = null,
        var past: Boolean = false,
        var upcoming: Boolean = false
) {

    fun query(): SupportSQLiteQuery {
        val builder = SqlQuery.Builder("conferences")
                .projection(projection)
        builder.where("is_parent = 0")
        builder.where("current_state != ?", arrayListOf("closed"))

        // An explicit order wins; the past and upcoming default sorts apply only when it is blank.
        var shouldOrderClause = false
        if (!order.isNullOrBlank()) {
            builder.order(order!!)
            shouldOrderClause = true
        }

        if (past) {
            builder.where("(conferences.finish IS NOT NULL AND conferences.finish < date('now', '-7 days'))")
            if (!shouldOrderClause) {
                builder.order("date(conferences.finish) DESC")
            }
        }

        if (upcoming) {
            builder.where("(conferences.finish IS NULL OR conferences.finish >= date('now', '-7 days'))")
            if (!shouldOrderClause) {
                builder.order("conferences.finish IS NULL, date(conferences.finish) ASC")
            }
        }

        if (!terms.isNullOrBlank()) {
            // Terms "dev" become "%dev%", so with LOWER on both sides "DevCon" matches; the
            // pattern is bound twice, once for each placeholder.
            val like = "%${terms}%"
            builder.where("(LOWER(conferences.name) LIKE LOWER(?) OR LOWER(conferences.subdomain) LIKE LOWER(?))", arrayListOf(like, like))
        }

        return builder.build().query()
    }

}
