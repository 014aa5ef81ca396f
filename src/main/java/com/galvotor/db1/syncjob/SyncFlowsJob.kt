/*
 * Replaces the locally stored flows with a fresh download of flows, flow events and, for
 * non-anonymous users, flow progress.
 */
package com.galvotor.db1.syncjob

import com.galvotor.api.GalvotorService
import com.galvotor.db1.dao.FlowDao
import com.galvotor.db1.dao.SyncActionDao

class SyncFlowsJob(val webService: GalvotorService,
                   val flowDao: FlowDao,
                   val isAnonymous: Boolean,
                   syncActionDao: SyncActionDao,
                   userInitiated: Boolean = false):
        SyncFromNetworkJob(syncActionDao, TYPE, "{}", userInitiated, TTL) {

    companion object {
        @JvmField val TYPE = "SyncFlowsJob"
        @JvmField val TTL = 5
    }

    override fun sync(): Pair<Int, String?> {
        val flows = webService.flows().body()
        val flowEvents = webService.flowEvents().body()
        // Anonymous sessions skip the progress request and pass null to replaceFlows. The reported
        // count covers flows only, not events or progress.
        val flowProgressList = if (isAnonymous) null else {
            webService.flowProgressList().body()
        }
        flowDao.replaceFlows(flows, flowEvents, flowProgressList)
        return Pair(flows.size, null)
    }

}
