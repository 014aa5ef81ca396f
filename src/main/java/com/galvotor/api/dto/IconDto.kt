/*
 * Pairs an icon's numeric id with its uri string.
 */
package com.galvotor.api.dto

data class IconDto(val id: Long, val uri: String)
