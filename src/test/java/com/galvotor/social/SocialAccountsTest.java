package com.galvotor.social;

import static com.galvotor.Screens.texts;
import static com.galvotor.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.galvotor.AppStart;
import com.galvotor.R;
import com.galvotor.Screens;
import com.galvotor.SignedIn;
import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.FlowActivity;
import com.galvotor.activities.JalnozaProviderListActivity;
import com.galvotor.api.dto.JalnozaAuthDTO;
import com.galvotor.api.form.FlowProgressForm;
import com.galvotor.config.Config;
import com.galvotor.fragments.ImportSocialProfileFragment;
import com.galvotor.fragments.SettingsFragment;
import com.galvotor.fragments.UpdateProfileFragment;
import com.galvotor.util.Router;
import com.jalnoza.android.engage.JREngage;
import com.jalnoza.android.engage.JREngageError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Settings -> Social Accounts lists the server's providers with their linked state; linking one through the
 * sign-in SDK links it on the server and in the list, unlinking reverses it, a sign-in the SDK reports as failed
 * links nothing, one the server refuses shows its error; the onboarding step imports the social profile into the
 * profile's fields.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialAccountsTest {

    @Test
    public void linkUnlinkAndImportTheSocialProfile() throws Exception {
        // signed in, onboarding resumed at its social-import step: the LinkedIn profile fills the profile's fields
        Config config = SignedIn.config();
        // The server is told this onboarding flow is unfinished at this step, so the app's launch
        // resumes there.
        FlowProgressForm progress = new FlowProgressForm();
        progress.setFlowId(23);
        progress.setStepId(235);
        progress.setCompleted(false);
        config.getAppComponent().getNetworkModule().provideGalvotorService(config.getCurrentSession())
                .updateFlowProgress(progress.getBody()).run();
        FlowActivity flow = (FlowActivity) AppStart.launch();
        ImportSocialProfileFragment importStep = (ImportSocialProfileFragment) step(flow);
        // Import and the move to the next step are asynchronous, so the test waits for the profile
        // step to appear.
        importStep.onClickImport(importStep.getView());
        waitFor(() -> step(flow) instanceof UpdateProfileFragment);
        // The imported bio fills the profile's bio field.
        assertEquals("Builds robots; ex-Swarm Works.", ((UpdateProfileFragment) step(flow)).viewModel.getBioInput().get());

        // then Settings -> Social Accounts
        BaseActivity settings = (BaseActivity) AppStart.start(new Router(flow).getSettingsIntent());
        ListView settingsList = ((SettingsFragment) settings.getSupportFragmentManager().findFragmentByTag("fragment")).getListView();
        // Position 2 serves as both the row's position and its id.
        settingsList.performItemClick(null, 2, 2); // "Social Accounts"
        JalnozaProviderListActivity accounts = (JalnozaProviderListActivity) Screens.next(settings);
        RecyclerView providers = (RecyclerView) accounts.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();

        // The providers load from the server; the test waits for all three rows.
        waitFor(() -> rows(providers).size() == 3);
        // Each row is listed as its texts; a linked provider also shows its account name.
        assertEquals("[[Facebook], [Twitter], [LinkedIn, demo.user]]", rows(providers).toString());

        toggle(providers, 0); // Facebook: the SDK signs in, the app links the account
        waitFor(() -> rows(providers).get(0).size() == 2);
        assertEquals("[Facebook, demo-facebook]", rows(providers).get(0).toString());
        // The server's linked provider ids, sorted so the order the server returns them in does
        // not matter.
        assertEquals("[2, 7]", linked(accounts).toString());
        assertTrue(texts(accounts).contains(accounts.getConfig().t(R.string.actions_jalnoza_login_succesful)));

        // Toggling a linked row asks for confirmation first; nothing is unlinked until the
        // positive button.
        toggle(providers, 0); // linked: unlinking asks first
        DialogFragment confirm = (DialogFragment) accounts.getSupportFragmentManager().findFragmentByTag("JalnozaAuthUnlinkConfirmationDialog");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows(providers).get(0).size() == 1);
        assertEquals("[7]", linked(accounts).toString());

        JREngage.getInstance().failNextSignIn(new JREngageError("The user denied access"));
        toggle(providers, 1); // Twitter: the SDK reports a failed sign-in
        // A failed sign-in changes nothing, so the test settles instead of waiting for a change.
        AppStart.settle();
        assertEquals("[[Facebook], [Twitter], [LinkedIn, demo.user]]", rows(providers).toString());
        assertEquals("[7]", linked(accounts).toString());

        JREngage.getInstance().signInAs("ada-twitter"); // another user's Twitter account: the server refuses it
        toggle(providers, 1);
        JREngage.getInstance().signInAs(null);
        // The server's refusal shows as a text ending in its message, after a prefix.
        waitFor(() -> texts(accounts).stream().anyMatch(t -> t.endsWith(": This social account is linked to another user")));
        assertEquals("[7]", linked(accounts).toString());
    }

    private static Object step(FlowActivity flow) {
        return flow.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static void toggle(RecyclerView providers, int position) {
        // The child index is taken as the row's position, which holds while the list shows its
        // first row at the top.
        providers.getChildAt(position).findViewById(R.id.toggle_link_btn).performClick();
        AppStart.settle();
    }

    private static List<Long> linked(BaseActivity activity) {
        List<Long> providerIds = new ArrayList<>();
        // The linked providers as the server reports them, not as the list shows them.
        for (JalnozaAuthDTO auth : Screens.api(activity).jalnozaAuths().body()) {
            providerIds.add(auth.providerId);
        }
        Collections.sort(providerIds);
        return providerIds;
    }

    private static List<List<String>> rows(RecyclerView list) {
        // A RecyclerView adds its children only during layout, so it is measured and laid out at a
        // fixed 1080x1920 before every read to show the current rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }
}
