/*
 * Describes one flow step and works out the path that the step resolves to.
 */
package com.galvotor.api.dto

data class FlowStepDto(val id: Long, val resource: String?, val type: String) {
    /**
     * Verify and ResetPassword steps map to fixed setup paths; any other type throws when resource
     * is null.
     */
    fun figureResource(): String = when (type) {
        "Flows::Steps::Verify" -> "/onboarding/setup?mode=verify"
        "Flows::Steps::ResetPassword" -> "/onboarding/setup?mode=reset_password"
        else -> resource!!
    }
}
