/*
 * Signs in once per test through the real AppComponent's session manager, then has each test run
 * one repository's sync job. Each test checks both the rows stored in the matching Room database
 * and the SyncAction row recorded under the job's TYPE and argument JSON. Room queries must run
 * off the main thread, so signing in, jobs and DAO reads all go through offMainThread. The helpers
 * successful and count look up a job's successful SyncAction and a table's row count, and most
 * tests compare the two so that downloadCount matches what was stored.
 */
package com.galvotor.db1.syncjob

import android.accounts.AccountManager
import android.arch.persistence.room.RoomDatabase
import com.galvotor.api.Galvotor
import com.galvotor.api.GalvotorError
import com.galvotor.api.Session
import com.galvotor.api.config.ApiConfigImpl
import com.galvotor.api.forms.LoginForm
import com.galvotor.api.utils.AuthUtils
import com.galvotor.application.GalvotorApplication
import com.galvotor.config.AppComponent
import com.galvotor.db1.vo.SyncAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * Signed in against the API stand-in through the app's own AppComponent, the db1 sync jobs fill the
 * Room databases and record their SyncAction rows.
 */
@RunWith(RobolectricTestRunner::class)
class SyncJobsTest {
    private lateinit var app: GalvotorApplication
    private lateinit var component: AppComponent
    private lateinit var session: Session

    @Before
    fun signIn() {
        app = RuntimeEnvironment.getApplication() as GalvotorApplication
        component = app.appComponent
        // The !! on session() fails the setup at once if login left no session behind.
        session = offMainThread {
            val apiConfig = ApiConfigImpl()
            apiConfig.setEndpoint("https://my." + component.appInfo.domain)
            apiConfig.setUserAgent(component.appInfo.userAgent)
            val form = LoginForm()
            form.email = "demo.user@example.com"
            form.password = "PASSWORD"
            // AuthUtils.login signs in through a Galvotor client built on this endpoint and user
            // agent, and the result is handed to the session manager, which stores the account.
            component.sessionManager.login(AuthUtils.login(Galvotor.getInstance(apiConfig), form))
            component.sessionManager.session()!!
        }
    }

    @Test
    fun signInStoresTheAccountAndCreatesTheAccountDatabase() {
        // single() fails if sign-in stored zero accounts of this type, or more than one.
        val account = AccountManager.get(app).getAccountsByType(component.appInfo.accountType).single()
        assertEquals("demo.user@example.com", account.name)
        assertEquals(session.account.token, AccountManager.get(app).peekAuthToken(account, component.appInfo.authTokenType))
        assertEquals("Zeristacon 2031", session.appConference.name)
        // The account database file is named after the account identifier, so each signed-in
        // account gets its own file.
        assertTrue(app.getDatabasePath("room_galvotor_${session.account.identifier}.db").exists())
        assertNotNull(offMainThread { component.databaseModule.provideGalvotorDatabase(session).conferenceDao().findById(6) })
    }

    @Test
    fun syncConferencesJobStoresEveryConference() {
        val repo = component.repoModule.provideConferenceRepository()
        offMainThread { repo.syncConferencesJob(true).execute() }
        // The download count recorded for the job must equal the rows now in the conferences
        // table.
        assertEquals(count(component.databaseModule.provideGalvotorDatabase(session), "conferences"),
                successful(repo.syncActionDao, SyncConferencesJob.TYPE, "{}").downloadCount)
        assertEquals("Zeristacon 2023", offMainThread { repo.conferenceDao.findById(7) }!!.name)
    }

    @Test
    fun syncConferenceJobRefreshesTheAppConferenceOfTheSession() {
        // A stale name is stored first, so the assertion proves the sync overwrote the session's
        // conference rather than leaving it as it was.
        component.sessionManager.setAppConference(session.appConference.copy(name = "Stale"))
        val repo = component.repoModule.provideConferenceRepository()
        offMainThread { repo.syncConferenceJob(component.appInfo.applicationId, component.sessionManager, null, true).execute() }
        assertEquals("Zeristacon 2031", component.sessionManager.session()!!.appConference.name)
        // The argument JSON embeds the application id, so the lookup needs that exact string to
        // find the action.
        assertEquals(1, successful(repo.syncActionDao, SyncConferenceJob.TYPE, "{id: ${component.appInfo.applicationId}}").downloadCount)
    }

    @Test
    fun syncMenuItemsJobStoresTheMenuInTheConferenceDatabase() {
        val repo = component.repoModule.provideMenuItemRepository()
        offMainThread { repo.syncMenuItemsJob(true).execute() }
        // Menu items land in a per-conference database whose file name carries conference 6 and
        // the account identifier.
        assertTrue(app.getDatabasePath("room_conference_6_${session.account.identifier}.db").exists())
        val stored = count(component.databaseModule.provideAppConferenceDatabase(session), "menu_items")
        assertTrue(stored > 0)
        assertEquals(stored, successful(repo.syncActionDao, SyncMenuItemsJob.TYPE, "{}").downloadCount)
    }

