package com.galvotor.db1.syncjob

/**
 * A job run by SyncJobManager on its thread pool, or directly through execute().
 */
abstract class SyncJob1 : Runnable {

    abstract fun execute()

    /**
     * Exceptions are only printed, so a failing job does not end the pool thread. Errors still
     * propagate.
     */
    override fun run() {
        try {
            execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
