/*
 * Records, for each flow, the step reached and whether the flow is completed. Because flowId is
 * the primary key, a flow holds at most one progress row.
 */
package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.Index
import android.arch.persistence.room.PrimaryKey
import com.galvotor.api.dto.FlowProgressDto

@Entity(
    tableName = "flow_progresses",
    indices = [
        Index("flow_id"),
        Index("step_id")
    ]
)
data class FlowProgress(
    @ColumnInfo(name = "flow_id") @PrimaryKey val flowId: Long,
    @ColumnInfo(name = "step_id") val stepId: Long,
    val completed: Boolean
) {
    constructor(dto: FlowProgressDto) : this(dto.flowId, dto.stepId, dto.completed)

    /**
     * This field is not stored and must be set before it is read.
     */
    @Ignore lateinit var step: FlowStep
}
