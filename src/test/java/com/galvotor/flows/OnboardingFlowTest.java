/*
 * A single test stores the seeded user's progress in flow 23 at step 231 as not completed, starts
 * the app and expects a redirect to the "Onboarding" flow. It then passes the privacy, profile and
 * photo steps in that order, reaching each one through step() and moving on with its own done
 * action, and waits for MainActivity to start again. Finally it reads the user and the flow
 * progress back from the API as raw JSON and checks what each step stored.
 */
package com.galvotor.flows;

import static com.galvotor.flows.FlowSteps.flow;
import static com.galvotor.flows.FlowSteps.get;
import static com.galvotor.flows.FlowSteps.signedInAtStep;
import static com.galvotor.flows.FlowSteps.started;
import static com.galvotor.flows.FlowSteps.start;
import static com.galvotor.flows.FlowSteps.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.galvotor.AppStart;
import com.galvotor.activities.FlowActivity;
import com.galvotor.activities.MainActivity;
import com.galvotor.config.Config;
import com.galvotor.fragments.PrivacyFragment;
import com.galvotor.fragments.UpdateProfileFragment;
import com.galvotor.fragments.UploadPhotoFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** A user whose onboarding is not complete goes through the "Onboarding" flow from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingFlowTest {

    @Test
    public void incompleteOnboardingIsWalkedThroughAndEndsAtHome() throws Exception {
        // The progress must be on the server before start(), because the redirect checked next
        // depends on it.
        Config config = signedInAtStep(23, 231); // the user has not finished onboarding

        start();
        // started skips past any other screens started meanwhile and returns the FlowActivity
        // intent.
        Intent redirect = started(FlowActivity.class);
        assertEquals("Onboarding", redirect.getStringExtra(FlowActivity.NAME));
        FlowActivity activity = flow(redirect);

        PrivacyFragment privacy = step(activity, PrivacyFragment.class);
        privacy.onClickDone(privacy.getView());

        UpdateProfileFragment profile = step(activity, UpdateProfileFragment.class);
        // All five profile fields must be visible, though only two of them are filled in below.
        assertTrue(AppStart.visibleTexts(activity).containsAll(Arrays.asList("[First name]", "[Last name]", "[Position]", "[Company]", "[Bio]")));
        profile.viewModel.getFirstNameInput().set("Dana");
        profile.viewModel.getPositionInput().set("Chief Roboticist");
        profile.onClickDone(profile.getView());

        UploadPhotoFragment photo = step(activity, UploadPhotoFragment.class);
        // A temporary .jpg file with a few bytes gives the photo step a non-empty local file to
        // upload.
        File jpeg = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        photo.viewModel.getIconUrl().set(Uri.fromFile(jpeg).toString()); // what the image picker hands back
        // The icon uri checked below must contain "/uploads/", which shows that this file reached
        // the server.
        photo.viewModel.done();

        // the conference has recommendation tags, so its interest-tag step is left out (FlowStep.isEnabled):
        // the flow is complete, back to the root of the app
        started(MainActivity.class);

        // The user is read as raw JSON because it holds fields such as privacy_agreed_on.
        JsonObject user = get(config, "/user/member/" + config.getUserId()).getAsJsonObject();
        assertTrue(user.has("privacy_agreed_on"));
        assertEquals("Dana", user.get("first_name").getAsString());
        assertTrue(user.getAsJsonObject("icon").get("uri").getAsString().contains("/uploads/"));
        // The last progress entry for flow 23 decides the result; if there is none, completed
        // stays false and the assertion fails.
        boolean completed = false;
        for (JsonElement p : get(config, "/flow_progress").getAsJsonArray()) {
            if (p.getAsJsonObject().get("flow_id").getAsLong() == 23) {
                completed = p.getAsJsonObject().get("completed").getAsBoolean();
            }
        }
        assertTrue(completed);
    }
}
