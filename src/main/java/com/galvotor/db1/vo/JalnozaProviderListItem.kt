/*
 * Plain row shape, not a table, so Room fills it by column name and the query must supply
 * descriptive_name and is_linked.
 */
package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Ignore
import android.databinding.ObservableInt
import android.view.View

/**
 * Object is used for showing Jalnoza providers as list items
 */
data class JalnozaProviderListItem(
    val id: Long,
    val name: String,
    @ColumnInfo(name = "descriptive_name") val descriptiveName: String,
    val username: String?,
    @ColumnInfo(name = "is_linked") val isLinked: Boolean
) {

    /**
     * Returns false for a null, empty or whitespace-only username.
     */
    fun hasUserName(): Boolean {
        return !username.isNullOrBlank()
    }

    /**
     * Both observable fields are ignored by Room. They start with the link button shown and the
     * progress bar hidden.
     */
    @Ignore
    var toggleLinkButtonVisibility = ObservableInt(View.VISIBLE)

    @Ignore
    var progressBarVisibility = ObservableInt(View.GONE)
}
