package com.galvotor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotor.activities.MainActivity;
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
        return Executors.newSingleThreadExecutor().submit(SignedIn::config).get();
    }

    /**
     * Starts the app signed in as the fixture's user, as Android starts it (the launcher activity runs the start-up
     * steps against the API stand-in), and returns the screen it opens.
     */
    public static Activity start() throws Exception {
        signIn();
        final Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.isFinishing());
        return open(shadowOf(main).getNextStartedActivity());
    }

    /** Opens the activity of the intent (as the app started it) and lets its screen load. */
    public static Activity open(Intent intent) throws Exception {
        Activity activity = (Activity) Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until the condition holds (background work goes on in its own threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The texts of the visible text views under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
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
