/*
 * Syncs the account's tags unless DbDownloadStep stored "true" under DB_DOWNLOAD in Config user
 * data.
 */
package com.galvotor.steps;

import android.text.TextUtils;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncAccountTagsJob;

public class AccountTagsStep extends Step {

    private Config config;

    public AccountTagsStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        String skipSync = config.getUserData("DB_DOWNLOAD");
        // A null, empty, "false" or any other value still runs the job; isEmpty guards null before
        // equals.
        if (TextUtils.isEmpty(skipSync) || !skipSync.equals("true")) {
            SyncAccountTagsJob job = new SyncAccountTagsJob(config.getAppConfig());
            job.execute();
        }
    }
}
