/*
 * Downloads all leads for the session's exhibitor and stores them tagged with that exhibitor id;
 * the time recorded is the current time.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Lead;

import java.util.List;

public class SyncLeadsJob extends SyncJob {

    public SyncLeadsJob(AppConfig config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {

        // Passed to the request and to the store without a null check.
        Long exhibitorId = getConfig().getSession().getExhibitorId();
        List leads = getService().leads(exhibitorId).body();
        Lead.createOrUpdate(getConfig().getDbHelper(), leads, exhibitorId);

        mSyncResult.setDownloadCount(leads.size());
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
