/*
 * Syncs sponsorships first and then one page of exhibitors changed since mLastUpdated. Both are
 * stored, but only the exhibitor page sets the download count and time.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.dto.ExhibitorDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.db.models.Sponsorship;

import java.util.List;

public class SyncExhibitorsJob extends SyncJob {

    private int mPage;
    private String mLastUpdated;

    public SyncExhibitorsJob(AppConfig config, int page, String lastUpdated) {
        super(config);
        mPage = page;
        mLastUpdated = lastUpdated;
    }

    @Override
    public void sync() throws Exception {
        // If syncSponsorships throws, exhibitors are not fetched in this run.
        syncSponsorships();
        syncExhibitors();
    }

    public void syncSponsorships() throws Exception {
        List sponsorships = getService().sponsorships().body();
        Sponsorship.createOrUpdate(getConfig().getDbHelper(), sponsorships);
    }

    public void syncExhibitors() throws Exception {
        List<ExhibitorDTO> exhibitors = getService().exhibitors(mPage, mLastUpdated).body();
        Exhibitor.createOrUpdate(getConfig().getDbHelper(), exhibitors);

        mSyncResult.setDownloadCount(exhibitors.size());
        // A time is recorded only for a non-empty page on a periodic job, taken from the last
        // exhibitor's updatedOn.
        if (exhibitors.isEmpty() || !isPeriodicSync()) return;
        String lastItemUpdateTime = exhibitors.get(exhibitors.size() - 1).updatedOn;
        mSyncResult.setLastUpdatedRecordTime(lastItemUpdateTime);

    }

}
