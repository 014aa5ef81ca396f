/*
 * Room entity that pairs a provider id with an action type string.
 */
package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.ForeignKey
import android.arch.persistence.room.Index

/**
 * The composite key rejects duplicate pairs. The foreign key requires an existing provider and
 * cascades its deletion to these rows, with the index on provider_id backing that lookup.
 */
@Entity(
    tableName = "jalnoza_provider_actions",
    primaryKeys = ["provider_id", "action_type"],
    foreignKeys = [
        ForeignKey(
            entity = JalnozaProvider::class,
            parentColumns = ["id"],
            childColumns = ["provider_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("provider_id")]

)
data class JalnozaProviderAction(
    @ColumnInfo(name = "provider_id") val providerId: Long,
    @ColumnInfo(name = "action_type") val actionType: String

)
