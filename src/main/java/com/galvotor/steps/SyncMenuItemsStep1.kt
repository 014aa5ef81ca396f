/*
 * Runs the given SyncMenuItemsJob as this step's whole execute.
 */
package com.galvotor.steps

import com.galvotor.db1.syncjob.SyncMenuItemsJob

class SyncMenuItemsStep1(
        val job: SyncMenuItemsJob): Step() {

    override fun execute() {
        job.execute()
    }
}
