/*
 * Runs a notification-centred sync for one conference as queued background work. onHandleWork
 * builds a Config from the intent's conference id, then either runs only the notification jobs or
 * a fuller pass: old databases are removed, local actions are pushed, and the update, my and
 * delete notification syncs pull data. Each pull either runs a full thread-pool sync or only runs
 * once its last recorded time is more than fifteen minutes old. After the jobs, the synced data is
 * processed, and the start and finish status is stored and broadcast. onDestroy sets a shared
 * cancel flag and stops the pool, and each later step checks that flag.
 */
package com.galvotor.services;

import android.content.Context;
import android.content.Intent;

import com.galvotor.api.Session;
import com.galvotor.application.GalvotorApplication;
import com.galvotor.config.AppComponent;
import com.galvotor.config.Config;
import com.galvotor.db.MyScheduleObserver;
import com.galvotor.db.jobs.SyncAccountTagsJob;
import com.galvotor.db.jobs.SyncCampaignsJob;
import com.galvotor.db.jobs.SyncCheckInsJob;
import com.galvotor.db.jobs.SyncCollateralJob;
import com.galvotor.db.jobs.SyncConferenceSurveyTargetsJob;
import com.galvotor.db.jobs.SyncCreativesJob;
import com.galvotor.db.jobs.SyncDeleteNotificationsJob;
import com.galvotor.db.jobs.SyncEventsJob;
import com.galvotor.db.jobs.SyncExhibitorsJob;
import com.galvotor.db.jobs.SyncLocationsJob;
import com.galvotor.db.jobs.SyncMapsJob;
import com.galvotor.db.jobs.SyncMeetingSlotsJob;
import com.galvotor.db.jobs.SyncMeetingsJob;
import com.galvotor.db.jobs.SyncMessagesJob;
import com.galvotor.db.jobs.SyncMyContactsFromNetworkJob;
import com.galvotor.db.jobs.SyncMyExhibitorsFromNetworkJob;
import com.galvotor.db.jobs.SyncMyNotificationsJob;
import com.galvotor.db.jobs.SyncMyPostersFromNetworkJob;
import com.galvotor.db.jobs.SyncMyScheduleFromNetworkJob;
import com.galvotor.db.jobs.SyncNotesJob;
import com.galvotor.db.jobs.SyncPlacementsJob;
import com.galvotor.db.jobs.SyncPostLikesJob;
import com.galvotor.db.jobs.SyncPostersJob;
import com.galvotor.db.jobs.SyncPostsJob;
import com.galvotor.db.jobs.SyncRecommendationsJob;
import com.galvotor.db.jobs.SyncSurveyResponsesJob;
import com.galvotor.db.jobs.SyncSurveysJob;
import com.galvotor.db.jobs.SyncUpdateNotificationsJob;
import com.galvotor.db.jobs.SyncUsersJob;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.ZSyncResult;
import com.galvotor.dbext.NotificationProcessor;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.util.Log;
import com.galvotor.util.NetworkUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NotificationSyncService extends GalvotorJobIntentService {
    public static final String TAG = "NotificationSyncService";
    /**
     * Tells the sync to only sync notifications data
     */
    public static final String SYNC_CORE_DATA_KEY = "SYNC_CORE_DATA_KEY";
    /**
     * Intent extra holding the conference id; when it is absent, onHandleWork reads -1 and does
     * nothing.
     */
    public static final String CONFERENCE_ID_KEY = "conference_id";
    /**
     * Update notifications
     */
    private static final long MIN_UPDATE_NOTIFICATIONS_DELAY = 15 * 60 * 1000;
    /**
     * 15 * 60 * 1000 = 900000 milliseconds; the elapsed time must be strictly greater than this
     * before a job is rerun.
     */
    public static final long FIFTEEN_MINUTES = 15 * 60 * 1000;
    private static final long MIN_MY_NOTIFICATIONS_DELAY = FIFTEEN_MINUTES;
    /**
     * Delete notifications
     */
    private static final long MIN_DELETE_NOTIFICATIONS_DELAY = FIFTEEN_MINUTES;
    /**
     * Sync intent status flag
     */
    public static final String SYNC_STATUS_INTENT = "SYNC_STATUS_INTENT";
    public static final String NOTIFICATION_SYNC_STATUS = "notification_sync_status";
    public static final String NOTIFICATION_SYNC_TIMESTAMP = "notification_sync_timestamp";
    public static final int SYNC_STARTED = 1;
    public static final int SYNC_FINISHED = 2;
    public static final long MIN_SYNC_DELAY = FIFTEEN_MINUTES;
    /**
     * Built anew on each onHandleWork call; every other method reads it, so they must only run
     * after it has been set.
     */
    private Config mConfig;
    /**
     * Replaced by each pool-based sync method; onDestroy stops whichever pool was created last.
     */
    private ExecutorService mExecutor;
    /**
     * Once set, the later sync steps and status writes are skipped; nothing in this class ever
     * clears it.
     */
    private boolean mIsSyncCancelled = false;
    private AppComponent appComponent;

    // Unique job ID for this service.
    static final int JOB_ID = 4000;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, NotificationSyncService.class, JOB_ID, work);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.v(TAG, "On Destroy Called");

        if (mExecutor != null) {
            // The flag is set before shutdownNow, so steps that run after the running jobs are
            // interrupted see the cancel.
            mIsSyncCancelled = true;
            mExecutor.shutdownNow();
        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        try {
            if (NetworkUtils.isDeviceOnline(getApplicationContext())) {
                Long conferenceId = intent.getLongExtra(CONFERENCE_ID_KEY, -1);
                // An intent without a conference id ends the work quietly, with no status
                // broadcast.
                if (conferenceId == -1) return;

                Session session = getSessionForConferenceId(conferenceId);
                mConfig = new Config(getApplicationContext(), session);

                // With no account, it returns before any status is set, so listeners never see
                // SYNC_STARTED for this intent.
                if (mConfig.getAccount() == null) return;

                // Must be set before the sync steps run, because syncMyStuff and processAll read
                // this field.
                appComponent = ((GalvotorApplication) getApplication()).appComponent;
                setSyncStatus(SYNC_STARTED, true);

                // The notification-only path runs its jobs in sequence on this thread and skips
                // the fifteen-minute checks, so they always execute.
                if (intent.getBooleanExtra(SYNC_CORE_DATA_KEY, false)) {
                    (new SyncUpdateNotificationsJob(mConfig.getAppConfig())).execute();
                    (new SyncDeleteNotificationsJob(mConfig.getAppConfig())).execute();

                    // Sync MY Notifications if a user is logged in
                    if (!mConfig.isAnonymousUser())
                        (new SyncMyNotificationsJob(mConfig.getAppConfig())).execute();
                }
                else {
                    // Runs in this order: old databases are cleared and pending local actions are
                    // pushed before any pull job starts.
                    deleteOldDatabases();
                    syncActionsToNetwork();
                    syncUpdateNotifications();
                    syncMyNotifications();
                    syncDeleteNotifications();
                }

                //process the synced data
                NotificationProcessor.INSTANCE.processAll(this.mConfig.getParentConferenceAppConfig(), this.mConfig.getAppConfig(), this.mConfig.getCurrentSession(), this.appComponent);

                // It is only reached when no step threw; the catch below reports FINISHED without
                // updating the timestamp, so the stored time still shows the last successful run.
                setSyncStatus(SYNC_FINISHED, true);
            }
        }
        catch (Exception ex) {
            Log.e(TAG, ex.toString(), ex);
            setSyncStatus(SYNC_FINISHED, false);
        }
    }

    /**
     * Deletes the databases of the current conference other than the current database
     * and its "_conference1" companion.
     */
    public void deleteOldDatabases() {
        // With database "12_a" in conference 12: "12_a" and "12_a_conference1" are kept, "12_b" is
        // deleted, and "34_x" is left alone because its prefix differs.
        for (String databaseName : getApplicationContext().databaseList()) {
            if (!mConfig.getDbName().equals(databaseName) && !(mConfig.getDbName() + "_conference1").equals(databaseName) &&
                    databaseName.startsWith(mConfig.getConferenceId().toString() + "_")) {
                getApplicationContext().deleteDatabase(databaseName);
            }
        }
    }

    /**
     * Stores the sync status and broadcasts it.
     */
    public void setSyncStatus(int flag, boolean updateTimestamp) {
        // After cancellation nothing is broadcast or stored, so the stored status may stay at
        // SYNC_STARTED.
        if (!mIsSyncCancelled) {
            Log.v(TAG, "setSyncStatus(" + flag + ")");
            broadcastSyncStatus(flag);
            // The status and the timestamp are stored as strings in the config's user data, next
            // to the broadcast.
            mConfig.setUserData(NOTIFICATION_SYNC_STATUS, Integer.toString(flag));
            if (updateTimestamp) {
                mConfig.setUserData(NOTIFICATION_SYNC_TIMESTAMP, Long.toString(System.currentTimeMillis()));
            }
        }
    }

    public void syncUpdateNotifications() throws Exception {
        if (!mIsSyncCancelled) {
            String lastUpdateAt = ZSyncResult.getLastUpdatedRecordTime(mConfig.getAppConfig(), SyncUpdateNotificationsJob.class);

            // When the recorded time equals this fixed sentinel string, a full data sync runs
            // instead of the single update job.
            if (lastUpdateAt.equals("2002-01-01T00:00:00.000000Z")) {
                syncAllData();
            }
            else {
                long updatedAtMillis = DateUtils.getTimeMillis(lastUpdateAt);
                long nowMillis = DateUtils.getTimeMillis(DateUtils.getCurrentTime());
                long updatesDiff = nowMillis - updatedAtMillis;
                Log.v(TAG, "Updates = " + updatesDiff);

                // For example, a last update 10 minutes ago gives 600000 ms, which is not above
                // 900000, so the job is skipped until the next pass.
                if (updatesDiff > MIN_UPDATE_NOTIFICATIONS_DELAY) {
                    (new SyncUpdateNotificationsJob(mConfig.getAppConfig())).execute();
                }
            }
        }
    }

    public void syncDeleteNotifications() throws Exception {
        if (!mIsSyncCancelled) {
            String lastUpdateAt = ZSyncResult.getLastUpdatedRecordTime(mConfig.getAppConfig(), SyncDeleteNotificationsJob.class);
            // This parses the sentinel string as well; the delete job then runs because of the
            // equality check below, whatever the difference is.
            long updatedAtMillis = DateUtils.getTimeMillis(lastUpdateAt);
            long nowMillis = DateUtils.getTimeMillis(DateUtils.getCurrentTime());

            Log.v(TAG, "Last updated millis = " + updatedAtMillis);
            Log.v(TAG, "Current time millis = " + nowMillis);
            Log.v(TAG, "System current time millis = " + System.currentTimeMillis());

            long updatesDiff = nowMillis - updatedAtMillis;
            Log.v(TAG, "Deletes = " + updatesDiff);

            if (lastUpdateAt.equals("2002-01-01T00:00:00.000000Z") || updatesDiff > MIN_DELETE_NOTIFICATIONS_DELAY) {
                (new SyncDeleteNotificationsJob(mConfig.getAppConfig())).execute();
            }
        }
    }

    public void syncMyNotifications() throws Exception {
        // Anonymous users never get personal data synced, so a logged-in user is needed for this
        // step.
        if (!mIsSyncCancelled && !mConfig.isAnonymousUser()) {
            String lastUpdateAt = ZSyncResult.getLastUpdatedRecordTime(mConfig.getAppConfig(), SyncMyNotificationsJob.class);

            if (lastUpdateAt.equals("2002-01-01T00:00:00.000000Z")) {
                // With no recorded sync, syncMyStuff pulls the personal data in parallel,
                // including the my-notifications job itself.
                syncMyStuff();
            }
            else {
                long updatedAtMillis = DateUtils.getTimeMillis(lastUpdateAt);
                long nowMillis = DateUtils.getTimeMillis(DateUtils.getCurrentTime());

                if (nowMillis - updatedAtMillis > MIN_MY_NOTIFICATIONS_DELAY) {
                    (new SyncMyNotificationsJob(mConfig.getAppConfig())).execute();
                }

                // Meetings and recommendations, two pages each, run on every pass from their own
                // last-updated time and are not gated by the fifteen-minute delay.
                String userMeetingLastUpdatedAt = ZSyncResult.getLastUpdatedRecordTime(mConfig.getAppConfig(), SyncMeetingsJob.class);

                for (int page = 1; page <= 2; page++) {
                    (new SyncMeetingsJob(mConfig.getAppConfig(), page, userMeetingLastUpdatedAt)).execute();
                }

                String networkRecommendationsLastUpdatedAt = ZSyncResult.getLastUpdatedRecordTime(mConfig.getAppConfig(), SyncRecommendationsJob.class);

                for (int page = 1; page <= 2; page++) {
                    (new SyncRecommendationsJob(mConfig.getAppConfig(), page, networkRecommendationsLastUpdatedAt)).execute();
                }
            }
        }
    }

    public void syncMyStuff() {
        if (!mIsSyncCancelled) {
            Log.v(TAG, "syncMyStuff()");

            // A two-thread pool runs 17 jobs; they may finish in any order, so they must not
            // depend on each other.
            mExecutor = Executors.newFixedThreadPool(2);

            mExecutor.execute(new SyncMyContactsFromNetworkJob(mConfig.getAppConfig()));
            mExecutor.execute(new SyncMyScheduleFromNetworkJob(mConfig.getAppConfig()));
            mExecutor.execute(new SyncMyExhibitorsFromNetworkJob(mConfig.getAppConfig()));
            mExecutor.execute(new SyncMyPostersFromNetworkJob(mConfig.getAppConfig()));
            mExecutor.execute(new SyncPostLikesJob(mConfig.getAppConfig()));
            // Repository-provided jobs run next to the job classes; the argument passed here is
            // null.
            mExecutor.execute(appComponent.getRepoModule().provideNotificationSettingRepository().syncNotificationSettingsJob(null));

            mExecutor.execute(appComponent.getRepoModule().provideJalnozaRepository().syncProvidersJob());

            for (int page = 1; page <= 1; page++) {
                // Loops with a bound of 1 queue one page; the earliest fixed timestamp asks for
                // records from the start.
                mExecutor.execute(new SyncSurveyResponsesJob(mConfig.getAppConfig(), page, "2001-01-01T00:00:00.000000Z"));
            }

            for (int page = 1; page <= 1; page++) {
                mExecutor.execute(new SyncCheckInsJob(mConfig.getAppConfig(), page, "2001-01-01T00:00:00.000000Z"));
            }

            for (int page = 1; page <= 1; page++) {
                mExecutor.execute(new SyncMessagesJob(mConfig.getAppConfig(), page, "2001-01-01T00:00:00.000000Z"));
            }

            for (int page = 1; page <= 2; page++) {
                mExecutor.execute(new SyncMeetingsJob(mConfig.getAppConfig(), page, "2001-01-01T00:00:00.000000Z"));
            }

            for (int page = 1; page <= 2; page++) {
                mExecutor.execute(new SyncNotesJob(mConfig.getAppConfig(), page, "2001-01-01T00:00:00.000000Z"));
            }

            for (int page = 1; page <= 2; page++) {
                mExecutor.execute(new SyncRecommendationsJob(mConfig.getAppConfig(), page, "2001-01-01T00:00:00.000000Z"));
            }

            mExecutor.execute(new SyncMyNotificationsJob(mConfig.getAppConfig()));

            // shutdown stops new tasks but lets queued ones run; the loop below then spins on this
            // thread until all of them end.
            mExecutor.shutdown();

            // wait/block until all previously queued up tasks complete
            while (!mExecutor.isTerminated()) {
            }

            // The schedule observer is told only after every job has finished, so it sees the
            // complete data.
            MyScheduleObserver myScheduleObserver = mConfig.getMyScheduleObserver();
            if (myScheduleObserver != null) {
                myScheduleObserver.onUpdateAll();
            }
        }
    }

    public void syncAllData() {
        if (!mIsSyncCancelled) {
            Log.v(TAG, "syncAllData()");

            // Holds 67 jobs, or 68 with the meeting slots job for a logged-in user, and runs two
            // at a time.
            mExecutor = Executors.newFixedThreadPool(2);
            // A local copy taken from the application, used here in place of the field.
            AppComponent appComponent = ((GalvotorApplication) getApplication()).appComponent;

            mExecutor.execute(appComponent.getRepoModule().provideJalnozaRepository().syncProvidersJob());

            mExecutor.execute(new SyncAccountTagsJob(mConfig.getAppConfig()));
            mExecutor.execute(new SyncSurveysJob(mConfig.getAppConfig()));
            mExecutor.execute(new SyncConferenceSurveyTargetsJob(mConfig.getAppConfig()));

            // Users get pages 1 to 20 while exhibitors, events and posters get pages 1 to 10: 20
            // user jobs and 30 others.
            for (int page = 1; page <= 20; page++) {
                if (page <= 10) {
                    mExecutor.execute(new SyncExhibitorsJob(mConfig.getAppConfig(), page, "2001-01-01T00:00:00.000000Z"));
                    mExecutor.execute(new SyncEventsJob(mConfig.getAppConfig(), page, "2001-01-01T00:00:00.000000Z"));
                    mExecutor.execute(new SyncPostersJob(mConfig.getAppConfig(), page, "2001-01-01T00:00:00.000000Z"));
                }

                mExecutor.execute(new SyncUsersJob(mConfig.getAppConfig(), page, "2001-01-01T00:00:00.000000Z"));
            }

            for (int page = 1; page <= 2; page++) {
                mExecutor.execute(new SyncPostsJob(mConfig.getAppConfig(), page, "2001-01-01T00:00:00.000000Z"));
            }

            mExecutor.execute(new SyncCreativesJob(mConfig.getAppConfig(), 1, "2001-01-01T00:00:00.000000Z"));
            mExecutor.execute(new SyncCampaignsJob(mConfig.getAppConfig(), 1, "2001-01-01T00:00:00.000000Z"));
            mExecutor.execute(new SyncPlacementsJob(mConfig.getAppConfig(), 1, "2001-01-01T00:00:00.000000Z"));
            mExecutor.execute(new SyncMapsJob(mConfig.getAppConfig(), 1));

            // This full pull also queues the update notifications job, so the update step needs no
            // separate run after it.
            mExecutor.execute(new SyncUpdateNotificationsJob(mConfig.getAppConfig()));

            mExecutor.execute(new SyncLocationsJob(mConfig.getAppConfig(), 1, "2001-01-01T00:00:00.000000Z"));

            // Meeting slots are only synced for logged-in users.
            if (!mConfig.isAnonymousUser()) {
                mExecutor.execute(new SyncMeetingSlotsJob(mConfig.getAppConfig()));
            }

            for (int page = 1; page <= 5; page++) {
                mExecutor.execute(new SyncCollateralJob(mConfig.getAppConfig(), page, "2001-01-01T00:00:00.000000Z"));
            }

            // Blocks like syncMyStuff until every queued job ends, so the calling step only goes
            // on once the full pull is complete.
            mExecutor.shutdown();

            // wait/block until all previously queued up tasks complete
            while (!mExecutor.isTerminated()) {
            }
        }
    }

    public void syncActionsToNetwork() throws Exception {
        // Unlike the pull steps, this does not check the cancel flag; anonymous users have no
        // actions to push.
        if (!mConfig.isAnonymousUser()) {
            Action.syncAll(mConfig.getAppConfig());
        }
    }

    public void broadcastSyncStatus(int flag) {
        Log.v(TAG, "broadcasting status = " + flag);
        // Receivers listen for the SYNC_STATUS_INTENT action and read the status, SYNC_STARTED (1)
        // or SYNC_FINISHED (2), from the NOTIFICATION_SYNC_STATUS extra.
        Intent intent = new Intent(SYNC_STATUS_INTENT);
        intent.putExtra(NOTIFICATION_SYNC_STATUS, flag);
        sendBroadcast(intent);
    }


}
