/*
 * Reads and writes the sync_actions log: callers record each sync attempt with replaceSyncAction
 * and watch recent attempts by type. Time windows are computed in SQLite by turning start and
 * finish into epoch seconds with strftime. pendingActionsWithState folds the pending list into a
 * single state, message and failure list.
 */
package com.galvotor.db1.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query

import com.galvotor.db1.Resource
import com.galvotor.db1.vo.SyncAction

import io.reactivex.Flowable

// Sync action states: 1 = loading, 2 = success, 3 = error
@Dao
abstract class SyncActionDao {

    /**
     * Only user-initiated errors that finished within the last 10 seconds are returned, so each
     * failure is surfaced briefly and drops out the next time the query runs.
     */
    @Query("SELECT * FROM sync_actions WHERE type IN (:types) AND state = 3 AND user_initiated = 1 AND finish IS NOT NULL AND (strftime('%s', 'now') - strftime('%s', finish)) <= 10 ORDER BY id ASC")
    abstract fun failedSyncActions(types: List<String>): Flowable<List<SyncAction>>

    @Query("SELECT count(*) FROM sync_actions WHERE type IN (:types) AND state = 1 AND (strftime('%s', 'now') - strftime('%s', start)) <= 90 ORDER BY id ASC")
    abstract fun loadingSyncActionCount(types: List<String>): Flowable<Int>

    /**
     * Returns loading actions and user-initiated errors started within the last 90 seconds; older
     * ones are treated as stale and ignored.
     */
    @Query("SELECT * FROM sync_actions WHERE type IN (:types) AND (state = 1 OR (state = 3 AND user_initiated = 1)) AND (strftime('%s', 'now') - strftime('%s', start)) <= 90 ORDER BY id ASC")
    abstract fun pendingSyncActions(types: List<String>): Flowable<List<SyncAction>>

    @Query("SELECT * FROM sync_actions WHERE type = :type AND args_json = :argsJson AND state = 1 ORDER BY id DESC LIMIT 1")
    abstract fun loadingSyncAction(type: String, argsJson: String): SyncAction?

    @Query("SELECT * FROM sync_actions WHERE type = :type AND args_json = :argsJson AND state = 2 AND last_updated IS NOT NULL ORDER BY id DESC LIMIT 1")
    abstract fun successfulSyncAction(type: String, argsJson: String): SyncAction?

    @Query("SELECT * FROM sync_actions WHERE type = :type AND args_json = :argsJson AND state IN (1, 2) ORDER BY id DESC LIMIT 1")
    abstract fun successfulOrLoadingSyncAction(type: String, argsJson: String): SyncAction?

    @Query("SELECT * FROM sync_actions WHERE type = :type LIMIT 1")
    abstract fun findSyncActionByType(type: String): SyncAction?

    @Insert(onConflict = REPLACE)
    abstract fun replaceSyncAction(action: SyncAction): Long

    fun pendingActionsWithState(types: List<String>): Flowable<Triple<Resource.State, String?, List<SyncAction>>> {
        return pendingSyncActions(types).flatMap { actions ->
            if (actions.isNotEmpty()) {
                // Any loading action wins. For example, [loading, error A, error B] gives LOADING
                // with B's error message and the list [A, B], while a list of only errors gives
                // ERROR.
                val indeterminateAction = actions.firstOrNull { it.state == 1 }
                val state = if (indeterminateAction != null) Resource.State.LOADING else Resource.State.ERROR

                val failedActions = actions.filter { it.state == 3 }
                Flowable.just(Triple(state, failedActions.lastOrNull()?.error, failedActions))
            } else {
                // No pending actions within the window maps to SUCCESS with no message and an
                // empty list.
                Flowable.just(Triple(Resource.State.SUCCESS, null, mutableListOf<SyncAction>()))
            }
        }
    }
}
