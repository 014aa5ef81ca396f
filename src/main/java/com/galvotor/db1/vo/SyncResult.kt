/*
 * A Room entity that stores one sync run in the sync_results table: the class and arguments that
 * ran, the start and finish strings, the download count, the latest record time and any error.
 */
package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * id stays null until Room inserts the row and autoGenerate assigns a key.
 */
@Entity(tableName = "sync_results")
data class SyncResult(@PrimaryKey(autoGenerate = true) val id: Long? = null,
                      val klass: String,
                      val args: String?,
                      @ColumnInfo(name = "download_count") val downloadCount: Int?,
                      val start: String,
                      val finish: String,
                      @ColumnInfo(name = "last_updated_record_time") val lastUpdatedRecordTime: String?,
                      val error: String?)
