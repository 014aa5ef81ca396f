/*
 * Downloads the profile of the session's user and stores it under the session's user id.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.dto.UserDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.User;

public class SyncMainUserJob extends SyncJob {

    public SyncMainUserJob(AppConfig config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        // Anonymous sessions make no request and record nothing.
        if (getConfig().getSession().isAnonymousUser()) return;
        UserDTO userDTO = getService().user(getConfig().getSession().getUserId()).body();
        User.createOrUpdate(getConfig().getDbHelper(), userDTO,
                getConfig().getSession().getUserId());
        // The time is the user's updatedOn; no download count is set.
        mSyncResult.setLastUpdatedRecordTime(userDTO.updatedOn);
    }
}
