/*
 * Downloads the unavailable time slots in one request, creates or updates them through the
 * database helper, and stamps the current time; unlike most jobs here, it sets no download count.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.UnavailableTimeSlot;

import java.util.List;

public class SyncUnavailableTimeSlotsJob extends SyncJob {

    public SyncUnavailableTimeSlotsJob(AppConfig config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List unavailableTimeSlotDtos =
                getService().unavailableTimeSlots().body();

        UnavailableTimeSlot.createOrUpdate(getConfig().getDbHelper(), unavailableTimeSlotDtos);

        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
