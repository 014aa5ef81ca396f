package com.galvotor.api.form

class FlowProgressForm : BaseForm() {

    var flowId = 0L; set(flowId) {
        addField("flow_progress[flow_id]", flowId)
    }

    var stepId = 0L; set(stepId) {
        addField("flow_progress[step_id]", stepId)
    }

    var completed = false; set(completed) {
        addField("flow_progress[completed]", completed)
    }

}
