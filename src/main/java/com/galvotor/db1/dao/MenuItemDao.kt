/*
 * Replaces the stored menu items with a fresh API list in one transaction. The table is emptied,
 * then each DTO is converted and inserted, so an empty list leaves no menu items.
 */
package com.galvotor.db1.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query
import android.arch.persistence.room.Transaction

import com.galvotor.api.dto.MenuItemDto
import com.galvotor.db1.vo.MenuItem

@Dao
abstract class MenuItemDao {

    @Transaction
    open fun replaceMenuItems(menuItemsDto: List<MenuItemDto>) {
        deleteAllMenuItems()
        menuItemsDto.forEach { replace(MenuItem(it)) }
    }

    @Insert(onConflict = REPLACE)
    abstract fun replace(menu: MenuItem)

    @Query("DELETE FROM menu_items")
    abstract fun deleteAllMenuItems()
}
