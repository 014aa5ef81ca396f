/*
 * Builds menu item sync jobs and passes them to the shared job manager. The userInitiated flag
 * goes to the job unchanged.
 */
package com.galvotor.db1.repository

import com.galvotor.api.GalvotorService
import com.galvotor.db1.dao.MenuItemDao
import com.galvotor.db1.dao.SyncActionDao
import com.galvotor.db1.syncjob.SyncJobManager
import com.galvotor.db1.syncjob.SyncMenuItemsJob

class MenuItemRepository(
    val webService: GalvotorService,
    val menuItemDao: MenuItemDao,
    val syncActionDao: SyncActionDao,
    val syncJobManager: SyncJobManager
) {
    fun syncMenuItems(userInitiated: Boolean = false) {
        syncJobManager.runJob(syncMenuItemsJob(userInitiated))
    }

    /**
     * Builds a new job on every call, and because it is public, callers can also run the job
     * themselves.
     */
    fun syncMenuItemsJob(userInitiated: Boolean = false): SyncMenuItemsJob {
        return SyncMenuItemsJob(
            webService,
            menuItemDao,
            syncActionDao,
            userInitiated
        )
    }
}
