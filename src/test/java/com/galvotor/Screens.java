package com.galvotor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.MainActivity;
import com.galvotor.activities.ZFragmentActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorService;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.SyncAttendeesTask;
import com.galvotor.asynctasks.SyncEventsTask;
import com.galvotor.asynctasks.SyncExhibitorsTask;
import com.galvotor.asynctasks.SyncMapsTask;
import com.galvotor.asynctasks.SyncMyExhibitorsTask;
import com.galvotor.asynctasks.SyncMyScheduleTask;
import com.galvotor.asynctasks.SyncPostersTask;
import com.galvotor.db.jobs.SyncLocationsJob;
import com.galvotor.db.models.ZSyncResult;
import com.galvotor.config.Config;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/** Tests' fixture: lets the app's background tasks and loaders finish, and reads what a screen shows. */
public class Screens {

    /** Signs in as the tests' fixture does, off the main thread as the app's start does. */
    public static Config signIn() throws Exception {
        // get blocks until the sign-in ends and rethrows its failure wrapped in an
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(SignedIn::config).get();
    }

    /**
     * Starts the app signed in as the fixture's user, as Android starts it (the launcher activity runs the start-up
     * steps against the API stand-in), and returns the screen it opens.
     */
    public static Activity start() throws Exception {
        signIn();
        final Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity finishes itself once it has handed on to the next screen.
        waitFor(() -> main.isFinishing());
        // The activity MainActivity started last is the home screen.
        BaseActivity home = (BaseActivity) open(shadowOf(main).getNextStartedActivity());
        syncContent(home);
        return home;
    }

    /**
     * Syncs the conference's content the way the app's background sync and its lists' refresh do (the start-up
     * leaves it to them): sessions, exhibitors, people, posters, maps and booths, and my lists.
     */
    public static void syncContent(BaseActivity activity) throws Exception {
        Config config = activity.getConfig();
        new SyncLocationsJob(config.getAppConfig(), 1, ZSyncResult.FIRST_SYNC_UPDATED_TIME).execute();
        for (DataSyncTask task : new DataSyncTask[]{new SyncEventsTask(config), new SyncExhibitorsTask(config),
                new SyncAttendeesTask(config), new SyncPostersTask(config), new SyncMapsTask(config),
                new SyncMyExhibitorsTask(config), new SyncMyScheduleTask(config)}) {
            // One task at a time: each is awaited before the next starts, so their writes never
            // overlap.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // waitFor drives the main looper, so each task's main-thread completion can run.
            waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        }
    }

    /** Opens the activity of the intent (as the app started it) and lets its screen load. */
    public static Activity open(Intent intent) throws Exception {
        Activity activity = (Activity) Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        // Runs the messages already queued, such as the first loader callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Opens the screen of a menu item of that action type (with the menu item's parameters), as the menus open it
     * in a ZFragmentActivity.
     */
    public static Activity openScreen(BaseActivity from, String actionType, String parameters) throws Exception {
        Bundle args = new Bundle();
        args.putString("MENU_ITEM_PARAMETERS", parameters);
        from.startActivity(new Intent(from, ZFragmentActivity.class).putExtra(ZFragmentActivity.ACTION_TYPE, actionType)
                .putExtra(BaseActivity.FRAGMENT_ARGS, args));
        // Under Robolectric startActivity only records the intent; next builds the activity from
        // it.
        return next(from);
    }

    /** Opens the screen the activity started last. */
    public static Activity next(Activity from) throws Exception {
        // Null when nothing was started, which then fails inside open.
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** The API as the signed-in user calls it. */
    public static GalvotorService api(BaseActivity activity) {
        return Galvotor.getInstance(activity.getConfig().getAppConfig().getApiConfig()).getService();
    }

    /** Runs the main looper until the condition holds (background work goes on in its own threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // A 20 s limit, with the condition checked after each idle, about every 20 ms.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The sleep gives background threads time; the next idle runs what they posted to the
            // main thread.
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The action sheet of that class once it shows. */
    public static DialogFragment sheet(BaseActivity activity, Class<?> sheetClass) throws Exception {
        // The fragment exists before its dialog is created, so both are awaited; the sheet is
        // found by its class name as tag.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(sheetClass.getName()) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(sheetClass.getName())).getDialog() != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(sheetClass.getName());
    }

    /** The texts shown by the activity. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The rows a list shows once its loader has delivered them. */
    public static ListView list(Activity activity) throws Exception {
        final ListView list = activity.findViewById(android.R.id.list);
        // An empty result also times out: the list must end up with at least one row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return layout(list);
    }

    /** Lays the list's rows out, as a screen shows them. */
    public static ListView layout(ListView list) {
        // Without a layout pass a ListView has no child rows; 1080 by 10000 pixels is tall enough
        // for every row a test's list holds.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list;
    }

    /** The texts of a list's rows. */
    public static List<String> rows(ListView list) {
        List<String> texts = new ArrayList<>();
        // Only laid-out children count, so the list must have been laid out first.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.addAll(texts(list.getChildAt(i)));
        }
        return texts;
    }

    /** Taps the row that shows the text. */
    public static void tapRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                // The adapter position is the first visible position plus the child index: child 2
                // with first visible 5 is position 7.
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i,
                        list.getAdapter().getItemId(list.getFirstVisiblePosition() + i));
                return;
            }
        }
        fail("no row " + text + " in " + rows(list));
    }

    /** The texts of the visible text views under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only the view's own visibility is checked; INVISIBLE and GONE both stop the descent.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
