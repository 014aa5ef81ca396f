/*
 * Room entity for rows in jalnoza_auths, created from a JalnozaAuthDto.
 */
package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import com.galvotor.api.dto.JalnozaAuthDto

@Entity(tableName = "jalnoza_auths")
data class JalnozaAuth(
    @PrimaryKey(autoGenerate = true) val id: Long? = null,
    val identifier: String,
    @ColumnInfo(name = "provider_id") val providerId: Long,
    val username: String?
){

    /**
     * Passing a null id lets Room generate the key on insert. The other three fields are taken
     * straight from the DTO.
     */
    constructor(dto: JalnozaAuthDto) : this(
        id = null
            , identifier = dto.identifier
            , providerId = dto.providerId
            , username = dto.username)
}
