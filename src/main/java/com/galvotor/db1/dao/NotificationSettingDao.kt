/*
 * Stores notification settings from the API and looks one up by type and delivery channel; replace
 * clears the table and reinserts the list atomically.
 */
package com.galvotor.db1.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.Transaction

import com.galvotor.api.dto.NotificationSettingDto
import com.galvotor.db1.vo.NotificationSetting

@Dao
abstract class NotificationSettingDao {

    @Transaction
    open fun replace(notificationSettingsDto: List<NotificationSettingDto>) {
        deleteAll()
        notificationSettingsDto.forEach { insert(NotificationSetting(it)) }
    }

    /**
     * Uses Room's default ABORT strategy, so a row clashing with an existing key throws and the
     * surrounding transaction in replace rolls back.
     */
    @Insert
    abstract fun insert(notificationSetting: NotificationSetting)

    @Query("SELECT * FROM notification_settings WHERE notification_type = :notificationType AND delivery = :delivery")
    abstract fun findByNotificationTypeAndDelivery(notificationType: String, delivery: String): NotificationSetting?

    @Query("DELETE FROM notification_settings")
    abstract fun deleteAll()
}
