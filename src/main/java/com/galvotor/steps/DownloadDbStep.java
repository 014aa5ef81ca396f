/*
 * Downloads the conference database like DbDownloadStep but discards the result, leaving unchanged
 * the DB_DOWNLOAD flag that the sync steps check.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.dbext.ConferenceDbDownloader;

public class DownloadDbStep extends Step {

    private Config config;

    public DownloadDbStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        ConferenceDbDownloader downloader = new ConferenceDbDownloader(config);
        downloader.execute();
    }
}
