package com.galvotor.flows;

import static com.galvotor.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvotor.R;
import com.galvotor.Screens;
import com.galvotor.SignedIn;
import com.galvotor.activities.FlowActivity;
import com.galvotor.activities.MainActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.api.form.FlowProgressForm;
import com.galvotor.config.Config;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Drives the flows as a user does: the app's start, the flow screen, the step it shows (tests' support). */
class FlowSteps {

    /** Starts the app from its launcher activity; returns it once its start-up has routed on. */
    static MainActivity start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(main::isFinishing);
        return main;
    }

    /** Starts the app with nobody signed in (the stand-in back at its seed). */
    static MainActivity startAnonymous() throws Exception {
        Galvotor.OK_CLIENT.newCall(new Request.Builder().url("https://my.eventhub.example/__stub/reset")
                .post(RequestBody.create(null, new byte[0])).build()).execute().close();
        return start();
    }

    /** Signs the seeded user in, with the server holding the user's progress in a flow at a step, not completed. */
    static Config signedInAtStep(long flowId, long stepId) throws Exception {
        Config config = SignedIn.config();
        FlowProgressForm progress = new FlowProgressForm();
        progress.setFlowId(flowId);
        progress.setStepId(stepId);
        progress.setCompleted(false);
        config.getAppComponent().getNetworkModule().provideGalvotorService(config.getCurrentSession())
                .updateFlowProgress(progress.getBody()).run();
        return config;
    }

    /** The screen of that class the app starts next (passing over the others it starts meanwhile). */
    static Intent started(Class<? extends Activity> screen) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The message the step shows for what the action does (a toast). */
    static String messageAfter(Runnable action) throws Exception {
        int shown = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    static FlowActivity flow(Intent intent) throws Exception {
        return (FlowActivity) Screens.open(intent);
    }

    /** The step fragment the flow shows, once it is of the given class and on screen. */
    static <T extends Fragment> T step(FlowActivity activity, Class<T> stepClass) throws Exception {
        waitFor(() -> stepClass.isInstance(current(activity)) && current(activity).isResumed());
        return stepClass.cast(current(activity));
    }

    private static Fragment current(FlowActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** A GET on the conference API as the user the app has signed in, as JSON (fields the DTOs leave out). */
    static JsonElement get(Config config, String path) throws Exception {
        Request request = new Request.Builder().url("https://" + config.getConference().getHost() + path)
                .header("X-Galvotor-Auth-Token", config.getCurrentSession().getAccount().getToken()).build();
        try (Response response = Galvotor.OK_CLIENT.newCall(request).execute()) {
            return new JsonParser().parse(response.body().string());
        }
    }
}
