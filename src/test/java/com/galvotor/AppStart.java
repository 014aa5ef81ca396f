package com.galvotor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's app side (mvn test -Dtest=AppStart): starts the app as Android would from its manifest
 * (the Application, then the launcher activity), lets the main looper and the background work run, follows every
 * activity the app starts until the screen settles, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** The launcher activity the manifest declares (MAIN / LAUNCHER). */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the lookup to this app, so another package's launcher is never picked.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        // The launcher may hand on to other screens, so the result is where following ends, not
        // the launcher itself.
        return follow(start(main.setClassName(app, launcher.activityInfo.name)));
    }

    /** Signs the seeded user in (SignedIn) and starts the app; returns the screen it ends on. */
    public static Activity signIn() {
        try {
            SignedIn.config();
        } catch (Exception e) {
            // Wrapped so callers need not declare the checked exception.
            throw new IllegalStateException(e);
        }
        return launch();
    }

    /** Creates, starts and resumes the activity an intent names. */
    public static Activity start(Intent intent) {
        try {
            // The intent must name its component; an implicit intent fails here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, post-create, resume and visible, as a launch does.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the looper and background work, opening each activity the app starts, until nothing new is started
     * for two seconds (at most two minutes); returns the activity then in front.
     */
    public static Activity follow(Activity current) {
        Application app = RuntimeEnvironment.getApplication();
        long quietSince = System.currentTimeMillis();
        // The two-minute cap stops a screen that keeps starting activities from looping forever.
        long end = quietSince + 120_000;

        // Example: an activity started at 1.0 s restarts the quiet time, so with nothing else
        // started the loop ends at about 3.0 s, after some twenty settle passes.
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 2_000) {
            settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            // Intents without a component are skipped, since start needs a class name.
            if (next != null && next.getComponent() != null) {
                current = start(next);
                quietSince = System.currentTimeMillis();
            }
        }
        // One more pass so work queued by the last started activity runs before returning.
        settle();
        return current;
    }

    /** Lets background threads run a little and the main looper (and its clock) catch up. */
    public static void settle() {
        try {
            // A real sleep: background threads run on the wall clock, not on the looper's clock.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
        // Moves the paused looper's clock on 100 ms, so messages delayed up to that come due and
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The texts the activity's window shows, top to bottom. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown also checks every ancestor, so a hidden subtree is dropped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof TextInputLayout && ((TextInputLayout) view).getHint() != null) { // a field's label
            texts.add("[" + ((TextInputLayout) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** With -DsignedIn=true an account is already stored: the seeded demo.user@example.com / PASSWORD (SignedIn). */
    @Test
    public void start() {
        Activity screen = Boolean.getBoolean("signedIn") ? signIn() : launch();

        System.out.println("== " + screen.getClass().getName());
        for (String text : visibleTexts(screen)) {
            System.out.println("   " + text);
        }
    }
}
