/*
 * Groups a flow's steps with the id of the step it starts from.
 */
package com.galvotor.api.dto

data class FlowDto(val id: Long,
                   val name: String,
                   val startStepId: Long,
                   val steps: List<FlowStepDto>) {
}
