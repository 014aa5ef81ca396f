/*
 * Synchronises one conference's data for the app. Each request's extras carry a sync type and a
 * conference id, from which the adapter builds a conference-specific Session and Config and then
 * runs one or more SyncJob downloads. Automatic syncs take the same typed dispatch as manual ones,
 * while performSync only refreshes actions once the conference's first sync is recorded complete.
 * Incremental paths read a stored last-update time per job class from ZSyncResult and stop paging
 * at the first empty page. The first sync instead queues fixed page ranges on a two-thread pool
 * held in mExecutor, which onSyncCanceled also uses to stop that work.
 */
package com.galvotor.syncadapters;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.galvotor.api.Session;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.application.GalvotorApplication;
import com.galvotor.config.AppComponent;
import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncDeleteNotificationsJob;
import com.galvotor.db.jobs.SyncDisabledActionTypesJob;
import com.galvotor.db.jobs.SyncEventsJob;
import com.galvotor.db.jobs.SyncExhibitorsJob;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.jobs.SyncLocationsJob;
import com.galvotor.db.jobs.SyncMapsJob;
import com.galvotor.db.jobs.SyncMeetingSlotsJob;
import com.galvotor.db.jobs.SyncMeetingsJob;
import com.galvotor.db.jobs.SyncMessagesJob;
import com.galvotor.db.jobs.SyncMyContactsFromNetworkJob;
import com.galvotor.db.jobs.SyncMyExhibitorsFromNetworkJob;
import com.galvotor.db.jobs.SyncMyNotificationsJob;
import com.galvotor.db.jobs.SyncMyScheduleFromNetworkJob;
import com.galvotor.db.jobs.SyncPostersJob;
import com.galvotor.db.jobs.SyncTranslationsJob;
import com.galvotor.db.jobs.SyncUpdateNotificationsJob;
import com.galvotor.db.jobs.SyncUsersJob;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.ZSyncResult;
import com.galvotor.db1.vo.Conference;
import com.galvotor.dbext.NotificationProcessor;
import com.galvotor.util.Log;

public class ConferenceSyncAdapter extends BaseSyncAdapter {
    /**
     * Extras key read as a boolean, defaulting to false, only in the core-data case of
     * performManualSync; when true, the parallel full download in performFirstSync replaces the
     * paged incremental syncCoreData.
     */
    public static final String FIRST_SYNC_KEY = "first_sync_key";

    /**
     * Used as the suffix of the first-sync key, so conference 42 gives the key
     * "42_ConferenceSyncAdapter".
     */
    public final static String SYNC_TYPE = "ConferenceSyncAdapter";

    /**Used to run SyncJobs in parallel*/
    private java.util.concurrent.ExecutorService mExecutor;

    /**
     * Codes compared with getSyncType(extras) in performManualSync. SYNC_TYPE_EXHIBITORS and
     * SYNC_TYPE_BANNERS have no case in that switch, so a request carrying either one reaches
     * default and runs no job.
     */
    public static final int SYNC_TYPE_CORE_DATA = 1;
    public static final int SYNC_TYPE_EXHIBITORS = 300;
    public static final int SYNC_TYPE_MY_EXHIBITORS = 301;
    public static final int SYNC_TYPE_MY_SCHEDULE = 400;
    public static final int SYNC_TYPE_MY_CONTACTS = 500;
    public static final int SYNC_TYPE_MAPS = 600;
    public static final int SYNC_TYPE_LOCATIONS = 601;
    public static final int SYNC_TYPE_MESSAGES = 700;
    public static final int SYNC_TYPE_MEETINGS = 800;
    public static final int SYNC_TYPE_NOTIFICATIONS = 900;
    public static final int SYNC_TYPE_TRANSLATIONS = 1000;
    public static final int SYNC_TYPE_DISABLED_ACTION_TYPES = 1100;
    public static final int SYNC_TYPE_BANNERS = 1200;
    public static final int SYNC_TYPE_MY_NOTIFICATIONS = 1300;
    public static final int SYNC_TYPE_UPDATE_NOTIFICATIONS = 1400;
    public static final int SYNC_TYPE_DELETE_NOTIFICATIONS = 1500;
    public static final int SYNC_TYPE_CALENDAR = 1600;
    public static final int SYNC_TYPE_ACTIONS = 1700;
    public static final int SYNC_TYPE_ADS = 1800;

