/*
 * Downloads the conference database and records the downloader's boolean result as "true" or
 * "false" under DB_DOWNLOAD in Config user data.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.dbext.ConferenceDbDownloader;

public class DbDownloadStep extends Step {

    private Config config;

    public DbDownloadStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        ConferenceDbDownloader downloader = new ConferenceDbDownloader(config);
        boolean dbDownloaded = downloader.execute();
        // AccountTagsStep and SyncAdsStep skip their syncs when this is "true".
        config.setUserData("DB_DOWNLOAD", String.valueOf(dbDownloaded));
    }
}
