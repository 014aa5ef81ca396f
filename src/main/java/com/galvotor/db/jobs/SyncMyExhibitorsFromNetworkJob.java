/*
 * Downloads the exhibitors the session user follows and passes them to Item.updateMyList with
 * fixed values 3 and 3000. The contacts, posters, schedule and post likes jobs use the same path
 * with other values.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Item;

import java.util.List;

public class SyncMyExhibitorsFromNetworkJob extends SyncJob {

    public SyncMyExhibitorsFromNetworkJob(AppConfig config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List myExhibitorDtos = getService().followingExhibitors().body();
        Item.updateMyList(getConfig().getDbHelper(), getConfig().getSession().getUserId(),
                3, 3000, myExhibitorDtos);
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
