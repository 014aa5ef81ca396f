/*
 * Carries one conference row read through Room plus its raw JSON. dateRange formats start and
 * finish in the conference timezone, hasDates is true only when that succeeds, and dto parses the
 * JSON into a ConferenceDto.
 */
package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo
import com.galvotor.api.NetworkModule
import com.galvotor.api.dto.ConferenceDto
import com.galvotor.api.utils.DateUtils

data class ConferenceListItem(
    val id: Long,
    val name: String,
    val start: String?,
    val finish: String?,
    val subdomain: String,
    val host: String,
    val timezone: String,
    @ColumnInfo(name = "icon_uri") val iconUri: String,
    val json: String
) {
    fun dateRange(): String? {
        try {
            // The result is null unless both ends are non-blank; any exception thrown while
            // formatting also gives null.
            return if (start.isNullOrBlank() || finish.isNullOrBlank()) null
            else DateUtils.formatDate(start, timezone, "MMM d, yyyy") + " - " + DateUtils.formatDate(finish, timezone, "MMM d, yyyy")
        } catch (exc: Exception) {
            return null
        }
    }

    fun hasDates() = !dateRange().isNullOrBlank()

    fun dto(): ConferenceDto = NetworkModule.GSON.fromJson(json, ConferenceDto::class.java)
}
