/*
 * Holds an identifier and a provider id, with a username that may be null.
 */
package com.galvotor.api.dto

data class JalnozaAuthDto(val identifier: String, val providerId: Long, val username: String?)
