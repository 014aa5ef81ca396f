/*
 * Links an event on a flow's step to a target step id, which may be null.
 */
package com.galvotor.api.dto

data class FlowEventDto(val id: Long,
                        val flowId: Long,
                        val fromStepId: Long,
                        val event: String,
                        val toStepId: Long?)
