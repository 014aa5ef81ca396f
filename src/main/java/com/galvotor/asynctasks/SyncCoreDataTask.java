/*
 * Runs the core data sync on a worker thread as one fixed sequence of jobs. The order is
 * conference data, menu items, theme, translations and disabled action types. For signed-in users
 * it then syncs messages and recommendations, followed by creatives and UI sections. Each job runs
 * in turn, so the first exception skips every later step, is logged, and the task returns null.
 * Depending on a stored status, it may finally start the notification sync service.
 */
package com.galvotor.asynctasks;

import android.content.Intent;
import android.text.TextUtils;

import com.galvotor.application.GalvotorApplication;
import com.galvotor.config.AppComponent;
import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncCreativesJob;
import com.galvotor.db.jobs.SyncDisabledActionTypesJob;
import com.galvotor.db.jobs.SyncMenuItemsJob;
import com.galvotor.db.jobs.SyncMessagesJob;
import com.galvotor.db.jobs.SyncRecommendationsJob;
import com.galvotor.db.jobs.SyncThemeJob;
import com.galvotor.db.jobs.SyncTranslationsJob;
import com.galvotor.db.jobs.SyncUiSectionsJob;
import com.galvotor.db.models.ZSyncResult;
import com.galvotor.services.NotificationSyncService;
import com.galvotor.util.Log;

public class SyncCoreDataTask extends DataSyncTask {
    private static final String TAG = "SyncCoreDataTask";
    private AppComponent appComponent;

    public SyncCoreDataTask(Config config) {
        super(config);

        // The Config context is cast to the application class, so any other Context type throws
        // ClassCastException when the task is built.
        GalvotorApplication zApp = (GalvotorApplication)config.getContext();
        appComponent = zApp.appComponent;

    }

    @Override
    protected Result doInBackground(Void... params) {
        try {
            // The conference job comes from the repository in the app component rather than from
            // Config, and it is executed at once.
            appComponent.getRepoModule().provideConferenceRepository()
                    .syncConferenceJob("com.keystone.spvsvmg", appComponent.getSessionManager(), null, true).execute();

            SyncMenuItemsJob syncMenuItemsJob = new SyncMenuItemsJob(getConfig().getAppConfig());
            syncMenuItemsJob.execute();

            SyncThemeJob syncThemeJob = new SyncThemeJob(getConfig().getAppConfig());
            syncThemeJob.execute();

            SyncTranslationsJob syncTranslationsJob = new SyncTranslationsJob(getConfig().getAppConfig());
            syncTranslationsJob.execute();

            SyncDisabledActionTypesJob syncDisabledActionTypesJob = new SyncDisabledActionTypesJob(getConfig().getAppConfig());
            syncDisabledActionTypesJob.execute();
            
            if (!getConfig().isAnonymousUser()) {
                // Messages and creatives always request page 1 from a fixed start time, while
                // recommendations start from their last recorded update time.
                SyncMessagesJob syncMessagesJob = new SyncMessagesJob(getConfig().getAppConfig(), 1, "2002-01-01T00:00:00.000000Z");
                syncMessagesJob.execute();
                String lastUpdatedRecommendationsAt = ZSyncResult.getLastUpdatedRecordTime(getConfig().getAppConfig(), SyncRecommendationsJob.class);
                SyncRecommendationsJob syncRecommendationsJob = new SyncRecommendationsJob(getConfig().getAppConfig(), 1, lastUpdatedRecommendationsAt);
                syncRecommendationsJob.execute();
            }

            SyncCreativesJob syncCreativesJob = new SyncCreativesJob(getConfig().getAppConfig(), 1, "2002-01-01T00:00:00.000000Z");
            syncCreativesJob.execute();

            SyncUiSectionsJob syncUiSectionsJob = new SyncUiSectionsJob(getConfig().getAppConfig());
            syncUiSectionsJob.execute();

            // A null or empty status skips the service, as does a value of 1. Any other number
            // starts NotificationSyncService with the conference id and a flag marking the start
            // as coming from this sync. A non-numeric value throws and is logged by the catch.
            String status = getConfig().getUserData("notification_sync_status");
            if (!TextUtils.isEmpty(status)) {
                int syncStatus = Integer.parseInt(status);
                if (syncStatus != 1) {
                    Intent notificationSyncService = new Intent(getConfig().getContext(), NotificationSyncService.class);
                    notificationSyncService.putExtra("conference_id", getConfig().getConferenceId());
                    notificationSyncService.putExtra("SYNC_CORE_DATA_KEY", true);
                    getConfig().getContext().startService(notificationSyncService);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
        return null;
    }
}
