/*
 * Holds one nullable selection string, and null is allowed.
 */
package com.galvotor.db1.vo

data class MeetingLocationConstraint(
    val selection: String?
)
