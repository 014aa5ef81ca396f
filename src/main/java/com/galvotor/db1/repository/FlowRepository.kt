/*
 * Loads a flow from the local database, attaches its steps and events, and records the user's
 * progress through it. If a flow is missing locally, the lookup first runs a sync and then tries
 * again. Progress updates write the local row first, then post to the web service and overwrite
 * the row with the server's answer.
 */
package com.galvotor.db1.repository

import com.galvotor.api.GalvotorService
import com.galvotor.api.form.FlowProgressForm
import com.galvotor.db1.dao.FlowDao
import com.galvotor.db1.dao.SyncActionDao
import com.galvotor.db1.syncjob.SyncFlowsJob
import com.galvotor.db1.syncjob.SyncJobManager
import com.galvotor.db1.vo.Flow
import com.galvotor.db1.vo.FlowProgress
import com.galvotor.db1.vo.FlowStep

class FlowRepository(
    val webService: GalvotorService,
    val flowDao: FlowDao,
    val syncActionDao: SyncActionDao,
    val isAnonymous: Boolean,
    val syncJobManager: SyncJobManager
) {
    fun findByName(name: String): Flow {
        // On a local miss, the sync runs on the calling thread and the lookup is repeated. If the
        // flow is still absent after syncing, this throws a NullPointerException.
        val flow = flowDao.findFlowByName(name) ?: run {
            syncFlows()
            flowDao.findFlowByName(name)!!
        }

        flow.startStep = flowDao.findFlowStepById(flow.startStepId)!!
        flow.events = flowDao.findFlowEventsByFlowId(flow.id)

        // Every event must have a stored fromStep. toStep is loaded only when toStepId is set, so
        // an event without a target keeps toStep unset.
        flow.events.forEach { event ->
            event.fromStep = flowDao.findFlowStepById(event.fromStepId)!!

            if (event.toStepId != null) {
                event.toStep = flowDao.findFlowStepById(event.toStepId)
            }
        }

        return flow
    }

    fun syncFlows() {
        // Unlike the sync methods that go through a job manager, this calls execute directly.
        // findByName depends on that, because it queries again straight after this returns.
        syncFlowsJob().execute()
    }

    fun syncFlowsJob() = SyncFlowsJob(
        webService,
        flowDao,
        isAnonymous,
        syncActionDao
    )

    fun findFlowProgress(flowId: Long): FlowProgress? {
        val progress = flowDao.findFlowProgressByFlowId(flowId)

        if (progress != null) {
            progress.step = flowDao.findFlowStepById(progress.stepId)!!
        }

        return progress
    }

    fun stepExists(flowName: String, resource: String): Boolean {
        return flowDao.findFlowStepByFlowNameAndResource(flowName, resource) != null
    }

    /**
     * Increment flow progress by one, or mark complete.
     */
    fun updateProgress(flow: Flow, currentStep: FlowStep, nextStep: FlowStep?) {
        // Optimistic update
        flowDao.replaceFlowProgress(
            FlowProgress(
                flow.id,
                (nextStep ?: currentStep).id,
                nextStep == null
            )
        )

        // Sync with the server then update with the canonical values from it
        val form = FlowProgressForm()
        form.setFlowId(flow.id)

        // Example: if nextStep is null, the form sends currentStep's id with completed set to
        // true. This matches the optimistic row written above.
        if (nextStep != null) {
            form.setStepId(nextStep.id)
            form.setCompleted(false)
        } else {
            form.setStepId(currentStep.id)
            form.setCompleted(true)
        }

        // If this call throws, the optimistic row stays in place. Otherwise the server's copy
        // replaces it.
        val flowProgressDto = webService.updateFlowProgress(form.body).body()
        flowDao.replaceFlowProgress(FlowProgress(flowProgressDto))
    }
}
