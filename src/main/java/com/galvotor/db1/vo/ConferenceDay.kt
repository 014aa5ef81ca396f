/*
 * Stores one day of a conference as a Room row keyed by conference ID plus day string, deleted
 * along with its conference by cascade. A non-stored index marks the entry with index 0, which
 * stands for all days and shows its day text unchanged. Other days display through a medium date
 * format in GMT.
 */
package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.ForeignKey
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.Index

import com.galvotor.api.NetworkModule
import com.galvotor.api.utils.DateUtils

@Entity(tableName = "conference_days",
    primaryKeys = arrayOf("conference_id", "day"),
    indices = arrayOf(Index("conference_id")),
    foreignKeys = arrayOf(ForeignKey(entity = Conference::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("conference_id"),
        onDelete = ForeignKey.CASCADE)))
data class ConferenceDay(@ColumnInfo(name = "conference_id") val conferenceId: Long,
                         val day: String) {
  // -1 unless set through the three-argument constructor; Room skips it, so it is never saved in
  // the table.
  @Ignore var index = -1

  constructor(conferenceId: Long, day: String, index: Int)
      : this(conferenceId, day) {
    this@ConferenceDay.index = index
  }

  val isAllDays: Boolean
    get() = index == 0

  fun formattedDay(): String {
    return if (isAllDays) day else DateUtils.formatMediumDate(day, "GMT")
  }

  override fun toString(): String {
    return formattedDay()
  }

  fun toJson(): String = NetworkModule.GSON.toJson(this)

  companion object {
    fun getAllDaysItem(conferenceId: Long, day: String): ConferenceDay =
        ConferenceDay(conferenceId, day, 0)

    fun fromJson(json: String): ConferenceDay = NetworkModule.GSON.fromJson(json, ConferenceDay::class.java)
  }
}
