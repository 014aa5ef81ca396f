/*
 * Stores one named transition of a flow from a step to an optional target step, with the flow and
 * step ids indexed for lookups; toStep is filled in outside Room and read by Flow.nextStep.
 */
package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.Index
import android.arch.persistence.room.PrimaryKey
import com.galvotor.api.dto.FlowEventDto

@Entity(
    tableName = "flow_events",
    indices = [
        Index("flow_id"),
        Index("from_step_id"),
        Index("to_step_id")
    ]
)
data class FlowEvent(
    @PrimaryKey(autoGenerate = true) val id: Long?,
    @ColumnInfo(name = "flow_id") val flowId: Long,
    @ColumnInfo(name = "from_step_id") val fromStepId: Long,
    val event: String,
    @ColumnInfo(name = "to_step_id") val toStepId: Long?
) {
    /**
     * The id is passed as null so that Room generates it on insert.
     */
    constructor(dto: FlowEventDto) : this(null, dto.flowId, dto.fromStepId, dto.event, dto.toStepId)

    @Ignore lateinit var fromStep: FlowStep
    @Ignore var toStep: FlowStep? = null
}
