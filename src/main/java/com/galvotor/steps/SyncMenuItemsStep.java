/*
 * Runs SyncMenuItemsJob with the app config unless the user data entry DB_DOWNLOAD is exactly
 * "true", in which case the step does nothing.
 */
package com.galvotor.steps;

import android.text.TextUtils;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncMenuItemsJob;

public class SyncMenuItemsStep extends Step {

    private Config config;

    public SyncMenuItemsStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        boolean dbDownload = false;

        String dbDownloadKey = config.getUserData("DB_DOWNLOAD");

        // A null, empty or differently cased value such as "TRUE" leaves the flag false, so the
        // sync runs.
        if (!TextUtils.isEmpty(dbDownloadKey) && dbDownloadKey.equals("true")) {
            dbDownload = true;
        }

        if (!dbDownload) {
            SyncMenuItemsJob syncMenuItemsJob = new SyncMenuItemsJob(config.getAppConfig());
            syncMenuItemsJob.execute();
        }
    }
}
