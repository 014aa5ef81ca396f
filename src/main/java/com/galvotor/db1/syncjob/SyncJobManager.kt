package com.galvotor.db1.syncjob

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Manages a pool of background threads for executing SyncJob1s.
 */
class SyncJobManager {

    /**
     * At most three jobs run at once; later ones wait in the queue until a thread frees.
     */
    val networkIO: Executor = Executors.newFixedThreadPool(3)

    fun runJob(job: SyncJob1) {
        networkIO.execute(job)
    }
}
