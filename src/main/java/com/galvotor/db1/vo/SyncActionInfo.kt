/*
 * Carries a sync action's type, its arguments as a JSON string, and a user-initiated flag.
 */
package com.galvotor.db1.vo

data class SyncActionInfo(val type: String, val argsJson: String, val userInitiated: Boolean)
