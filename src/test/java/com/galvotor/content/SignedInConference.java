package com.galvotor.content;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvotor.SignedIn;
import com.galvotor.activities.ZFragmentActivity;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.jobs.SyncThemeJob;
import com.galvotor.fragments.BaseListFragment;
import com.galvotor.syncadapters.BaseSyncAdapter;
import com.galvotor.syncadapters.ConferenceSyncAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The content jobs' common start: the API stand-in re-seeded, the demo user signed in (SignedIn) and the conference
 * synced through the app's sync adapter; screens shown in their host activity.
 */
public final class SignedInConference {

    private SignedInConference() {
    }

    /**
     * Blocks the calling thread until sign-in and the syncs finish. A failure in them comes back
     * from get() as an ExecutionException that wraps it.
     */
    public static Config start() throws Exception {
        // signing in and syncing run off the main thread, as in the app (Room refuses the main thread)
        return Executors.newSingleThreadExecutor().submit(SignedInConference::signInAndSync).get();
    }

    private static Config signInAndSync() throws Exception {
        HttpURLConnection reset = (HttpURLConnection) new URL("https://my.eventhub.example/__stub/reset").openConnection();
        reset.setRequestMethod("POST");
        reset.setDoOutput(true);
        // Closing the empty output stream sends the POST with no body. getResponseCode then waits
        // for the reply, so the reset has finished before sign-in.
        reset.getOutputStream().close();
        reset.getResponseCode();

        // Sign-in comes first because the syncs below take their account and conference id from
        // this config. The theme job and the three syncs then run one after another, in this
        // order.
        Config config = SignedIn.config();
        new SyncThemeJob(config.getAppConfig()).execute(); // a start-up step (SyncThemeStep)
        sync(config, ConferenceSyncAdapter.SYNC_TYPE_CORE_DATA);
        sync(config, ConferenceSyncAdapter.SYNC_TYPE_MY_SCHEDULE);
        sync(config, ConferenceSyncAdapter.SYNC_TYPE_MY_EXHIBITORS);
        return new Config(RuntimeEnvironment.getApplication());
    }

    /** My posters, as the my-posters list's refresh syncs them. */
    public static void syncMyPosters(Config config) throws Exception {
        new com.galvotor.db.jobs.SyncMyPostersFromNetworkJob(config.getAppConfig()).execute();
    }

    /**
     * Calls onPerformSync directly on the calling thread as a manual sync of one type for the
     * config's conference. The SyncResult is never read, so a failed sync shows only as missing
     * data.
     */
    public static void sync(Config config, int syncType) {
        Bundle extras = new Bundle();
        extras.putBoolean(BaseSyncAdapter.MANUAL_SYNC_KEY, true);
        extras.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, syncType);
        extras.putLong(BaseSyncAdapter.CONFERENCE_ID_KEY, config.getConferenceId());
        new ConferenceSyncAdapter(RuntimeEnvironment.getApplication(), false)
                .onPerformSync(config.getAccount(), extras, ConferenceProvider.AUTHORITY, null, new SyncResult());
    }

    /** Shows the screen of the intent (a ZFragmentActivity) and returns its fragment. */
    public static Fragment show(Intent intent) {
        // setup() takes the activity through create, start and resume. The lookup returns null if
        // no fragment was added under the tag "fragment".
        ZFragmentActivity activity = Robolectric.buildActivity(ZFragmentActivity.class, intent).setup().get();
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag("fragment");
    }

    /** The activity that the screen started last, shown. */
    public static Fragment showNext(Activity from) {
        // getNextStartedActivity takes the intent off the queue, so a second call returns the one
        // after it, or null.
        return show(shadowOf(from).getNextStartedActivity());
    }

    /** Lets loaders and background loads finish. */
    public static void idle() {
        // 20 rounds of running the main looper with a 25 ms pause each give background loads about
        // half a second to post their results back. An interrupt ends the wait early.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tries at most 60 times with an idle() of about half a second each, so about 30 s in all. It
     * returns the last value read even if that never matched, which is why callers assert on the
     * result. expected must not be null.
     */
    public static <T> T waitFor(Callable<T> value, T expected) throws Exception {
        T current = value.call();
        for (int i = 0; i < 60 && !expected.equals(current); i++) {
            idle();
            current = value.call();
        }
        return current;
    }

    /** The texts shown under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped together with everything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            if (group instanceof AdapterView) {
                // rows laid out off screen are still rows: lay the list out tall
                group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
                group.layout(0, 0, 1080, 20000);
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Scans adapter positions in order and returns -1 when no item has the id.
     */
    public static int position(AdapterView<?> list, long id) {
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemIdAtPosition(i) == id) return i;
        }
        return -1;
    }

    /** Opens the list's filter drawer from its menu, chooses the spinner's row that shows the choice, taps the button. */
    public static void filter(BaseListFragment list, int spinnerId, String choice, int buttonId) {
        list.onOptionsItemSelected(new RoboMenuItem(com.galvotor.R.id.menu_filter));
        idle();
        View drawer = list.getFragmentManager().findFragmentByTag("filter_fragment").getView();
        Spinner spinner = drawer.findViewById(spinnerId);
        // A null choice leaves the spinner as it is. If several rows show the choice, the last of
        // them stays selected.
        for (int i = 0; choice != null && i < spinner.getCount(); i++) {
            if (texts(spinner.getAdapter().getView(i, null, spinner)).contains(choice)) spinner.setSelection(i);
        }
        drawer.findViewById(buttonId).performClick();
    }

    /** Opens the row's action sheet (its expander), chooses the first action and returns what its row showed. */
    public static List<String> chooseFirstAction(AbsListView list, long id) {
        // Lays the list out first. A child index equals the adapter position only while the list
        // starts at position 0.
        texts(list);
        int position = position(list, id);
        list.getChildAt(position).findViewById(com.galvotor.R.id.expander).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AbsListView actions = dialog.findViewById(com.galvotor.R.id.action_list);
        texts(actions);
        List<String> chosen = texts(actions.getChildAt(0));
        actions.performItemClick(actions.getChildAt(0), 0, 0);
        idle();
        return chosen;
    }

    /** Opens the page of the row, as a tap does, and returns the page's fragment once it shows the text. */
    public static Fragment open(AbsListView list, long id, String text) throws Exception {
        texts(list);
        int position = position(list, id);
        list.performItemClick(list.getChildAt(position), position, id);
        Fragment page = showNext((Activity) list.getContext());
        // If the text never shows, the page is returned anyway, and the caller's assertion reports
        // it.
        waitFor(() -> page.getView() != null && texts(page.getView()).contains(text), true);
        return page;
    }

    /**
     * A missing text gives -1, which is never above the last position, so it fails too. A text
     * shown twice counts at its first place.
     */
    public static void assertInOrder(List<String> shown, String... texts) {
        int last = -1;
        for (String text : texts) {
            int at = shown.indexOf(text);
            assertTrue(text + " after the one before in " + shown, at > last);
            last = at;
        }
    }
}
