/*
 * Downloads the meeting time slots in one request, creates or updates them through the database
 * helper, and records the current time, not a time taken from any record, as the last update.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.MeetingTimeSlot;

import java.util.List;

public class SyncMeetingSlotsJob extends SyncJob {

    public SyncMeetingSlotsJob(AppConfig config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List meetingSlotsDtos = getService().meetingSlots().body();

        MeetingTimeSlot.createOrUpdate(getConfig().getDbHelper(), meetingSlotsDtos);

        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
