/*
 * Downloads all UI sections in one request, creates or updates them through the database helper,
 * and reports their count with the current time as the last updated record time.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.UiSection;

import java.util.List;

public class SyncUiSectionsJob extends SyncJob {

    public SyncUiSectionsJob(AppConfig config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List uiSectionDtos = getService().uiSections().body();

        UiSection.createOrUpdate(getConfig().getDbHelper(), uiSectionDtos);

        mSyncResult.setDownloadCount(uiSectionDtos.size());

        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
