/*
 * Downloads all translations and stores them through the preferences manager via
 * Translation.createOrUpdate rather than the database helper, then reports their count and stamps
 * the current time as the last update.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Translation;

import java.util.List;

public class SyncTranslationsJob extends SyncJob {

    public SyncTranslationsJob(AppConfig config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List translationDtos = getService().translations().body();
        Translation.createOrUpdate(getConfig().getPrefsManager(), translationDtos);

        mSyncResult.setDownloadCount(translationDtos.size());

        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
