/*
 * Requests a meetings sync for conference 6 through the content resolver and runs it, then reads
 * the meeting back from the local store, which shows that the sync adapter picked its jobs from
 * the sync type in the extras.
 */
package com.galvotor.syncadapters;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.os.Bundle;

import com.galvotor.SignedIn;
import com.galvotor.SyncFramework;
import com.galvotor.config.Config;
import com.galvotor.db.models.Meeting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The sync adapter runs the jobs of the sync type it is asked for. */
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
        // The store is read only after runRequestedSync, because requestSync records the request
        // without performing it.
        SyncFramework.runRequestedSync(config.getAccount());

        // The meeting sits under the negated server id -5501 and arrives in the pending state.
        assertEquals("pending", Meeting.findById(config.getDbHelper(), -5501L).getString("meeting_state"));
    }
}
