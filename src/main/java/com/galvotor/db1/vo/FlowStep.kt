/*
 * Room entity for the flow_steps table: each step belongs to a flow through the indexed flow_id
 * column and is built from a FlowStepDto plus the owning flow id. isEnabled then decides, from the
 * step's resource string, whether the step can be used.
 */
package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Index
import android.arch.persistence.room.PrimaryKey
import com.galvotor.api.dto.FlowStepDto

@Entity(
    tableName = "flow_steps",
    indices = [Index("flow_id")]
)
data class FlowStep(
    @PrimaryKey val id: Long,
    @ColumnInfo(name = "flow_id") val flowId: Long,
    val resource: String
) {

    constructor(flowId: Long, dto: FlowStepDto) : this(
        dto.id, flowId, dto.figureResource()
    )

    /**
     * Only the tags resource depends on the caller's flag, which must reflect whether user filters
     * exist. Every other value, including the four recommendation constants, returns true.
     */
    fun isEnabled(userFiltersExist: Boolean): Boolean = when (resource) {
        RESOURCE_TAGS -> userFiltersExist
        else -> true
    }

    companion object {

        const val RESOURCE_TAGS = "/tag/item{/id}"
        const val RESOURCE_RECOMMENDATION_DESIRES_PRIMARY = "/item_tag/desires_primary"
        const val RESOURCE_RECOMMENDATION_DESIRES_SECONDARY = "/item_tag/desires_secondary"
        const val RESOURCE_RECOMMENDATION_DESCRIBE_PRIMARY = "/item_tag/describes_primary"
        const val RESOURCE_RECOMMENDATION_DESCRIBE_SECONDARY = "/item_tag/describes_secondary"

    }

}
