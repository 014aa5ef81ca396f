/*
 * Records sync operations as rows of the Room table sync_actions. Each new action starts in
 * STATE_LOADING, with start set to the current time. Callers check staleness from start with
 * isOutdated, or from finish with isFinishOutdated; both parse the stored time strings with
 * getTimeMillis.
 */
package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.galvotor.api.utils.DateUtils.getTimeMillis
import com.galvotor.db1.util.DateUtils

@Entity(
    tableName = "sync_actions"
)
data class SyncAction(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val type: String,
    @ColumnInfo(name = "args_json")
    val argsJson: String,
    val state: Int = STATE_LOADING,
    val start: String = DateUtils.currentTime(),
    val finish: String? = null,
    @ColumnInfo(name = "user_initiated")
    val userInitiated: Boolean = false,
    @ColumnInfo(name = "download_count")
    val downloadCount: Int = 0,
    @ColumnInfo(name = "last_updated")
    val lastUpdated: String? = null,
    val error: String? = null
) {
    companion object {
        const val STATE_LOADING = 1
        const val STATE_SUCCESSFUL = 2
        const val STATE_FAILED = 3
    }

    // ttl is given in minutes
    fun isOutdated(ttl: Int = 5): Boolean {
        // With the default ttl of 5, the deadline is now minus 300000 ms, so an action started
        // more than five minutes ago is outdated.
        val deadLine = System.currentTimeMillis() - (ttl * 60 * 1000)
        return getTimeMillis(start) < deadLine
    }

    // An action that has not finished yet counts as outdated
    fun isFinishOutdated(ttlSeconds: Int = 5): Boolean {
        if (finish.isNullOrBlank()) {
            return true
        }
        val finish = getTimeMillis(finish)
        val now = System.currentTimeMillis()
        // With the default of 5 seconds, a finish more than 5000 ms ago counts as outdated.
        return (now - finish) > (ttlSeconds * 1000)
    }
}
