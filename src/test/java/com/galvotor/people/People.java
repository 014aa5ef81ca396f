/*
 * Shared helpers for the people tests, in three groups. signIn resets the server data, then logs a
 * user in and syncs through the app's own calls, off the main thread via inBackground. The screen
 * helpers, next, chooseAction and open, act on list rows and dialogs and return what they started.
 * server, demo and ada read the server's JSON as a given user would. Each test calls signIn first,
 * so the others always act on freshly seeded data and a signed-in session.
 */
package com.galvotor.people;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.AbsListView;

import com.galvotor.R;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.LoginForm;
import com.galvotor.api.utils.AuthUtils;
import com.galvotor.asynctasks.SyncCoreDataTask;
import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncMainUserJob;
import com.galvotor.dbext.models.helpers.Translation;
import com.galvotor.syncadapters.ConferenceSyncAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static com.galvotor.content.SignedInConference.idle;
import static com.galvotor.content.SignedInConference.position;
import static com.galvotor.content.SignedInConference.show;
import static com.galvotor.content.SignedInConference.showNext;
import static com.galvotor.content.SignedInConference.sync;
import static com.galvotor.content.SignedInConference.texts;
import static com.galvotor.content.SignedInConference.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * The people jobs' start: the API stand-in re-seeded, a user signed in through the app's login calls, the
 * conference synced through the app's sync adapter; screens shown in their host activity, the server read back
 * as another signed-in user would.
 */
final class People {

    static final String HOST = "https://zeristacon.eventhub.example";
    /**
     * User ids that the tests use to find list rows, meeting participants and notes.
     */
    static final long DEMO = 413703, ADA = 413702, SAM = 413704;

    private People() {
    }

    static Config signIn(String email, String password) throws Exception {
        // An empty POST resets the server's data so every test starts from the same seed.
        // getResponseCode makes the call complete before login starts.
        HttpURLConnection reset = (HttpURLConnection) new URL("https://my.eventhub.example/__stub/reset").openConnection();
        reset.setRequestMethod("POST");
        reset.setDoOutput(true);
        reset.getOutputStream().close();
        reset.getResponseCode();

        // off the main thread, as the app's login task and sync adapter run
        inBackground(() -> {
            Config config = new Config(RuntimeEnvironment.getApplication());
            ConferenceDto conference = config.anonymousRootGalvotorService().conference("6").body();
            LoginForm form = new LoginForm();
            form.setEmail(email);
            form.setPassword(password);
            UserDTO user = AuthUtils.login(config.galvotorClientForHost(conference.getHost()), form);
            config.login(user, conference);
            // A new Config is read from the application after config.login, so the following steps
            // see the signed-in session.
            Config signedIn = new Config(RuntimeEnvironment.getApplication());
            new SyncMainUserJob(signedIn.getAppConfig()).execute(); // the start's current-user step
            sync(signedIn, ConferenceSyncAdapter.SYNC_TYPE_CORE_DATA);
            return null;
        });
        // the home page's refresh: menus, theme, translations, messages, recommendations, sections
        SyncCoreDataTask home = new SyncCoreDataTask(new Config(RuntimeEnvironment.getApplication()));
        home.execute();
        waitFor(home::isSyncComplete, true);
        return new Config(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs the work on a new thread and, until it finishes, idles the main looper every 10 ms.
     * This lets anything the work posts to the main thread run while the test waits; without it,
     * work that waits on the main thread could never finish. get returns the result or throws an
     * ExecutionException wrapping the work's failure.
     */
    static <T> T inBackground(Callable<T> work) throws Exception {
        java.util.concurrent.FutureTask<T> task = new java.util.concurrent.FutureTask<>(work);
        Thread thread = new Thread(task);
        thread.start();
        while (!task.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return task.get();
    }

    static Config signIn() throws Exception {
        return signIn("demo.user@example.com", "PASSWORD");
    }

    /** The activity that the screen started last, shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The label the action sheets show for the action type. */
    static String label(Config config, String actionType) {
        return config.t(Translation.getKeyForActionType(actionType));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the row's action sheet (its expander) and chooses the action at the position. */
    static void chooseAction(AbsListView list, long id, int position) {
        texts(list);
        list.getChildAt(position(list, id)).findViewById(R.id.expander).performClick();
        idle();
        AbsListView actions = ShadowDialog.getLatestDialog().findViewById(R.id.action_list);
        texts(actions);
        actions.performItemClick(actions.getChildAt(position), position, position);
        idle();
    }

    /** Opens the row's action sheet (its expander) and chooses the action with the label. */
    static void chooseAction(AbsListView list, long id, String label) {
        texts(list);
        list.getChildAt(position(list, id)).findViewById(R.id.expander).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AbsListView actions = dialog.findViewById(R.id.action_list);
        List<String> labels = texts(actions);
        // Only the currently laid-out children are searched. If no row shows the label, the
        // AssertionError names the label and the texts seen.
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (texts(actions.getChildAt(i)).contains(label)) {
                actions.performItemClick(actions.getChildAt(i), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError(label + " not in " + labels);
    }

    /** Taps the row and returns the screen it opens. */
    static Fragment open(AbsListView list, long id) {
        texts(list);
        int position = position(list, id);
        list.performItemClick(list.getChildAt(position), position, id);
        return showNext((Activity) list.getContext());
    }

    static FragmentActivity activityOf(Fragment fragment) {
        return fragment.getActivity();
    }

    /** What the server answers the user (signed in with the password) for the path. */
    static JsonElement server(String email, String password, String path) throws Exception {
        HttpURLConnection login = (HttpURLConnection) new URL(HOST + "/login").openConnection();
        login.setRequestMethod("POST");
        login.setDoOutput(true);
        login.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = login.getOutputStream()) {
            out.write(("email=" + email + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        String token = login.getHeaderField("X-Galvotor-Auth-Token");

        HttpURLConnection get = (HttpURLConnection) new URL(HOST + path).openConnection();
        get.setRequestProperty("X-Galvotor-Auth-Token", token);
        try (InputStream in = get.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(s.hasNext() ? s.next() : "null");
        }
    }

    /**
     * Reads the path as the demo user signed in by signIn().
     */
    static JsonElement demo(String path) throws Exception {
        return server("demo.user@example.com", "PASSWORD", path);
    }

    /**
     * Reads the path as Ada, the user whose id is ADA.
     */
    static JsonElement ada(String path) throws Exception {
        return server("ada.speaker@example.com", "speaker123", path);
    }
}
