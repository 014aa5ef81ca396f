/*
 * Fetches one page of posters changed since the given time and creates or updates them, setting
 * the download count to the page's size.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.dto.PosterDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Poster;

import java.util.List;

public class SyncPostersJob extends SyncJob {

    private int mPage;
    private String mLastUpdated;

    public SyncPostersJob(AppConfig config, int page, String lastUpdated) {
        super(config);
        mPage = page;
        mLastUpdated = lastUpdated;
    }

    @Override
    public void sync() throws Exception {
        List<PosterDTO> posterDtos = getService().posters(mPage, mLastUpdated).body();
        Poster.createOrUpdate(getConfig().getDbHelper(), posterDtos);

        mSyncResult.setDownloadCount(posterDtos.size());

        // Only a non-empty page during a periodic sync moves the last updated record time, to the
        // final poster's updatedOn; otherwise it is left unset here.
        if (!posterDtos.isEmpty() && isPeriodicSync()) {
            String updatedOn = posterDtos.get(posterDtos.size() - 1).updatedOn;
            mSyncResult.setLastUpdatedRecordTime(updatedOn);
        }
    }
}
