/*
 * Downloads the user's schedule and gives it to Item.updateMyList with fixed values 4 and 4000 and
 * the session user id. The last update is the current time, not a time taken from the records.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Item;

import java.util.List;

public class SyncMyScheduleFromNetworkJob extends SyncJob {

    public SyncMyScheduleFromNetworkJob(AppConfig config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List myScheduleDtos = getService().schedule().body();

        Item.updateMyList(getConfig().getDbHelper(), getConfig().getSession().getUserId(),
                4, 4000,
                myScheduleDtos);
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
