/*
 * Downloads the single theme object and stores it through the preferences manager and files
 * directory rather than the database helper, always counting one download and stamping the current
 * time.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.dto.ThemeDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Theme;

public class SyncThemeJob extends SyncJob {

    public SyncThemeJob(AppConfig config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        ThemeDTO themeDto = getService().theme().body();
        Theme.createOrUpdate(getConfig().getPrefsManager(),
                getConfig().getFilesDir(), themeDto);

        mSyncResult.setDownloadCount(1);

        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
    }
}
