/*
 * Downloads the posts the user liked and passes them to Item.updateMyList with fixed values 10 and
 * 9000 and the session user id, then stamps the current time.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Item;

import java.util.List;

public class SyncPostLikesJob extends SyncJob {

    public SyncPostLikesJob(AppConfig config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List myPostLikeDtos = getService().myPostLikes().body();
        Item.updateMyList(getConfig().getDbHelper(), getConfig().getSession().getUserId(),
                10, 9000, myPostLikeDtos);
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