    private static final String TAG = "ConferenceSyncAdapter";

    public ConferenceSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    public AppComponent getAppComponent() {
        // The application context must be a GalvotorApplication, or the cast throws
        // ClassCastException.
        return ((GalvotorApplication)getContext().getApplicationContext()).appComponent;
    }

    @Override
    public void performSync(Account account, Bundle bundle, String s, ContentProviderClient contentProviderClient, SyncResult syncResult) throws Exception {
        // Runs only the actions sync, and only when a Config exists, the extras yield a conference
        // id, and that conference's first sync is marked complete; if any check fails, nothing is
        // synced.
        Config config = getConfig();

        Long conferenceId = getConferenceId(bundle);

        if(config != null && conferenceId != null && config.isFirstSyncComplete(conferenceId)) {
            syncActions(bundle, config);
        }
    }

    @Override
    public void performUploadOnlySync(Account account, Bundle bundle, String s, ContentProviderClient contentProviderClient, SyncResult syncResult) throws Exception {
    }

    @Override
    public void performAutomaticSync(Account account, Bundle bundle, String authority, ContentProviderClient contentProviderClient, SyncResult syncResult) throws Exception {
        // Scheduled syncs are dispatched exactly like manual requests, by the sync type in the
        // extras.
        performManualSync(account, bundle, authority, contentProviderClient, syncResult);
    }

    /**
     *  Returns the Session object for the given conference Id.
     *  The conference is read from the account's database and a copy of the
     *  current session is created with that conference's data.
     *
     *  This session is applied to be used while syncing
     *
     * @param conferenceId long
     * @return Session, or null if the conference is not found
     */
    public Session getSessionForConferenceId(long conferenceId) {
        AppComponent appComponent = getAppComponent();
        // The signed-in account selects which database is opened, so the conference is looked up
        // only in that account's data.
        Session.Account account = appComponent.getSessionManager().session().getAccount();
        Conference conference = appComponent.getDatabaseModule().provideGalvotorDatabase(account).conferenceDao().findById(conferenceId);
        if(conference != null) {
            ConferenceDto conferenceDto = conference.dto();
            Session mainSession = appComponent.getSessionManager().session();

            // The copy keeps the account, user, exhibitor and app conference of the main session
            // and swaps in only the looked-up conference DTO, so jobs run against that conference
            // without changing the main session.
            return mainSession.copy(mainSession.getAccount(), mainSession.getUser(), mainSession.getExhibitor(), mainSession.getAppConference(), conferenceDto);
        }

        return null;
    }


    /**Returns the key used for storing first sync completion
     * @param conferenceId long, the conference id
     * @return String
     * */
    public static String getFirstSyncKey(long conferenceId){
        // Concatenates the id, an underscore and SYNC_TYPE, so each conference gets its own key.
        return conferenceId + "_" + SYNC_TYPE;
    }

