/*
 * Adds flow id, step id and completion flag under flow_progress[...] field names. Calling a setter
 * twice adds that key twice.
 */
package com.galvotor.api.form

class FlowProgressForm : BaseForm() {

    fun setFlowId(flowId: Long) {
        addField("flow_progress[flow_id]", flowId)
    }

    fun setStepId(stepId: Long) {
        addField("flow_progress[step_id]", stepId)
    }

    fun setCompleted(completed: Boolean) {
        addField("flow_progress[completed]", completed)
    }

}
