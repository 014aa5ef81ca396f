/*
 * Runs the given SyncFlowsJob as this step's whole execute.
 */
package com.galvotor.steps

import com.galvotor.db1.syncjob.SyncFlowsJob

class SyncFlowsStep1(
        val job: SyncFlowsJob): Step() {

    override fun execute() {
        job.execute()
    }
}
