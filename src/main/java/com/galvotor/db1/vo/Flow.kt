/*
 * Models a flow stored in the flows table. startStep and events are not persisted and must be
 * assigned before use, because reading an unset lateinit throws. nextStep walks events from a
 * given step, and isLogin matches the two login flow names.
 */
package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.PrimaryKey
import com.galvotor.api.dto.FlowDto

@Entity(tableName = "flows")
data class Flow(
    @PrimaryKey val id: Long,
    val name: String,
    @ColumnInfo(name = "start_step_id") val startStepId: Long
) {
    constructor(dto: FlowDto) : this(dto.id, dto.name, dto.startStepId)

    @Ignore lateinit var startStep: FlowStep
    @Ignore lateinit var events: List<FlowEvent>

    val isLogin
        get() = name == LOGIN || name == LOGIN_SSO

    // Follows the matching event from step to step, skipping steps that are not enabled.
    fun nextStep(currentStep: FlowStep, eventName: String, userFiltersExist: Boolean): FlowStep? {
        var result = currentStep
        while (true) {
            // The first event leaving the current step with this name is taken; no match or a null
            // target ends the walk with null.
            val event = events.firstOrNull { it.fromStepId == result.id && it.event == eventName } ?: return null
            val nextStep = event.toStep ?: return null
            if (nextStep.isEnabled(userFiltersExist)) return nextStep
            result = nextStep
        }
    }

    companion object {
        const val LOGIN = "Login Deprecated"
        const val LOGIN_SSO = "Login SSO"
        const val ONBOARDING = "Onboarding"
        const val RECOMMENDATIONS = "Tag Recommendations"
    }
}
