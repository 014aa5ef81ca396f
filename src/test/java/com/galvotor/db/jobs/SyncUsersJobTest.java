/*
 * Runs the users sync job and User.sync against a signed-in config, then reads the results back.
 * Stored users are fetched through User.findById, and the job's record through ZSyncResult.
 */
package com.galvotor.db.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.galvotor.SignedIn;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.User;
import com.galvotor.db.models.ZSyncResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A legacy sync job pages the API and writes through the ConferenceProvider, recording its sync result. */
@RunWith(RobolectricTestRunner.class)
public class SyncUsersJobTest {

    @Test
    public void syncsTheConferenceUsersExceptTheSignedInOne() throws Exception {
        AppConfig appConfig = SignedIn.config().getAppConfig();

        new SyncUsersJob(appConfig, 1, ZSyncResult.FIRST_SYNC_UPDATED_TIME).execute();

        assertEquals("Ada", User.findById(appConfig.getDbHelper(), 413702L).getFirstName());
        // The signed-in user's own id must have no row in the users table after the sync.
        assertNull(User.findById(appConfig.getDbHelper(), appConfig.getSession().getUserId()));
        assertNotEquals(ZSyncResult.DEFAULT_LAST_UPDATED_TIME, // the job's record, read back as the next sync's start
                ZSyncResult.getLastUpdatedRecordTime(appConfig, SyncUsersJob.class));
    }

    @Test
    public void aServerTimeWithoutFractionalSecondsStillSyncs() throws Exception {
        AppConfig appConfig = SignedIn.config().getAppConfig();

        // The time string has no fractional seconds, yet the sync must still fetch and store the
        // user.
        User.sync(appConfig, "2099-01-01T00:00:00Z");

        assertEquals("Ada", User.findById(appConfig.getDbHelper(), 413702L).getFirstName());
    }
}
