/*
 * Fetches one page of meetings for the session's exhibitor, changed since a given time, and stores
 * them. The page number and time are fixed by the constructor, so each page needs its own job
 * instance.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.dto.MeetingDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Meeting;

import java.util.List;

public class SyncMeetingsJob extends SyncJob {

    private int mPage;
    private String mLastUpdated;

    public SyncMeetingsJob(AppConfig config, int page, String lastUpdated) {
        super(config);

        mPage = page;
        mLastUpdated = lastUpdated;
    }

    @Override
    public void sync() throws Exception {
        List<MeetingDTO> meetingDtos = getService().meetings(
                mPage, mLastUpdated, getConfig().getSession().getExhibitorId()).body();
        Meeting.createOrUpdate(getConfig().getDbHelper(), meetingDtos,
                getConfig().getSession());

        mSyncResult.setDownloadCount(meetingDtos.size());

        // On an empty page nothing is recorded, which keeps get(size - 1) in range. Otherwise,
        // when isPeriodicSync() is true, the last entry's updatedOn becomes the last updated
        // record time, following the order the service returns.
        if (!meetingDtos.isEmpty() && isPeriodicSync()) {
            String updatedOn = meetingDtos.get(meetingDtos.size() - 1).updatedOn;
            mSyncResult.setLastUpdatedRecordTime(updatedOn);
        }
    }
}
