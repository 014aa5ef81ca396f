/*
 * Refreshes schedule data in the background as one chain: the schedule network job, then meeting
 * slots, then page 1 of meetings changed since the last recorded update. It then notifies the
 * schedule observer. An exception at any step stops the rest of the chain silently.
 */
package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.db.MyScheduleObserver;
import com.galvotor.db.jobs.SyncMeetingSlotsJob;
import com.galvotor.db.jobs.SyncMeetingsJob;
import com.galvotor.db.jobs.SyncMyScheduleFromNetworkJob;
import com.galvotor.db.models.ZSyncResult;

public class SyncMyScheduleTask extends DataSyncTask {

    public SyncMyScheduleTask(Config config) {
        super(config);
    }

    @Override
    protected Result doInBackground(Void... paramArrayOfParams) {
        try {
            new SyncMyScheduleFromNetworkJob(getConfig().getAppConfig()).execute();

            // The meeting cutoff is read before the slot and meeting jobs run. Only page 1 is
            // fetched here, unlike the five-page meeting sync.
            String lastUpdatedRecordTime = ZSyncResult.getLastUpdatedRecordTime(getConfig().getAppConfig(), SyncMeetingsJob.class);
            new SyncMeetingSlotsJob(getConfig().getAppConfig()).execute();
            new SyncMeetingsJob(getConfig().getAppConfig(), 1, lastUpdatedRecordTime).execute();

            MyScheduleObserver observer = getConfig().getMyScheduleObserver();

            // The observer is optional and is notified only after all three jobs succeed.
            if( observer != null ) {
                observer.onUpdateAll();
            }
        } catch(Exception e) {
            // No-op
        }

        return null;
    }

}
