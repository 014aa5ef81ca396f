/*
 * Refreshes meeting data on a background thread. It first syncs meeting slots, then pulls meetings
 * changed since the last recorded update, page by page, and finally tells the schedule observer to
 * reload. Any exception ends the run silently, and the task returns null in every case.
 */
package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.db.MyScheduleObserver;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.jobs.SyncMeetingSlotsJob;
import com.galvotor.db.jobs.SyncMeetingsJob;
import com.galvotor.db.models.ZSyncResult;

public class SyncMeetingsTask extends DataSyncTask {

    public SyncMeetingsTask(Config config) {
        super(config);
    }

    @Override
    protected Result doInBackground(Void... paramArrayOfParams) {
        try {
            new SyncMeetingSlotsJob(getConfig().getAppConfig()).execute();

            // The cutoff is read once, before paging, so every page asks for records changed after
            // the same time.
            String lastUpdatedRecordTime = ZSyncResult.getLastUpdatedRecordTime(getConfig().getAppConfig(), SyncMeetingsJob.class);

            SyncJob syncMeetingsJob;
            // At most five pages are fetched. If the first two pages return data and the third is
            // empty, three requests are made and the loop stops.
            for( int page = 1; page <= 5; page++ ) {
                syncMeetingsJob = new SyncMeetingsJob(getConfig().getAppConfig(), page, lastUpdatedRecordTime);
                syncMeetingsJob.execute();

                if( syncMeetingsJob.getDownloadCount() <= 0 ) {
                    break;
                }
            }

            MyScheduleObserver observer = getConfig().getMyScheduleObserver();
            // The observer may be unset. This point is reached only if every job above finished
            // without throwing.
            if( observer != null ) {
                observer.onUpdateAll();
            }
        } catch(Exception e) {
            // No-op
        }

        return null;
    }

}
