/*
 * Room entity for the jalnoza_providers table, whose secondary constructor maps a
 * JalnozaProviderDto field by field and keeps the DTO's id as primary key.
 */
package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import com.galvotor.api.dto.JalnozaProviderDto

@Entity(tableName = "jalnoza_providers")
data class JalnozaProvider(
    @PrimaryKey val id: Long,
    val name: String,
    @ColumnInfo(name = "descriptive_name") val descriptiveName: String) {

    constructor(dto: JalnozaProviderDto) : this(
        dto.id, dto.name, dto.descriptiveName)
}
