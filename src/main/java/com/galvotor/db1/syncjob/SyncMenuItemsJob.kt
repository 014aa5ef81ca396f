/*
 * Downloads all menu items from the web service and hands the whole list to the DAO's replace
 * method; the base SyncFromNetworkJob receives this job's type, its TTL and the empty "{}" params
 * string.
 */
package com.galvotor.db1.syncjob

import com.galvotor.api.GalvotorService
import com.galvotor.db1.dao.MenuItemDao
import com.galvotor.db1.dao.SyncActionDao

class SyncMenuItemsJob(
    val webService: GalvotorService,
    val menuItemDao: MenuItemDao,
    syncActionDao: SyncActionDao,
    userInitiated: Boolean = false
) :
    SyncFromNetworkJob(syncActionDao, TYPE, "{}", userInitiated, TTL) {

    companion object {
        const val TYPE = "SyncMenuItemsJob"
        const val TTL = 5
    }

    override fun sync(): Pair<Int, String?> {
        val menuItemsDto = webService.menuItems1().body()

        menuItemDao.replaceMenuItems(menuItemsDto)

        return Pair(menuItemsDto.size, null)
    }
}
