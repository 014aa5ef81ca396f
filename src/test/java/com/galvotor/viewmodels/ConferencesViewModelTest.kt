/*
 * Before each test the server's state is reset and a login is made through the app's own
 * component, both on a worker thread since they block on the network; a new ConferencesViewModel
 * is then built on the application. The test starts both loads and then searches twice, and
 * awaitNames waits for a list to show an expected set of names. Each search works on the same view
 * model, so the steps depend on their order.
 */
package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.os.Looper
import com.galvotor.api.Galvotor
import com.galvotor.api.config.ApiConfigImpl
import com.galvotor.api.forms.LoginForm
import com.galvotor.api.utils.AuthUtils
import com.galvotor.application.GalvotorApplication
import com.galvotor.db1.Resource
import com.galvotor.db1.vo.ConferenceListItem
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * Signed in against the API stand-in, the app's ConferencesViewModel lists its upcoming conferences and,
 * apart, its past ones; a search narrows both lists, and a search that matches nothing leaves them empty.
 */
@RunWith(RobolectricTestRunner::class)
class ConferencesViewModelTest {
    private lateinit var viewModel: ConferencesViewModel

    @Before
    fun signIn() {
        // The cast requires the Robolectric application to be GalvotorApplication, whose component
        // supplies the session manager and app info.
        val app = RuntimeEnvironment.getApplication() as GalvotorApplication
        val component = app.appComponent
        offMainThread {
            // The reset request posts an empty body and its response is closed at once, since only
            // its effect on the server matters.
            Galvotor.OK_CLIENT.newCall(Request.Builder().url("https://my.eventhub.example/__stub/reset")
                    .post(RequestBody.create(null, ByteArray(0))).build()).execute().close()
            val apiConfig = ApiConfigImpl()
            apiConfig.setEndpoint("https://my." + component.appInfo.domain)
            apiConfig.setUserAgent(component.appInfo.userAgent)
            val form = LoginForm()
            form.email = "demo.user@example.com"
            form.password = "PASSWORD"
            // offMainThread waits for the login, so the session is in place before the view model
            // is built.
            component.sessionManager.login(AuthUtils.login(Galvotor.getInstance(apiConfig), form))
        }
        viewModel = ConferencesViewModel(app)
    }

    @Test
    fun listsUpcomingAndPastConferencesAndASearchNarrowsThem() {
        viewModel.loadUpcomingConferences()
        viewModel.loadPastConferences()
        // awaitNames returns the names it last saw, so on a timeout the assertion reports what
        // actually arrived.
        assertEquals(listOf("Zeristacon 2031"), awaitNames(viewModel.upcomingConferencesResource, listOf("Zeristacon 2031")))
        assertEquals(listOf("Zeristacon 2023"), awaitNames(viewModel.pastConferencesResource, listOf("Zeristacon 2023")))

        viewModel.search("2023")
        // A search for 2023 empties the upcoming list while keeping the past one, so each list is
        // narrowed separately.
        assertEquals(listOf<String>(), awaitNames(viewModel.upcomingConferencesResource, listOf()))
        assertEquals(listOf("Zeristacon 2023"), awaitNames(viewModel.pastConferencesResource, listOf("Zeristacon 2023")))

        viewModel.search("no such conference")
        // For a search with no match only the past list is checked.
        assertEquals(listOf<String>(), awaitNames(viewModel.pastConferencesResource, listOf()))
    }

    // The lists arrive on the main thread (the test's thread under Robolectric) after a debounce and a sync
    private fun awaitNames(live: MutableLiveData<Resource<List<ConferenceListItem>>>, expected: List<String>): List<String>? {
        // The deadline is 20 seconds of wall-clock time from the call.
        val deadline = System.currentTimeMillis() + 20000
        while (true) {
            // Each round first runs what is queued on the main looper, where the updates land.
            shadowOf(Looper.getMainLooper()).idle()
            val resource = live.value
            val names = resource?.data?.map { it.name }
            // Both a SUCCESS state and matching names are needed, so a matching list still loading
            // is not enough; past the deadline the current names, possibly null, are returned
            // anyway.
            if ((resource?.state == Resource.State.SUCCESS && names == expected) || System.currentTimeMillis() > deadline) {
                return names
            }
            // The 50 ms sleep between rounds lets the debounce and background work advance.
            Thread.sleep(50)
        }
    }

    private fun <T> offMainThread(block: () -> T): T {
        val executor = Executors.newSingleThreadExecutor()
        try {
            // Callable(block) lets get() rethrow the block's failure, and the finally shuts the
            // executor down even when the block throws.
            return executor.submit(Callable(block)).get()
        } finally {
            executor.shutdown()
        }
    }
}
