/*
 * Turns DbHelper query results into values by running a block on each row of the returned
 * DbRowSet. findAll collects every row's value, and findOne keeps only the last. Both move to the
 * first row, loop until isAfterLast, then call cleanup, so the block should read the current row
 * without moving the cursor or rows get skipped.
 */
package com.galvotor.db.dao

import com.galvotor.db.DbHelper
import com.galvotor.db.DbRowSet

open class BaseDao(val dbHelper: DbHelper) {

    fun findByParams(tableName: String, projection: Array<String>, params: Map<String, Any?>): DbRowSet {
        return dbHelper.query(tableName, projection, params)
    }

    fun <T> findAll(tableName: String, projection: Array<String>, params: Map<String, Any?>, block: (DbRowSet) -> T): List<T> {
        val results: MutableList<T> = mutableListOf()

        val rawResults = findByParams(tableName, projection, params)

        rawResults.moveToFirst()

        while (!rawResults.isAfterLast) {
            results.add(block(rawResults))
            rawResults.moveToNext()
        }

        rawResults.cleanup()

        return results
    }

    // Walks every row; the result of the last row is returned.
    fun <T> findOne(tableName: String, projection: Array<String>, params: Map<String, Any?>, block: (DbRowSet) -> T): T? {
        // Stays null when the query returns no rows, so an empty result gives null.
        var item: T? = null

        val rawResults = findByParams(tableName, projection, params)

        rawResults.moveToFirst()

        while (!rawResults.isAfterLast) {
            item = block(rawResults)
            rawResults.moveToNext()
        }

        rawResults.cleanup()

        return item
    }

}
