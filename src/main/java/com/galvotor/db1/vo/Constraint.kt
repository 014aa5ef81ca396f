/*
 * Stores one constraint per type in the constraints table, keyed by type, with its options kept as
 * a JSON string; the secondary constructor copies these from a ConstraintDto.
 */
package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import com.galvotor.api.dto.ConstraintDto

@Entity(tableName = "constraints")
data class Constraint(
    @PrimaryKey val type: String,
    @ColumnInfo(name = "options_json") val optionsJson: String
) {
    constructor(dto: ConstraintDto)
            : this(dto.type, dto.options.json)
}
