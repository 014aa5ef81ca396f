/*
 * Carries search terms, which may be null, and an autocomplete flag.
 */
package com.galvotor.db1.vo

data class SearchRequest(
    val terms: String?,
    val autocomplete: Boolean
)
