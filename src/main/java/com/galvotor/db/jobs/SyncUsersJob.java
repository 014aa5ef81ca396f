/*
 * Fetches one page of users changed since the given time and creates or updates them, passing the
 * session's user id to User.createOrUpdate alongside the DTOs.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.dto.UserDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.User;

import java.util.List;

public class SyncUsersJob extends SyncJob {

    private int mPage;
    private String mLastUpdated;

    public SyncUsersJob(AppConfig config, int page, String lastUpdated) {
        super(config);

        mPage = page;
        mLastUpdated = lastUpdated;
    }

    @Override
    public void sync() throws Exception {
        List<UserDTO> userDtos =
                getService().users(mPage, mLastUpdated).body();
        User.createOrUpdate(getConfig().getDbHelper(), userDtos,
                getConfig().getSession().getUserId());

        mSyncResult.setDownloadCount(userDtos.size());

        // A periodic sync with a non-empty page records the last user's updatedOn as the last
        // updated record time; an empty page only sets a zero count.
        if (!userDtos.isEmpty() && isPeriodicSync()) {
            String updatedOn = userDtos.get(userDtos.size() - 1).updatedOn;
            mSyncResult.setLastUpdatedRecordTime(updatedOn);
        }
    }
}
