/*
 * Stores menu entries as rows of the Room table menu_items, each linked to its menu by menuId, and
 * builds unsaved rows from the API's MenuItemDto.
 */
package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.galvotor.api.dto.MenuItemDto

@Entity(
    tableName = "menu_items"
)
data class MenuItem(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    val path: String,
    @ColumnInfo(name = "i18n_label")
    val i18nLabel: String,
    @ColumnInfo(name = "i18n_key")
    val i18nKey: String,
    @ColumnInfo(name = "action_type")
    val actionType: String,
    @ColumnInfo(name = "menu_id")
    val menuId: Long,
    @ColumnInfo(name = "parameters_json")
    val parametersJson: String?,
    @ColumnInfo(name = "icon")
    val icon: Long
) {
    /**
     * Leaves id null so Room assigns the key on insert. When the DTO has no parameters,
     * parametersJson is stored as null.
     */
    constructor(dto: MenuItemDto) : this(
        id = null,
        path = dto.path,
        i18nLabel = dto.i18nLabel,
        i18nKey = dto.i18nKey,
        actionType = dto.actionType,
        menuId = dto.menuId,
        parametersJson = dto.parametersJson?.json,
        icon = dto.icon
    )
}
