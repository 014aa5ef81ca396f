/*
 * Stores a conference as a Room row in the conferences table, built from a network ConferenceDto.
 * The DTO constructor copies selected fields into queryable columns and flattens the icon to its
 * URI. It keeps the preferences and the whole DTO as JSON strings. dto() rebuilds the DTO from
 * that stored json column with the shared Gson instance, so fields without a column of their own
 * are still recoverable.
 */
package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.galvotor.api.NetworkModule
import com.galvotor.api.dto.ConferenceDto

@Entity(tableName = "conferences")
data class Conference(@PrimaryKey val id: Long,
                      val name: String, val subdomain: String,
                      val sso: Boolean,
                      val start: String?, val finish: String?, val timezone: String,
                      @ColumnInfo(name = "current_state") val currentState: String,
                      @ColumnInfo(name = "icon_uri") val iconUri: String,
                      @ColumnInfo(name = "ems_activated") val emsActivated: Boolean,
                      @ColumnInfo(name = "is_public") val isPublic: Boolean,
                      @ColumnInfo(name = "is_parent") val isParent: Boolean,
                      @ColumnInfo(name = "updated_on") val updatedOn: String,
                      val hashtags: String?, val host: String,
                      @ColumnInfo(name = "host_internal") val hostInternal: String,
                      @ColumnInfo(name = "login_help_link") val loginHelpLink: String?,
                      @ColumnInfo(name = "parent_id") val parentId: Long?,
                      @ColumnInfo(name = "preferences_json") val preferencesJson: String?,
                      @ColumnInfo(name = "json") val json: String) {

  /**
   * Both JSON columns come from toJson() on the same DTO, so a row built here keeps its columns
   * and json in step.
   */
  constructor(dto: ConferenceDto) : this(dto.id, dto.name, dto.subdomain, dto.sso, dto.start,
      dto.finish, dto.timezone, dto.currentState, dto.icon.uri, dto.emsActivated, dto.isPublic,
      dto.isParent, dto.updatedOn, dto.hashtags, dto.host, dto.hostInternal, dto.loginHelpLink,
      dto.parentId, dto.preferences.toJson(), dto.toJson())

  /**
   * Parses a fresh DTO on every call, and it reflects only the json column.
   */
  fun dto(): ConferenceDto {
    return NetworkModule.GSON.fromJson(json, ConferenceDto::class.java)
  }
}
