/*
 * Inserts sync result rows using Room's default abort-on-conflict behaviour.
 */
package com.galvotor.db1.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert

import com.galvotor.db1.vo.SyncResult

@Dao
abstract class SyncResultDao {

    @Insert
    abstract fun create(syncResult: SyncResult)
}
