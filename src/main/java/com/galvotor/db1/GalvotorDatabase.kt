/*
 * Defines the Room database over four entity tables at schema version 3 and hands out DAOs for
 * conferences, notification settings and sync actions. Room generates the implementation, and
 * exportSchema = false skips writing a schema file.
 */
package com.galvotor.db1

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase

import com.galvotor.db1.dao.ConferenceDao
import com.galvotor.db1.dao.NotificationSettingDao
import com.galvotor.db1.dao.SyncActionDao
import com.galvotor.db1.vo.Conference
import com.galvotor.db1.vo.ConferenceDay
import com.galvotor.db1.vo.NotificationSetting
import com.galvotor.db1.vo.SyncAction

@Database(entities = [
    Conference::class,
    ConferenceDay::class,
    NotificationSetting::class,
    SyncAction::class
], version = 3, exportSchema = false)
abstract class GalvotorDatabase : RoomDatabase() {

    abstract fun conferenceDao(): ConferenceDao
    abstract fun notificationSettingDao(): NotificationSettingDao
    abstract fun syncActionDao(): SyncActionDao
}
