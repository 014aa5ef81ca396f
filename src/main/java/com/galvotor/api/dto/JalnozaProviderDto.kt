/*
 * Describes a provider by its id, its two names and its list of enabled actions.
 */
package com.galvotor.api.dto

data class JalnozaProviderDto(val id: Long,
                              val name: String,
                              val descriptiveName: String,
                              val enabledActions: List<String>) {
}
