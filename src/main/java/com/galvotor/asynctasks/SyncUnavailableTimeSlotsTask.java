/*
 * Syncs meeting slots and then unavailable time slots on a background thread, in that order.
 * Exceptions are swallowed and null is returned.
 */
package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncMeetingSlotsJob;
import com.galvotor.db.jobs.SyncUnavailableTimeSlotsJob;

public class SyncUnavailableTimeSlotsTask extends DataSyncTask {

    public SyncUnavailableTimeSlotsTask(Config config) {
        super(config);
    }

    @Override
    protected Result doInBackground(Void... paramArrayOfParams) {
        try {
            // If the slot job throws, the unavailable-slot job never runs.
            new SyncMeetingSlotsJob(getConfig().getAppConfig()).execute();
            new SyncUnavailableTimeSlotsJob(getConfig().getAppConfig()).execute();
        } catch(Exception e) {
            // No-op
        }

        return null;
    }

}