    @Test
    fun syncFlowsJobStoresFlowsAndTheUsersProgress() {
        val repo = component.repoModule.provideFlowRepository()
        offMainThread { repo.syncFlowsJob().execute() }
        assertEquals(offMainThread { repo.flowDao.flowCount() }, successful(repo.syncActionDao, SyncFlowsJob.TYPE, "{}").downloadCount)
        assertNotNull(offMainThread { repo.flowDao.findFlowByName("Onboarding") })
        // The !! fails the test if no progress row exists for flow 23, before completed is
        // checked.
        assertTrue(offMainThread { repo.flowDao.findFlowProgressByFlowId(23) }!!.completed)
    }

    @Test
    fun syncJalnozaProvidersJobStoresTheProviders() {
        val repo = component.repoModule.provideJalnozaRepository()
        offMainThread { repo.syncProvidersJob().execute() }
        assertEquals(count(component.databaseModule.provideConferenceDatabase(session), "jalnoza_providers"),
                successful(repo.syncActionDao, SyncJalnozaProvidersJob.TYPE, "{}").downloadCount)
    }

    @Test
    fun syncConstraintsJobStoresTheConstraints() {
        val repo = component.repoModule.provideConstraintRepository()
        offMainThread { repo.syncConstraintsJob(true).execute() }
        assertNotNull(offMainThread { repo.constraintDao.findConstraintByType("Constraints::MeetingDuration") })
        assertEquals(1, successful(repo.syncActionDao, SyncConstraintsJob.TYPE, "{}").downloadCount)
    }

    @Test
    fun syncNotificationSettingsJobStoresTheSettingsInTheAccountDatabase() {
        val repo = component.repoModule.provideNotificationSettingRepository()
        offMainThread { repo.syncNotificationSettingsJob().execute() }
        assertNotNull(offMainThread {
            repo.notificationSettingDao.findByNotificationTypeAndDelivery("MESSAGE_RECEIVED", "Deliveries::PushNotification")
        })
        assertEquals(count(component.databaseModule.provideGalvotorDatabase(session), "notification_settings"),
                successful(repo.syncActionDao, SyncNotificationSettingsJob.TYPE, "{}").downloadCount)
    }

    @Test
    fun aServerChangeAfterTheLastSyncSyncsAgain() {
        val repo = component.repoModule.provideNotificationSettingRepository()
        offMainThread { repo.syncNotificationSettingsJob().execute() }
        val first = successful(repo.syncActionDao, SyncNotificationSettingsJob.TYPE, "{}")
        // With the 2001 timestamp the latest successful action keeps the same id, so no new one
        // was recorded. With 2099 a higher id appears, meaning the job synced again and recorded a
        // new action.
        offMainThread { repo.syncNotificationSettingsJob("2001-01-01T00:00:00.000000Z").execute() }
        assertEquals(first.id, successful(repo.syncActionDao, SyncNotificationSettingsJob.TYPE, "{}").id)
        offMainThread { repo.syncNotificationSettingsJob("2099-01-01T00:00:00.000000Z").execute() }
        assertTrue(successful(repo.syncActionDao, SyncNotificationSettingsJob.TYPE, "{}").id > first.id)
    }

    @Test
    fun aRefusedRequestIsRecordedAsAFailedSyncAction() {
        val repo = component.repoModule.provideConferenceRepository()
        val error = offMainThread {
            // runCatching inside the block returns the exception as a value, so it does not come
            // back wrapped by the executor's get; exceptionOrNull is null if the job succeeded.
            runCatching { repo.syncConferenceJob("no-such-conference", component.sessionManager).execute() }.exceptionOrNull()
        }
        assertTrue(error is GalvotorError)
        // The failed action must still carry the API's error text and a finish time.
        val action = offMainThread { repo.syncActionDao.findSyncActionByType(SyncConferenceJob.TYPE) }!!
        assertEquals(SyncAction.STATE_FAILED, action.state)
        assertEquals("Conference not found", action.error)
        assertNotNull(action.finish)
    }

    /**
     * The lookup matches type and argument JSON exactly, and the !! fails the test when no
     * successful action exists.
     */
    private fun successful(dao: com.galvotor.db1.dao.SyncActionDao, type: String, argsJson: String): SyncAction =
            offMainThread { dao.successfulSyncAction(type, argsJson) }!!

    /**
     * Counts through the raw openHelper database rather than a DAO, and use closes the cursor
     * after its first row is read.
     */
    private fun count(db: RoomDatabase, table: String): Int = offMainThread {
        db.openHelper.readableDatabase.query("SELECT count(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }
    }

    // Room refuses to run queries on the main thread, which is the test's thread under Robolectric
    private fun <T> offMainThread(block: () -> T): T {
        // Each call gets its own executor, which is shut down in finally. get waits for the block
        // and rethrows its failure wrapped in an ExecutionException.
        val executor = Executors.newSingleThreadExecutor()
        try {
            return executor.submit(Callable(block)).get()
        } finally {
            executor.shutdown()
        }
    }
}
