/*
 * Holds the account, optional user and exhibitor profiles, and two conferences. NetworkModule uses
 * the account identifier and the conference subdomain to pick its cached clients.
 */
package com.galvotor.api

import com.galvotor.api.dto.ConferenceDto
import com.galvotor.api.dto.ExhibitorDTO
import com.galvotor.api.dto.UserDTO

data class Session(
        val account: Account,
        val user: UserDTO? = null,
        val exhibitor: ExhibitorDTO? = null,
        val appConference: ConferenceDto,
        val conference: ConferenceDto
) {
    data class Account(
            val email: String,
            val password: String? = null,
            val token: String? = null,
            val userId: Long? = null,
            val userState: String? = null,
            /**
             * Key of the per-account caches.
             * @see [com.galvotor.api.NetworkModule]
             */
            val identifier: String
    ) {

        companion object {
            const val ANONYMOUS_EMAIL = "anonymous@mail.example"
            /**
             * The identifier is the current millisecond time, so separate calls normally get
             * separate NetworkModule cache entries. Two calls made in the same millisecond share
             * one.
             */
            fun anonymous(): Account {
                return Account(
                        email = ANONYMOUS_EMAIL,
                        identifier = System.currentTimeMillis().toString()
                )
            }
        }

        val isAnonymous get() = email == ANONYMOUS_EMAIL
    }
}
