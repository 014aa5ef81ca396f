/*
 * Runs the database layer end to end from the command line against local SQLite files. main builds
 * the shared config, opens the connections and wraps the first in a JdbcDbHelper. It then rebuilds
 * the schema, logs in to the API to put a token and the user and conference ids into the config,
 * runs the user and contact sync jobs to fill the tables, and prints what a user query, a lookup
 * by id and a tag lookup return. The static appConfig and cDbHelper fields carry state between
 * these steps, so setupAppConfig must run before login, and cDbHelper must be set before
 * setupDatabase and loadData.
 */
package com.galvotor.db;

import com.galvotor.api.Galvotor;
import com.galvotor.api.config.ApiConfigImpl;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.LoginForm;
import com.galvotor.api.utils.AuthUtils;
import com.galvotor.db.gen.ConferenceDatabase;
import com.galvotor.db.jobs.SyncMyContactsFromNetworkJob;
import com.galvotor.db.jobs.SyncUsersJob;
import com.galvotor.db.models.Tag;
import com.galvotor.db.models.User;
import com.galvotor.db.querybuilders.UserQueryBuilder;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;

import okhttp3.logging.HttpLoggingInterceptor;

public class DbDemo {
    private static final String USER_AGENT = "Galvotor (Android 4.1) com.galvotor.zeristacon/781 (7.81)";
    private static final String API_URL = "https://demo.example";

    private static JdbcDbHelper cDbHelper;
    private static AppConfigImpl appConfig;

    public static void main(String[] args) throws Exception {
        setupAppConfig();
        String jdbcUrl = "jdbc:sqlite:/Users/demo/tmp/conference_6.db";
        String jdbcUrl1 = "jdbc:sqlite:/Users/demo/tmp/galvotor.db";
        Connection conn = null, conn1 = null;
        try {
            conn = DriverManager.getConnection(jdbcUrl);
            conn1 = DriverManager.getConnection(jdbcUrl1);
            // The helper reports "conference" from getDbId; it never closes conn, so the finally
            // block below does that.
            cDbHelper = new JdbcDbHelper(conn, "conference");

            // Runs after cDbHelper exists and before the sync jobs, so the jobs write into freshly
            // created, empty tables.
            setupDatabase();
            login();
            loadData();
            HashMap<String, Object> selectionFields = new HashMap<>();
            UserQueryBuilder qb = new UserQueryBuilder(null, selectionFields);
            DbRowSet resultSet = cDbHelper.query(qb);

            System.out.println("Result count: "+resultSet.getCount());
            if (resultSet.getCount() > 0) {
                resultSet.moveToFirst();
                while (!resultSet.isAfterLast()) {
                    System.out.println(resultSet.getInt("z_id"));
                    System.out.println(resultSet.getString("first_name"));
                    System.out.println(resultSet.getString("last_name"));
                    resultSet.moveToNext();
                }
                resultSet.cleanup();
            }
            // A new local config holding only this session and the helper; the static appConfig
            // built earlier is not used for the lookups below.
            AppConfigImpl appConfig = new AppConfigImpl();
            SessionImpl session = new SessionImpl();
            session.setConferenceId(6L);
            session.setNativeAppConferenceId(0L);
            appConfig.setSession(session);
            appConfig.setDbHelper(cDbHelper);
            User user = User.findById(appConfig.getDbHelper(), 413702L);
            System.out.println(user.getId());
            System.out.println(user.getFirstName());
            System.out.println(user.getLastName());
            for (Tag t: Tag.findAllUserTags(appConfig.getDbHelper(), 27046L)) {
                System.out.println(t.getName());
            }
        } finally {
            // Both connections close here whether or not a step threw, and any exception still
            // propagates out of main.
            if (conn != null) {
                conn.close();
            }

            if (conn1 != null) {
                conn1.close();
            }
        }
    }

    public static void setupAppConfig() {
        appConfig = new AppConfigImpl();
        ApiConfigImpl apiConfig = new ApiConfigImpl();
        apiConfig.setEndpoint(API_URL);
        apiConfig.setUserAgent(USER_AGENT);
        apiConfig.setLogLevel(HttpLoggingInterceptor.Level.BASIC);
        SessionImpl session = new SessionImpl();
        appConfig.setApiConfig(apiConfig);
        appConfig.setSession(session);
        // isNetworkActive returns true on every call, whatever the real connection state.
        NetworkManager nm = new NetworkManager() {
            @Override
            public boolean isNetworkActive() {
                return true;
            }
        };
        appConfig.setNetworkManager(nm);
    }

    public static void login() throws Exception {
        Galvotor api = Galvotor.getInstance(appConfig.getApiConfig());
        LoginForm loginForm = new LoginForm();
        loginForm.setEmail("demo.user@example.com");
        loginForm.setPassword("PASSWORD");

        UserDTO user = AuthUtils.login(api, loginForm);
        System.out.println(user.firstName);

        ((ApiConfigImpl)appConfig.getApiConfig()).setToken(user.token);
        // The cast holds because setupAppConfig stored a SessionImpl in this config.
        SessionImpl session = (SessionImpl) appConfig.getSession();
        session.setConferenceId(6L);
        session.setNativeAppConferenceId(0L);
        session.setUserId(user.id);
    }

    public static void loadData() throws Exception {
        // The shared config has no helper until this line, so it must run before the jobs are
        // built from appConfig.
        appConfig.setDbHelper(cDbHelper);
        createUsers();
    }

    public static void setupDatabase() throws SQLException {
        // Drops run before creates so the schema is rebuilt from scratch on each run; each list
        // runs as one transaction inside executeSqlStatements.
        cDbHelper.executeSqlStatements(ConferenceDatabase.DROP_STATEMENTS);
        cDbHelper.executeSqlStatements(ConferenceDatabase.CREATE_STATEMENTS);
    }

    public static void createUsers() throws Exception {
        SyncUsersJob syncUsersJob = new SyncUsersJob(appConfig, 1, "2001-01-01T00:00:00.000000Z");
        syncUsersJob.run();

        SyncMyContactsFromNetworkJob job = new SyncMyContactsFromNetworkJob(appConfig);
        job.run();
    }
}
