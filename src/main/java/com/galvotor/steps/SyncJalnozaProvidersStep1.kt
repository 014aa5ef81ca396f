/*
 * Runs the given SyncJalnozaProvidersJob as this step's whole execute.
 */
package com.galvotor.steps

import com.galvotor.db1.syncjob.SyncJalnozaProvidersJob

class SyncJalnozaProvidersStep1(
        val job: SyncJalnozaProvidersJob): Step() {

    override fun execute() {
        job.execute()
    }
}
