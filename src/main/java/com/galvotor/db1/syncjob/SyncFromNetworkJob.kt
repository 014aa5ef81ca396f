/*
 * Base for jobs that pull data from the server and log each attempt as a SyncAction keyed by type
 * and argsJson. execute first asks isOutdated, then records a started action, runs the subclass's
 * sync, and finally saves the action as succeeded (state 2) or failed (state 3). The stored
 * lastUpdated feeds both the staleness check and lastUpdated, which incremental subclasses use as
 * their request cursor.
 */
package com.galvotor.db1.syncjob

import com.galvotor.api.GalvotorError
import com.galvotor.api.utils.DateUtils as ApiDateUtils
import com.galvotor.db1.dao.SyncActionDao
import com.galvotor.db1.util.DateUtils
import com.galvotor.db1.util.ErrorUtils
import com.galvotor.db1.vo.SyncAction

abstract class SyncFromNetworkJob(val syncActionDao: SyncActionDao,
                                  val type: String,
                                  val argsJson: String,
                                  val userInitiated: Boolean,
                                  val ttl: Int,
                                  val serverUpdatedTime: String? = null):
    SyncJob1() {

    abstract fun sync(): Pair<Int, String?>

    override fun execute() {
        if (!isOutdated()) {
            return
        }

        var syncAction = SyncAction(type = type, argsJson = argsJson,
                                    userInitiated = userInitiated)
        // The returned id is carried into the action that the finally block writes.
        syncAction = syncAction.copy(id = syncActionDao.replaceSyncAction(syncAction))
        try {
            val (count, lastUpdated) = sync()
            syncAction = syncAction.copy(state = 2,
                                         finish = DateUtils.currentTime(),
                                         downloadCount = count,
                                         lastUpdated = lastUpdated ?: syncAction.start)
        } catch (e: GalvotorError) {
            syncAction = syncAction.copy(state = 3,
                                         finish = DateUtils.currentTime(),
                                         error = e.errorBody)
            // The failure is recorded before rethrowing, so callers still see the error.
            throw e
        } catch (e: Exception) {
            syncAction = syncAction.copy(state = 3,
                                         finish = DateUtils.currentTime(),
                                         error = e.toString() + "\n" + ErrorUtils.stackTraceString(e))
            throw e
        } finally {
            syncActionDao.replaceSyncAction(syncAction)
        }

    }

    open fun isOutdated(): Boolean {
        val successful = syncActionDao.successfulSyncAction(type, argsJson)
        val loading = syncActionDao.loadingSyncAction(type, argsJson)

        // For example, if the last success has a lastUpdated earlier than serverUpdatedTime, the
        // millisecond comparison marks the job outdated. An equal or later value does not.
        val outdated = if (successful == null || userInitiated) true else {
            if (serverUpdatedTime.isNullOrBlank()) {
               successful.isOutdated(ttl)
            } else {
                val serverUpdatedTimeMillis = ApiDateUtils.getTimeMillis(serverUpdatedTime)
                val lastUpdatedMillis = ApiDateUtils.getTimeMillis(successful.lastUpdated)
                serverUpdatedTimeMillis > lastUpdatedMillis
            }
        }

        // A loading record blocks a new run unless it is itself stale by isOutdated(5).
        return outdated && (loading == null || loading.isOutdated(5))
    }

    fun lastUpdated(): String {
        // Without a successful record, incremental jobs request everything since this fixed early
        // timestamp.
        return syncActionDao.successfulSyncAction(type, argsJson)?.lastUpdated ?:
            "2001-01-01T00:00:00.000000Z"
    }

}
