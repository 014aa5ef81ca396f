/*
 * Receives Android sync requests and routes each one to one of four abstract sync methods, chosen
 * from flags in the extras Bundle. Exceptions from those methods are turned into SyncResult
 * counters or into cancelling the account's syncs. Every onPerformSync first creates a fresh
 * Config. That Config backs getConfig and the conference and exhibitor id helpers, which fall back
 * to it when the extras lack an id. didSyncJustFinish lets a periodic request take the plain sync
 * path while a minimum start time has not yet passed.
 */
package com.galvotor.syncadapters;

import android.accounts.Account;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.database.SQLException;
import android.net.ParseException;
import android.os.Bundle;

import com.galvotor.api.GalvotorError;
import com.galvotor.config.AccountNotFoundException;
import com.galvotor.config.Config;
import com.galvotor.util.Log;

import java.io.IOException;

/**
 * Base sync adapter that provides the general workflow for each sync adapter. Don't add functionality specific to a
 * resources (SpeakersModel, SessionsModel, etc) here - see this abstract method's concrete subclasses instead.
 */
public abstract class BaseSyncAdapter extends AbstractThreadedSyncAdapter
{
    /**
     * 1000 * 60 * 10 = 600,000 ms.
     */
    public static final long TEN_MINS = 1000 * 60 * 10;
    private static final String TAG = "BaseSyncAdapter";

    /**
     * Because this is true, an unauthorized GalvotorError for a signed-in user always invalidates
     * the auth token.
     */
    private static final boolean NOTIFY_AUTH_FAILURE = true;
    /**
     * Keys read from the sync extras Bundle; the helpers below use -1 or null to mean a key is
     * absent.
     */
    public static String TERMS_KEY = "terms";
    public static String SYNC_TYPE_KEY = "SYNC_TYPE_KEY";
    public static String SYNC_CLASS = "sync_class";
    public static String CONFERENCE_ID_KEY = "conference_id";
    public static String EXHIBITOR_ID_KEY = "exhibitor_id";
    public static String PERIODIC_SYNC_KEY = "PERIODIC_SYNC_KEY";
    public static String MANUAL_SYNC_KEY = "MANUAL_SYNC_KEY";
    public static String MIN_SYNC_START_KEY = "MIN_SYNC_START_KEY";

    /**
     * Set only in onPerformSync, so getConfig returns null until a sync has started, and the id
     * helpers need it set.
     */
    private Config mConfig;

    public BaseSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
            ContentProviderClient provider, SyncResult syncResult)
    {
        Log.v(TAG, this.getClass().getName() + " => " + extras.toString());
        mConfig = new Config(getContext().getApplicationContext());

        try {
            // Checks run in priority order, so extras carrying both MANUAL_SYNC_KEY and
            // SYNC_EXTRAS_UPLOAD run as a manual sync.
            if (extras.getBoolean(MANUAL_SYNC_KEY)) {
                performManualSync(account, extras, authority, provider, syncResult);
            } else if (extras.getBoolean(ContentResolver.SYNC_EXTRAS_UPLOAD)) {
                performUploadOnlySync(account, extras, authority, provider, syncResult);
            } else if (extras.getBoolean(PERIODIC_SYNC_KEY) && !didSyncJustFinish(extras)) {
                performAutomaticSync(account, extras, authority, provider, syncResult);
            } else {
                performSync(account, extras, authority, provider, syncResult);
            }
        } catch (AuthenticatorException e) {
            Log.v(TAG, e.toString(), e);
            syncResult.stats.numAuthExceptions++;
        } catch (OperationCanceledException e) {
            Log.v(TAG, e.toString(), e);
        } catch (IOException e) {
            Log.v(TAG, e.toString(), e);
            syncResult.stats.numIoExceptions++;
        } catch (ParseException e) {
            Log.v(TAG, e.toString(), e);
            syncResult.stats.numParseExceptions++;
        } catch (GalvotorError e) {
            Log.v(TAG, e.toString(), e);
            // Errors for anonymous users are logged but not counted.
            if (!mConfig.isAnonymousUser()) {
                if (e.isUnauthorizedError() && NOTIFY_AUTH_FAILURE) {
                    mConfig.getSessionManager().invalidateAuthToken();
                    syncResult.stats.numAuthExceptions++;
                } else {
                    syncResult.stats.numIoExceptions++;
                }
            }
        } catch (IllegalStateException e) {
            Log.v(TAG, e.toString(), e);
        } catch (SQLException e) {
            Log.v(TAG, e.toString(), e);
            syncResult.stats.numParseExceptions++;
        } catch (AccountNotFoundException e) {
            Log.v(TAG, e.toString(), e);
            // A null authority cancels this account's syncs for all authorities.
            ContentResolver.cancelSync(account, null);
        } catch (Exception e) {
            Log.v(TAG, e.toString(), e);
            ContentResolver.cancelSync(account, null);
        }
    }

    public abstract void performSync(Account account, Bundle extras, String authority,
            ContentProviderClient provider, SyncResult syncResult)
            throws Exception;

    public abstract void performAutomaticSync(Account account, Bundle extras, String authority,
            ContentProviderClient provider, SyncResult syncResult)
            throws Exception;

    public abstract void performManualSync(Account account, Bundle extras, String authority,
            ContentProviderClient provider, SyncResult syncResult)
            throws Exception;

    public abstract void performUploadOnlySync(Account account, Bundle extras, String authority,
            ContentProviderClient provider, SyncResult syncResult)
            throws Exception;

    /**
     * Returns the extras value, or the Config conference id when the key is absent or holds -1;
     * extras with conference_id 42 return 42 without reading Config.
     */
    public Long getConferenceId(Bundle extras) {
        Log.v(TAG, "Bundle = " + extras);
        Long conferenceId = extras.getLong(CONFERENCE_ID_KEY, -1);
        if (conferenceId == -1) {
            Log.v(TAG, "ConferenceId = " + mConfig.getConferenceId());
            conferenceId = mConfig.getConferenceId();
        }
        return conferenceId;
    }

    /**
     * Same fallback as getConferenceId, using EXHIBITOR_ID_KEY and the exhibitor id in Config.
     */
    public Long getExhibitorId(Bundle extras) {
        Log.v(TAG, "Bundle = " + extras);
        Long exhibitorId = extras.getLong(EXHIBITOR_ID_KEY, -1);
        if (exhibitorId == -1) {
            Log.v(TAG, "ExhibitorId = " + mConfig.getExhibitorId());
            exhibitorId = mConfig.getExhibitorId();
        }
        return exhibitorId;
    }

    /**
     * @param extras
     * @return Sync type key or -1 if missing
     */
    public int getSyncType(Bundle extras) {
        return extras.getInt(SYNC_TYPE_KEY, -1);
    }

    /**
     * @param extras
     * @return Sync class or null if missing
     */
    public String getSyncClass(Bundle extras) {
        return extras.getString(SYNC_CLASS);
    }

    public Config getConfig() {
        return mConfig;
    }

    /**
     * True only while the current time is before MIN_SYNC_START_KEY; a missing key gives -1, so
     * the result is false. A start of now + 60,000 ms gives true for the next minute.
     */
    public boolean didSyncJustFinish(Bundle extras) {
        long minSyncStart = extras.getLong(MIN_SYNC_START_KEY, -1);

        return (System.currentTimeMillis() < minSyncStart);
    }
}
