/*
 * Syncs the menu items for a signed-in config, starts the settings screen from Router's intent and
 * checks the settings labels in order. It then clicks each position and checks what follows.
 * Positions 0 to 4 start an intent, 5 shows the about dialog and 6 shows the logout confirmation.
 * open clicks a row, idles the main looper and takes the next started activity off the shadow's
 * queue, so each check sees only its own intent.
 */
package com.galvotor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.SignedIn;
import com.galvotor.activities.ChangePasswordActivity;
import com.galvotor.activities.JalnozaProviderListActivity;
import com.galvotor.activities.MainActivity;
import com.galvotor.activities.ZFragmentActivity;
import com.galvotor.activities.ZMenuItemActivity;
import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncMenuItemsJob;
import com.galvotor.settings.AboutSetting;
import com.galvotor.settings.LogoutSetting;
import com.galvotor.util.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Settings lists the children of the conference's ACCOUNT_SETTINGS menu item and each opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void eachSettingOpensItsScreen() throws Exception {
        Config config = SignedIn.config();
        // The settings rows come from the ACCOUNT_SETTINGS menu item's children, so the menu items
        // are synced before the activity is built.
        new SyncMenuItemsJob(config.getAppConfig()).execute();
        Application app = RuntimeEnvironment.getApplication();
        ZFragmentActivity activity = Robolectric.buildActivity(ZFragmentActivity.class, new Router(app).getSettingsIntent())
                .setup().get();
        // The fragment is looked up under the tag "fragment" in the activity's support fragment
        // manager.
        SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment");
        ListView list = settings.getListView();

        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Labels come from the adapter items' toString, so rows that are not laid out are
            // counted too.
            labels.add(list.getAdapter().getItem(i).toString());
        }
        assertEquals(Arrays.asList("Conferences", "Change Password", "Social Accounts", "Pending Actions",
                config.t(R.string.actions_email_debug_info), "About", "Logout"), labels);

        // Each open call clicks a position, and the intent it returns is checked by class name or
        // by extra.
        assertEquals(ChangePasswordActivity.class.getName(), open(activity, list, 1).getComponent().getClassName());
        assertEquals(JalnozaProviderListActivity.class.getName(), open(activity, list, 2).getComponent().getClassName());
        Intent pending = open(activity, list, 3);
        assertEquals(ZMenuItemActivity.class.getName(), pending.getComponent().getClassName());
        // A positive MENU_ITEM_ID ties the pending actions screen to a real menu item; -1 is the
        // default when the extra is missing.
        assertTrue(pending.getLongExtra(ZMenuItemActivity.MENU_ITEM_ID, -1) > 0);
        assertEquals(EmailDebugInfoFragment.class.getName(), open(activity, list, 4).getStringExtra(ZFragmentActivity.FRAGMENT_CLASS));

        // No row view is passed; the position and the id are both 5.
        list.performItemClick(null, 5, 5);
        shadowOf(Looper.getMainLooper()).idle();
        // Dialog settings add a DialogFragment tagged with their setting class's name.
        DialogFragment about = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(AboutSetting.class.getName());
        // The about dialog's message is checked for the app's version text.
        assertTrue(((TextView) about.getDialog().findViewById(android.R.id.message)).getText().toString().contains("17.0.0"));
        // The about dialog is dismissed before the next click.
        about.dismiss();

        list.performItemClick(null, 6, 6);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(LogoutSetting.class.getName())
                instanceof LogoutConfirmationDialogFragment);

        // back to the app's conference: the app restarts at its root
        assertEquals(MainActivity.class.getName(), open(activity, list, 0).getComponent().getClassName());
    }

    /**
     * Returns null if the click started no activity, and in that case the callers' getComponent or
     * getStringExtra calls throw.
     */
    private Intent open(ZFragmentActivity activity, ListView list, int position) {
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