    /**Perform first sync. This downloads everything, and as fast as possible.
       In this sync we DO NOT consider what was the last sync and grab only updates
       The pages are downloaded in parallel
       @param account Account
       @param extras Bundle
       @param authority String
       @param provider ContentProviderClient
       @param syncResult SyncResult
     * */
    public void performFirstSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) throws Exception {
        // These timestamps only feed the printed start, end and elapsed times; they have no effect
        // on the download itself.
        long startTime = System.currentTimeMillis();
        java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("HH:mm:ss", java.util.Locale.US);
        java.util.TimeZone tz = java.util.TimeZone.getTimeZone("MST");
        formatter.setTimeZone(tz);
        System.out.println("Start Time: "+ formatter.format(new java.util.Date(startTime)));

        Session conferenceSession;
        Config config;

        // Builds a session and Config from the extras, independent of any Config the caller
        // already built; every queued job receives the AppConfig taken from this Config.
        conferenceSession = getSessionForConferenceId(getConferenceId(extras));
        config = new Config(getContext(), conferenceSession);

        // With two threads, at most two page jobs run at once. The pool is kept in a field so
        // onSyncCanceled can call shutdownNow on it.
        mExecutor = java.util.concurrent.Executors.newFixedThreadPool(2);

        // Pages are downloaded starting from the second one
        int pageNumber = 2;
        // This fixed timestamp replaces the stored ZSyncResult time used by the incremental paths,
        // so no earlier sync progress affects what is requested.
        String lastUpdate = "2001-01-01T00:00:00.000000Z";

        // Pages 2 to 10 inclusive make 9 exhibitor jobs; events and posters add 9 each and users
        // add 19 (pages 2 to 20), for 46 jobs. All are queued up front, with no stop on an empty
        // page.
        for (int i = pageNumber; i <= 10; i++) {
            mExecutor.execute(new SyncExhibitorsJob(config.getAppConfig(), i, lastUpdate));
        }

        for (int i = pageNumber; i <= 10; i++) {
            mExecutor.execute(new SyncEventsJob(config.getAppConfig(), i, lastUpdate));
        }

        for (int i = pageNumber; i <= 10; i++) {
            mExecutor.execute(new SyncPostersJob(config.getAppConfig(), i, lastUpdate));
        }

        for (int i = pageNumber; i <= 20; i++) {
            mExecutor.execute(new SyncUsersJob(config.getAppConfig(), i, lastUpdate));
        }

        // shutdown refuses new tasks but lets queued ones run; the loop below spins until every
        // job has finished or been cancelled, so the method returns only after the pool is fully
        // terminated.
        mExecutor.shutdown();
        while (!mExecutor.isTerminated()) {
        }

        long endTime = System.currentTimeMillis();

        System.out.println("Start Time: "+ formatter.format(new java.util.Date(startTime)));
        System.out.println("End Time: "+ formatter.format(new java.util.Date(endTime)));
        // Elapsed milliseconds divided by 1000.0 give seconds; for example, 12345 ms prints as
        // 12.345 seconds.
        System.out.println("Total Time: "+ ((endTime-startTime)/1000.0) + " seconds");
    }


    /**
     * Runs the sync jobs selected by the sync type in the extras,
     * using a session for the conference given in the extras.
     */
    @Override
    public void performManualSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) throws Exception {
        Session conferenceSession;
        Config config;

        int syncType = getSyncType(extras);

        // A missing or unrecognised type (-1) ends the request before any session or database work
        // is done.
        if(syncType == -1) {
            return;
        }

        conferenceSession = getSessionForConferenceId(getConferenceId(extras));
        // One Config is built before the switch and shared by whichever branch runs, so every job
        // in a request uses the same conference session.
        config = new Config(getContext(), conferenceSession);

        switch (syncType) {

            case SYNC_TYPE_CORE_DATA:

                // Determine if this is true/pure FirstSync...
                boolean isFirstSync = extras.getBoolean(FIRST_SYNC_KEY, false);
                // The first-sync flag is read only in this case; every other sync type ignores
                // FIRST_SYNC_KEY.
                if(isFirstSync) {

                    // Indicate that this is the first sync...
                    performFirstSync(account, extras, authority, provider, syncResult);
                } else {
                    // Indicate that this is NOT the first sync...
                    syncCoreData(extras, config);
                }

                break;
            case SYNC_TYPE_DISABLED_ACTION_TYPES:
                syncDisabledActionTypes(extras, config);
                break;
            case SYNC_TYPE_TRANSLATIONS:
                syncTranslations(extras, config);
                break;
            case SYNC_TYPE_NOTIFICATIONS:
                syncNotifications(extras, config);
                break;
            case SYNC_TYPE_MAPS:
                syncMaps(extras, config);
                break;
            case SYNC_TYPE_LOCATIONS:
                syncLocations(extras, config);
                break;
            case SYNC_TYPE_MY_EXHIBITORS:
                syncMyExhibitors(extras, config);
                break;
            case SYNC_TYPE_MY_SCHEDULE:
                syncMySchedule(extras, config);
                break;
            case SYNC_TYPE_MY_CONTACTS:
                syncMyContacts(extras, config);
                break;
            case SYNC_TYPE_MESSAGES:
                syncMessages(extras, config);
                break;
            case SYNC_TYPE_MEETINGS:
                syncMeetings(extras, config);
                break;
            case SYNC_TYPE_MY_NOTIFICATIONS:
                syncMyNotifications(extras, config);
                break;
            case SYNC_TYPE_UPDATE_NOTIFICATIONS:
                syncUpdateNotifications(extras, config);
                break;
            case SYNC_TYPE_DELETE_NOTIFICATIONS:
                syncDeleteNotifications(extras, config);
                break;
            case SYNC_TYPE_CALENDAR:
                syncCalendar(extras, config);
                break;
            case SYNC_TYPE_ACTIONS:
                syncActions(extras, config);
                break;
            case SYNC_TYPE_ADS:
                syncAds(extras, config);
                break;
            // Codes with no case, including SYNC_TYPE_EXHIBITORS and SYNC_TYPE_BANNERS, end here
            // without running a job.
            default:
                break;
        }
    }

    public void syncActions(Bundle extras, Config config) throws Exception {
        // Anonymous users skip the actions sync; otherwise Action.syncAll runs on the conference's
        // AppConfig.
        if(!config.isAnonymousUser()) {
            Action.syncAll(config.getAppConfig());
        }
    }

    public void syncMyContacts(Bundle extras, Config config) throws Exception {
        if(!config.isAnonymousUser()) {
            SyncJob job = new SyncMyContactsFromNetworkJob(config.getAppConfig());
            job.execute();
        }
    }

    public void syncMessages(Bundle extras, Config config) throws Exception {
        if(!config.isAnonymousUser()) {
            // With the loop bound at 1, the loop body runs once, so only page 1 is requested.
            int pageNumber = 1;
            String lastUpdate = ZSyncResult.getLastUpdatedRecordTime(config.getAppConfig(), SyncMessagesJob.class);
            while(pageNumber <= 1) {
                SyncJob job = new SyncMessagesJob(config.getAppConfig(), pageNumber++, lastUpdate);
                job.execute();

                if(job.getDownloadCount() <= 0) {
                    return;
                }
            }
        }
    }

    public void syncMeetings(Bundle extras, Config config) throws Exception {
        if(!config.isAnonymousUser()) {
            int pageNumber = 1;
            // The stored time is read once, and every page is requested with that same value. Up
            // to 5 pages are fetched: if pages 1 and 2 return records and page 3 returns none,
            // three requests are made and the method returns.
            String lastUpdate = ZSyncResult.getLastUpdatedRecordTime(config.getAppConfig(), SyncMeetingsJob.class);
            while(pageNumber <= 5) {
                SyncJob job = new SyncMeetingsJob(config.getAppConfig(), pageNumber++, lastUpdate);
                job.execute();

                if(job.getDownloadCount() <= 0) {
                    return;
                }
            }
        }
    }

    public void syncMyExhibitors(Bundle extras, Config config) throws Exception {
        if(!config.isAnonymousUser()) {
            SyncJob job = new SyncMyExhibitorsFromNetworkJob(config.getAppConfig());
            job.execute();
        }
    }

    public void syncMySchedule(Bundle extras, Config config) throws Exception {
        if(!config.isAnonymousUser()) {
            SyncJob job = new SyncMyScheduleFromNetworkJob(config.getAppConfig());
            job.execute();
        }
    }

    public void syncCalendar(Bundle extras, Config config) throws Exception {
        if(!config.isAnonymousUser()) {
            com.galvotor.util.AndroidCalendarHelper helper = config.getCalendarHelper();
            // The calendar is written only when the helper reports it syncable; anonymous users
            // never reach this check.
            if(helper.isSyncable()) {
                helper.sync();
            }
        }
    }

    public void syncMaps(Bundle extras, Config config) throws Exception {
        int pageNumber = 1;

        // Unlike locations, maps pass no last-update time, and only page 1 is requested.
        SyncJob job = new SyncMapsJob(config.getAppConfig(), pageNumber);
        job.execute();
    }

    public void syncLocations(Bundle extras, Config config) throws Exception {
        int pageNumber = 1;

        // A single page is requested, filtered by the last stored update time for
        // SyncLocationsJob.
        String lastUpdate = ZSyncResult.getLastUpdatedRecordTime(config.getAppConfig(), SyncLocationsJob.class);
        SyncJob job = new SyncLocationsJob(config.getAppConfig(), pageNumber, lastUpdate);
        job.execute();
    }

    /** A parent notifications sync group job*/
    public void syncNotifications(Bundle extras, Config config) throws Exception {
        // The order is my notifications, deletes, updates, then meeting slots, and
        // processNotifications runs after each of the first three. For anonymous users only the
        // my-notifications step is skipped.
        syncMyNotifications(extras, config);
        syncDeleteNotifications(extras, config);
        syncUpdateNotifications(extras, config);
        new SyncMeetingSlotsJob(config.getAppConfig()).execute();
    }

    public void syncTranslations(Bundle extras, Config config) throws Exception {
        // No anonymous check is made, so translations sync for every user.
        SyncTranslationsJob job = new SyncTranslationsJob(config.getAppConfig());
        job.execute();
    }

    public void syncDisabledActionTypes(Bundle extras, Config config) throws Exception {
        SyncDisabledActionTypesJob job = new SyncDisabledActionTypesJob(config.getAppConfig());
        job.execute();
    }

    public void syncAds(Bundle extras, Config config) throws Exception {
        // Indicates default page number
        int pageNumber = 1;

        // Creatives, campaigns and placements each read their own stored last-update time and
        // request page 1 only, one after another on the calling thread.
        String lastUpdate = ZSyncResult.getLastUpdatedRecordTime(config.getAppConfig(), com.galvotor.db.jobs.SyncCreativesJob.class);
        SyncJob job = new com.galvotor.db.jobs.SyncCreativesJob(config.getAppConfig(), pageNumber, lastUpdate);
        job.execute();

        lastUpdate = ZSyncResult.getLastUpdatedRecordTime(config.getAppConfig(), com.galvotor.db.jobs.SyncCampaignsJob.class);
        job = new com.galvotor.db.jobs.SyncCampaignsJob(config.getAppConfig(), pageNumber, lastUpdate);
        job.execute();

        lastUpdate = ZSyncResult.getLastUpdatedRecordTime(config.getAppConfig(), com.galvotor.db.jobs.SyncPlacementsJob.class);
        job = new com.galvotor.db.jobs.SyncPlacementsJob(config.getAppConfig(), pageNumber, lastUpdate);
        job.execute();
    }

    public void syncCoreData(Bundle extras, Config config) throws Exception {
        SyncJob job;

        long startTime = System.currentTimeMillis();
        java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("HH:mm:ss", java.util.Locale.US);
        java.util.TimeZone tz = java.util.TimeZone.getTimeZone("MST");
        formatter.setTimeZone(tz);
        System.out.println("Start Time: "+ formatter.format(new java.util.Date(startTime)));

        // Five unpaged jobs run first, then the ad jobs, then the paged downloads, all
        // sequentially on the calling thread; an exception from any job stops the remaining steps.
        job = new com.galvotor.db.jobs.SyncMenuItemsJob(config.getAppConfig());
        job.execute();

        job = new com.galvotor.db.jobs.SyncSurveysJob(config.getAppConfig());
        job.execute();

        job = new com.galvotor.db.jobs.SyncAccountTagsJob(config.getAppConfig());
        job.execute();

        job = new com.galvotor.db.jobs.SyncUiSectionsJob(config.getAppConfig());
        job.execute();

        job = new com.galvotor.db.jobs.SyncLeaderboardJob(config.getAppConfig());
        job.execute();

        syncAds(extras, config);

        // Indicates default page number
        int pageNumber = 1;
        // Exhibitors, events and posters each fetch up to 5 pages and users up to 10. Each list
        // stops at its first empty page, and each starts again from page 1 with its own stored
        // time.
        String lastUpdate = ZSyncResult.getLastUpdatedRecordTime(config.getAppConfig(), SyncExhibitorsJob.class);

        while(pageNumber <= 5) {
            job = new SyncExhibitorsJob(config.getAppConfig(), pageNumber++, lastUpdate);
            job.execute();
            if(job.getDownloadCount() <= 0) {
                break;
            }
        }

        pageNumber = 1;
        lastUpdate = ZSyncResult.getLastUpdatedRecordTime(config.getAppConfig(), SyncEventsJob.class);

        while(pageNumber <= 5) {
            job = new SyncEventsJob(config.getAppConfig(), pageNumber++, lastUpdate);
            job.execute();
            if(job.getDownloadCount() <= 0) {
                break;
            }
        }

        pageNumber = 1;
        lastUpdate = ZSyncResult.getLastUpdatedRecordTime(config.getAppConfig(), SyncPostersJob.class);

        while(pageNumber <= 5) {
            job = new SyncPostersJob(config.getAppConfig(), pageNumber++, lastUpdate);
            job.execute();
            if(job.getDownloadCount() <= 0) {
                break;
            }
        }

        pageNumber = 1;
        lastUpdate = ZSyncResult.getLastUpdatedRecordTime(config.getAppConfig(), SyncUsersJob.class);

        while(pageNumber <= 10) {
            job = new SyncUsersJob(config.getAppConfig(), pageNumber++, lastUpdate);
            job.execute();
            if(job.getDownloadCount() <= 0) {
                break;
            }
        }

        long endTime = System.currentTimeMillis();

        System.out.println("Start Time: "+ formatter.format(new java.util.Date(startTime)));
        System.out.println("End Time: "+ formatter.format(new java.util.Date(endTime)));
        System.out.println("Total Time: "+ ((endTime-startTime)/1000.0) + " seconds");
    }

    /** Process through all notifications*/
    public void processNotifications(Config config) throws Exception {
        // The app component is taken from the Config's context rather than the adapter's, matching
        // the context the Config was built with.
        final AppComponent appComponent = ((GalvotorApplication)config.getContext().getApplicationContext()).appComponent;
        // The processor receives the parent conference's AppConfig as well as this conference's
        // AppConfig and session.
        NotificationProcessor.INSTANCE.processAll(config.getParentConferenceAppConfig(), config.getAppConfig(), config.getCurrentSession(), appComponent);
    }

    public void syncMyNotifications(Bundle extras, Config config) throws java.lang.Exception
    {
        // Anonymous users have no personal notifications
        if(!config.isAnonymousUser())
        {
            // Sync MyNotifications...
            new SyncMyNotificationsJob(config.getAppConfig()).execute();

            // Processing runs only after the download job returns; if the job throws, the
            // exception propagates and processing is skipped.
            processNotifications(config);
        }
    }

    public void syncUpdateNotifications(Bundle extras, Config config) throws java.lang.Exception
    {
        // Sync UpdateNotifications...
        new SyncUpdateNotificationsJob(config.getAppConfig()).execute();

        processNotifications(config);
    }

    public void syncDeleteNotifications(Bundle extras, Config config) throws java.lang.Exception
    {
        // Sync DeleteNotifications...
        new SyncDeleteNotificationsJob(config.getAppConfig()).execute();

        processNotifications(config);
    }

    @Override
    public void onSyncCanceled() {
        // mExecutor stays null until a first sync has created a pool. shutdownNow interrupts
        // running jobs and drops queued ones, which lets the wait loop in performFirstSync end
        // once the running jobs stop.
        if(mExecutor != null){
            Log.v(TAG, "Shutting down");
            mExecutor.shutdownNow();
        }
        // Logged on every cancel, whether or not a pool existed.
        Log.v(TAG, "Got cancel sync request");
    }
}
