/*
 * Signs in, opens settings through the router, clicks its last row and confirms the dialog that
 * row brings up. The activity that follows must be FlowActivity with the name the assertion
 * expects, and no account left in AccountManager may carry the signed-in email.
 */
package com.galvotor.auth;

import static com.galvotor.Screens.sheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotor.AppStart;
import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.FlowActivity;
import com.galvotor.settings.LogoutSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings > Logout asks, then the app starts again at the login flow with the account removed. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutAsksThenRemovesTheAccount() throws Exception {
        BaseActivity home = (BaseActivity) AppStart.signIn();
        BaseActivity settings = (BaseActivity) AppStart.start(home.getRouter().getSettingsIntent());
        ListView list = settings.findViewById(android.R.id.list);
        // Logout is taken to be the last row of the settings list, and that position is also
        // passed as the id, so adding a row after it would change what this click selects.
        list.performItemClick(null, list.getCount() - 1, list.getCount() - 1); // "Logout"

        // sheet() finds the LogoutSetting dialog fragment shown on the settings screen; its dialog
        // is the confirmation to check and accept.
        AlertDialog ask = (AlertDialog) sheet(settings, LogoutSetting.class).getDialog();
        assertEquals("Are you sure you want to log out?",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Nothing is removed until the positive button is clicked.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Activity screen = AppStart.follow(settings);
        assertEquals(FlowActivity.class, screen.getClass());
        assertEquals("Login Deprecated", screen.getIntent().getStringExtra(FlowActivity.NAME));
        // Every account of any type is checked, so an empty list passes and the test fails only if
        // the email remains.
        for (Account account : AccountManager.get(home).getAccounts()) {
            assertFalse(account.name, account.name.equals("demo.user@example.com"));
        }
    }
}
