/*
 * Defines the Room database for one conference, holding jalnoza, flow, menu item, constraint and
 * sync action tables. It exposes one DAO per group; the flow DAO covers the flow, event, step and
 * progress tables.
 */
package com.galvotor.db1

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase
import com.galvotor.db1.dao.ConstraintDao
import com.galvotor.db1.dao.FlowDao
import com.galvotor.db1.dao.JalnozaDao
import com.galvotor.db1.dao.MenuItemDao
import com.galvotor.db1.dao.SyncActionDao
import com.galvotor.db1.vo.Constraint
import com.galvotor.db1.vo.Flow
import com.galvotor.db1.vo.FlowEvent
import com.galvotor.db1.vo.FlowProgress
import com.galvotor.db1.vo.FlowStep
import com.galvotor.db1.vo.JalnozaAuth
import com.galvotor.db1.vo.JalnozaProvider
import com.galvotor.db1.vo.JalnozaProviderAction
import com.galvotor.db1.vo.MenuItem
import com.galvotor.db1.vo.SyncAction

/**
 * A schema change needs a version bump. DatabaseModule builds this database with destructive
 * fallback, so an upgrade drops existing rows instead of migrating them.
 */
@Database(entities = arrayOf(JalnozaProvider::class, JalnozaProviderAction::class, JalnozaAuth::class,
        Flow::class, FlowEvent::class, FlowStep::class, FlowProgress::class,
        MenuItem::class, SyncAction::class, Constraint::class),
        version = 4, exportSchema = false)
abstract class ConferenceDatabase : RoomDatabase() {
    abstract fun jalnozaDao(): JalnozaDao
    abstract fun flowDao(): FlowDao
    abstract fun menuItemDao(): MenuItemDao
    abstract fun constraintDao(): ConstraintDao
    abstract fun syncActionDao(): SyncActionDao
}
