/*
 * Keeps notification settings as rows of the Room table notification_settings. Each row ties an
 * action type id to a notification type and a delivery string.
 */
package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.galvotor.api.dto.NotificationSettingDto

@Entity(
    tableName = "notification_settings"
)
data class NotificationSetting(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    @ColumnInfo(name = "action_type_id")
    val actionTypeId: Long,
    @ColumnInfo(name = "notification_type")
    val notificationType: String,
    val delivery: String
) {
    /**
     * Copies the DTO's fields and leaves id null, so each insert gets a new generated key.
     */
    constructor(
        dto: NotificationSettingDto
    ) : this(
        id = null,
        actionTypeId = dto.actionTypeId,
        notificationType = dto.notificationType,
        delivery = dto.delivery
    )
}
