/*
 * Stores flows, their steps, events and progress records. replaceFlows swaps the whole set for a
 * fresh API snapshot in one transaction. The finder queries read single rows back, including a
 * join that locates a step by its flow's name and the step's resource.
 */
package com.galvotor.db1.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query
import android.arch.persistence.room.Transaction

import com.galvotor.api.dto.FlowDto
import com.galvotor.api.dto.FlowEventDto
import com.galvotor.api.dto.FlowProgressDto
import com.galvotor.db1.vo.Flow
import com.galvotor.db1.vo.FlowEvent
import com.galvotor.db1.vo.FlowProgress
import com.galvotor.db1.vo.FlowStep

@Dao
abstract class FlowDao {

    @Query("SELECT count(*) FROM flows")
    abstract fun flowCount(): Int

    /**
     * Returns null when no flow has that name; if several share it, Room returns the first row.
     */
    @Query("SELECT * FROM flows WHERE name = :name")
    abstract fun findFlowByName(name: String): Flow?

    @Query("SELECT * FROM flow_steps WHERE id = :id")
    abstract fun findFlowStepById(id: Long): FlowStep?

    @Query("SELECT flow_steps.* FROM flow_steps JOIN flows ON flows.id = flow_steps.flow_id WHERE flows.name = :flowName AND flow_steps.resource = :resource")
    abstract fun findFlowStepByFlowNameAndResource(flowName: String, resource: String): FlowStep?

    @Query("SELECT * FROM flow_progresses WHERE flow_id = :flowId")
    abstract fun findFlowProgressByFlowId(flowId: Long): FlowProgress?

    @Query("SELECT * FROM flow_events WHERE flow_id = :flowId")
    abstract fun findFlowEventsByFlowId(flowId: Long): List<FlowEvent>

    @Query("DELETE FROM flows")
    abstract fun deleteAllFlows()

    @Query("DELETE FROM flow_steps")
    abstract fun deleteAllFlowSteps()

    @Query("DELETE FROM flow_steps WHERE flow_id = :flowId")
    abstract fun deleteAllFlowStepsByFlow(flowId: Long)

    @Query("DELETE FROM flow_progresses")
    abstract fun deleteAllFlowProgresses()

    @Query("DELETE FROM flow_events")
    abstract fun deleteAllFlowEvents()

    @Transaction
    open fun replaceFlows(flowsDto: List<FlowDto>, flowEventsDto: List<FlowEventDto>, flowProgressesDto: List<FlowProgressDto>?) {
        // Rows carrying a flow_id (events, progresses and steps) are cleared before the flows they
        // point to. The transaction means readers never see the tables half empty.
        deleteAllFlowEvents()
        deleteAllFlowProgresses()
        deleteAllFlowSteps()
        deleteAllFlows()

        flowsDto.forEach { flowDto ->
            replaceFlow(Flow(flowDto))
            // Steps are built with the parent DTO's id, which ties them to the flow inserted just
            // above.
            flowDto.steps.forEach { replaceFlowStep(FlowStep(flowDto.id, it)) }
        }
        flowEventsDto.forEach { replaceFlowEvent(FlowEvent(it)) }
        // A null progress list is allowed and leaves flow_progresses empty, since that table was
        // cleared above.
        flowProgressesDto?.forEach { replaceFlowProgress(FlowProgress(it)) }
    }

    @Insert(onConflict = REPLACE)
    abstract fun replaceFlow(flow: Flow)

    @Insert(onConflict = REPLACE)
    abstract fun replaceFlowEvent(flowEvent: FlowEvent)

    @Insert(onConflict = REPLACE)
    abstract fun replaceFlowStep(flowStep: FlowStep)

    @Insert(onConflict = REPLACE)
    abstract fun replaceFlowProgress(flowProgress: FlowProgress)
}
