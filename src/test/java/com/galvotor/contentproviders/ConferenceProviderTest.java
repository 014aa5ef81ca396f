/*
 * Checks that a content-resolver query reaches ConferenceProvider and returns the rows written by
 * two sync jobs. The URI names the conference database and its users table, plus a query-type
 * parameter. The users sync runs first, then the contacts sync, both through execute on the test
 * thread. A URI naming any other database must come back as a null cursor.
 */
package com.galvotor.contentproviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import com.galvotor.SignedIn;
import com.galvotor.config.Config;
import com.galvotor.db.AppConfig;
import com.galvotor.db.jobs.SyncMyContactsFromNetworkJob;
import com.galvotor.db.jobs.SyncUsersJob;
import com.galvotor.db.models.ZSyncResult;
import com.galvotor.db.querybuilders.QueryBuilder;
import com.galvotor.db.querybuilders.UserQueryBuilder;
import com.galvotor.util.UriUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** A query builder run by the ConferenceProvider returns the synced rows (here: my contacts). */
@RunWith(RobolectricTestRunner.class)
public class ConferenceProviderTest {

    @Test
    public void myContactsQueryReturnsTheSyncedContact() throws Exception {
        Config config = SignedIn.config();
        AppConfig appConfig = config.getAppConfig();
        // Users are synced before contacts, and both jobs are finished before the provider is
        // queried.
        new SyncUsersJob(appConfig, 1, ZSyncResult.FIRST_SYNC_UPDATED_TIME).execute();
        new SyncMyContactsFromNetworkJob(appConfig).execute();

        Map<String, Object> params = new HashMap<>();
        // The query type is passed as a URI parameter, and it picks UserQueryBuilder's my-contacts
        // query for the users table.
        params.put(QueryBuilder.QUERY_TYPE_PARAM, UserQueryBuilder.QUERY_TYPE_MY_CONTACTS);
        Uri uri = UriUtils.appendParameters(config.buildUri(ConferenceProvider.tableUri("conference", "users")), params);
        // try-with-resources closes the cursor even when an assert fails.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(uri, UserQueryBuilder.ATTENDEE_LIST_PROJECTION, null, null, null)) {
            // Exactly one contact is expected, and its first_name column is part of
            // ATTENDEE_LIST_PROJECTION.
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("Ada", cursor.getString(cursor.getColumnIndex("first_name")));
        }
        // a database id other than the conference's names no database: no rows, no crash
        assertNull(RuntimeEnvironment.getApplication().getContentResolver().query(
                config.buildUri(ConferenceProvider.tableUri("other", "users")), null, null, null, null));
    }
}
