/*
 * Keeps constraint data available locally: it reads the meeting-location constraint from the
 * database and builds jobs that refresh constraints from the web service. Each stored constraint
 * keeps its settings as a JSON string, which is decoded again on every read.
 */
package com.galvotor.db1.repository

import com.galvotor.api.Galvotor
import com.galvotor.api.GalvotorService
import com.galvotor.db1.dao.ConstraintDao
import com.galvotor.db1.dao.SyncActionDao
import com.galvotor.db1.syncjob.SyncConstraintsJob
import com.galvotor.db1.syncjob.SyncJobManager
import com.galvotor.db1.vo.MeetingLocationConstraint

class ConstraintRepository(
    val webService: GalvotorService,
    val constraintDao: ConstraintDao,
    val syncActionDao: SyncActionDao,
    val syncJobManager: SyncJobManager
) {
    fun meetingLocationConstraint(): MeetingLocationConstraint? {
        // Returns null when there is no row of this type. Otherwise it decodes the row's options
        // JSON with the app's shared Gson instance.
        return constraintDao.findConstraintByType("Constraints::MeetingLocation")?.let {
            Galvotor.GSON.fromJson(it.optionsJson, MeetingLocationConstraint::class.java)
        }
    }

    fun syncConstraints(userInitiated: Boolean = false) {
        // Builds a new job on each call and passes it to the job manager instead of running it
        // here.
        syncJobManager.runJob(syncConstraintsJob(userInitiated))
    }

    fun syncConstraintsJob(userInitiated: Boolean = false): SyncConstraintsJob {
        return SyncConstraintsJob(
            webService,
            constraintDao,
            syncActionDao,
            userInitiated
        )
    }
}
