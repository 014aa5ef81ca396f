/*
 * Tests the notification classes without the app's wiring: an in-memory database with the
 * conference schema and a hand-built AppConfigImpl. Notification.getInstance must return the class
 * that matches each type constant. The created notification's process() must leave survey 61 in
 * the database with its title. The deleted notification, aimed at id 61, must then remove that
 * same row, so the second half depends on the first.
 */
package com.galvotor.db.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvotor.api.config.ApiConfigImpl;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfigImpl;
import com.galvotor.db.JdbcDbHelper;
import com.galvotor.db.NetworkManager;
import com.galvotor.db.SessionImpl;
import com.galvotor.db.gen.ConferenceDatabase;
import com.galvotor.db.models.notifications.SurveyCreatedConference;
import com.galvotor.db.models.notifications.SurveyDeletedConference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Collections;

/** The notification family: getInstance picks the class of the type, and its process() brings the model in step. */
@RunWith(RobolectricTestRunner.class) // the API client reads android.os.Build
public class NotificationDispatchTest {

    @Test
    public void createdNotificationSyncsTheModelAndDeletedOneRemovesItsTargets() throws Exception {
        JdbcDbHelper db = new JdbcDbHelper(DriverManager.getConnection("jdbc:sqlite::memory:"), "conference");
        db.executeSqlStatements(ConferenceDatabase.CREATE_STATEMENTS);
        AppConfigImpl config = appConfig(db);

        // The config and action time are set before process(), and the created notification is
        // given no target ids.
        Notification created = Notification.getInstance(Notification.SURVEY_CREATED_CONFERENCE);
        assertTrue(created instanceof SurveyCreatedConference);
        created.setConfig(config);
        created.setActionTime(DateUtils.getCurrentTime());
        created.process();
        assertEquals("Session feedback", Survey.findById(db, 61L).title);

        Notification deleted = Notification.getInstance(Notification.SURVEY_DELETED_CONFERENCE);
        assertTrue(deleted instanceof SurveyDeletedConference);
        deleted.setConfig(config);
        // Id 61 is the survey written above, and after process() findById must return null.
        deleted.setTargetIds(new ArrayList<>(Collections.singletonList(61L)));
        deleted.process();
        assertNull(Survey.findById(db, 61L));
    }

    /**
     * Builds the config the notifications read. It sets the API endpoint and user agent, a session
     * on conference 6, the JDBC database helper, and a NetworkManager whose isNetworkActive
     * returns true on every call.
     */
    private static AppConfigImpl appConfig(JdbcDbHelper db) {
        ApiConfigImpl apiConfig = new ApiConfigImpl();
        apiConfig.setEndpoint("https://zeristacon.events.example");
        apiConfig.setUserAgent("Galvotor (Android 15) com.example.eventapp/1700 (17.0.0)");
        SessionImpl session = new SessionImpl();
        session.setConferenceId(6L);
        AppConfigImpl config = new AppConfigImpl();
        config.setApiConfig(apiConfig);
        config.setSession(session);
        config.setDbHelper(db);
        config.setNetworkManager(new NetworkManager() {
            @Override
            public boolean isNetworkActive() {
                return true;
            }
        });
        return config;
    }
}
