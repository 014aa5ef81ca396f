/*
 * Runs DbDemo.main as a plain program against the API. A reset POST first seeds the server data.
 * The test then opens the SQLite file that main wrote, over JDBC, and reads it back. It expects
 * one synced user row, plus a my_items row that points at the same user as a contact.
 */
package com.galvotor.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvotor.api.Galvotor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import okhttp3.Request;
import okhttp3.RequestBody;

/** The desktop demo signs in to the API stand-in and syncs users and contacts into its SQLite file. */
@RunWith(RobolectricTestRunner.class) // okhttp takes the android-all on the test classpath for Android
@Config(application = android.app.Application.class)
public class DbDemoTest {

    @Test
    public void syncsUsersAndContactsIntoTheSqliteFile() throws Exception {
        // The directory must exist before main writes its database file. The || skips mkdirs when
        // the directory is already there, and the assertion fails if it can be neither found nor
        // created.
        assertTrue(new File("/Users/demo/tmp").isDirectory() || new File("/Users/demo/tmp").mkdirs());
        // The reset is sent with an empty body through the shared Galvotor.OK_CLIENT, and its
        // response is closed so the connection is released.
        Galvotor.OK_CLIENT.newCall(new Request.Builder().url("https://demo.example/__stub/reset") // the seed's data
                .post(RequestBody.create(null, new byte[0])).build()).execute().close();

        DbDemo.main(new String[0]);

        try (Connection conn = DriverManager.getConnection("jdbc:sqlite:/Users/demo/tmp/conference_6.db")) {
            ResultSet users = conn.createStatement().executeQuery(
                    "SELECT first_name FROM users WHERE _id = 413702");
            assertTrue(users.next());
            assertEquals("Ada", users.getString(1));
            ResultSet contacts = conn.createStatement().executeQuery(
                    "SELECT z_id FROM my_items WHERE z_type_id = 2");
            assertTrue(contacts.next());
            assertEquals(413702, contacts.getLong(1));
        }
    }
}
