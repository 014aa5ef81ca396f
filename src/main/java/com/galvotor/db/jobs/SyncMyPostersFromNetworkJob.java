/*
 * Downloads the user's posters and passes them to Item.updateMyList with fixed values 7 and 8001,
 * together with the session user id, then stamps the current time as the last update.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Item;

import java.util.List;

public class SyncMyPostersFromNetworkJob extends SyncJob {

    public SyncMyPostersFromNetworkJob(AppConfig config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List myPosterDtos = getService().myPosters().body();
        Item.updateMyList(getConfig().getDbHelper(), getConfig().getSession().getUserId(),
                7, 8001, myPosterDtos);
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
