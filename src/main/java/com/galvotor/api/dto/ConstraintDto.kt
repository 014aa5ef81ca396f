/*
 * Carries a constraint's type name, with its options held as a JsonString.
 */
package com.galvotor.api.dto

import com.galvotor.api.utils.JsonString

data class ConstraintDto(val type: String, val options: JsonString)
