/*
 * Holds one conference's data with its nested preferences. The conference and the preferences can
 * each be turned into JSON through the shared Gson instance in NetworkModule. The raw timezone
 * string can also be read in friendlier form through DateUtils.
 */
package com.galvotor.api.dto

import com.galvotor.api.NetworkModule
import com.galvotor.api.utils.DateUtils

data class ConferenceDto(
    val id: Long,
    val days: List<String>,
    val host: String,
    val sso: Boolean,
    val hostInternal: String,
    val loginHelpLink: String?,
    val timezone: String,
    val emsActivated: Boolean,
    val subdomain: String,
    val hashtags: String?,
    val isPublic: Boolean,
    val currentState: String,
    val start: String?,
    val finish: String?,
    val name: String,
    val updatedOn: String,
    val icon: IconDto,
    val parentId: Long?,
    val isParent: Boolean,
    val preferences: Preferences
) {
    companion object {
        const val DEFAULT_ID = 0L
    }

    data class Preferences(
        val gaTrackingId: String?,
        val isOpen: Boolean,
        val sessionListSpeakerType: String?,
        val hideEventChildrenOnFilter: Boolean,
        val privacyPolicyUrl: String,
        val supportUrl: String,
        val onboardingSupportUrl: String,
        val privacyContent: String
    ) {
        /**
         * Serializes only the preferences, not the enclosing conference.
         */
        fun toJson(): String = NetworkModule.GSON.toJson(this)
    }

    /**
     * Recomputed from timezone on every read. It has no backing field, so Gson leaves it out of
     * the JSON.
     */
    val friendlyTimezone: String
        get() {
            return DateUtils.friendlyTimeZone(this.timezone)
        }

    /**
     * Includes the nested icon and preferences objects.
     */
    fun toJson(): String = NetworkModule.GSON.toJson(this)

}
