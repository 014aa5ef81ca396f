/*
 * Downloads the full constraint list and replaces the local set with it. No cursor is kept, so the
 * base class stores the action's start value as lastUpdated and reruns the job once that record is
 * stale by TTL or the user asks.
 */
package com.galvotor.db1.syncjob

import com.galvotor.api.GalvotorService
import com.galvotor.db1.dao.ConstraintDao
import com.galvotor.db1.dao.SyncActionDao

class SyncConstraintsJob(val webService: GalvotorService,
                         val constraintDao: ConstraintDao,
                         syncActionDao: SyncActionDao,
                         userInitiated: Boolean = false):
        SyncFromNetworkJob(syncActionDao, TYPE, "{}", userInitiated, TTL) {

    companion object {
        @JvmField val TYPE = "SyncConstraintsJob"
        @JvmField val TTL = 5
    }

    override fun sync(): Pair<Int, String?> {
        val constraints = webService.constraints().body()
        constraintDao.replaceConstraints(constraints)
        return Pair(constraints.size, null)
    }

}
