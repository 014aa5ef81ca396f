package com.galvotor.syncadapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.ContentResolver;
import android.content.PeriodicSync;
import android.os.Bundle;

import com.galvotor.SignedIn;
import com.galvotor.SyncFramework;
import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncMyNotificationsJob;
import com.galvotor.db.models.Meeting;
import com.galvotor.db.models.ZSyncResult;
import com.galvotor.steps.SetupPeriodicSyncStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** J47: the sync adapter runs the jobs of the sync type it is asked for. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceSyncAdapterTest {

    @Test
    public void aRequestedMeetingsSyncBringsMyMeetingsIntoTheStore() throws Exception {
        Config config = SignedIn.config();
        Bundle extras = new Bundle();
        extras.putLong(BaseSyncAdapter.CONFERENCE_ID_KEY, 6L);
        extras.putBoolean(BaseSyncAdapter.MANUAL_SYNC_KEY, true);
        extras.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, ConferenceSyncAdapter.SYNC_TYPE_MEETINGS);

        ContentResolver.requestSync(config.getAccount(), SyncFramework.AUTHORITY, extras);
        SyncFramework.runRequestedSync(config.getAccount());

        assertEquals("pending", Meeting.findById(config.getDbHelper(), -5501L).getString("meeting_state"));
    }

    @Test
    public void thePeriodicNotificationsSyncWaitsTenMinutesAfterItIsSetUp() throws Exception {
        Config config = SignedIn.config();
        new SetupPeriodicSyncStep(config).execute();
        Bundle notifications = null;
        for (PeriodicSync sync : ContentResolver.getPeriodicSyncs(config.getAccount(), SyncFramework.AUTHORITY)) {
            if (sync.extras.getInt(BaseSyncAdapter.SYNC_TYPE_KEY) == ConferenceSyncAdapter.SYNC_TYPE_NOTIFICATIONS) {
                notifications = sync.extras;
            }
        }

        SyncFramework.runSync(config.getAccount(), notifications);
        assertEquals(ZSyncResult.DEFAULT_LAST_UPDATED_TIME,
                ZSyncResult.getLastUpdatedRecordTime(config.getAppConfig(), SyncMyNotificationsJob.class));

        ShadowSystemClock.advanceBy(Duration.ofMinutes(11));
        SyncFramework.runSync(config.getAccount(), notifications);
        assertNotEquals(ZSyncResult.DEFAULT_LAST_UPDATED_TIME,
                ZSyncResult.getLastUpdatedRecordTime(config.getAppConfig(), SyncMyNotificationsJob.class));
    }
}
