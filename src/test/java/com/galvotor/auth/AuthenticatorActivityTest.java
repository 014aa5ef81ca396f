/*
 * Plays the system's part in adding an account. It finds the authenticator service the app
 * declares for the authenticator intent, binds it, and calls addAccount through the binder stub,
 * with a response that collects each result bundle. The first bundle carries the intent that
 * starts AuthenticatorActivity. A click with empty fields must show a toast, and a click with
 * valid credentials must finish the activity. The second bundle must then name the signed-in
 * account, and AccountManager must hold exactly one account of the app's type with that name.
 */
package com.galvotor.auth;

import static com.galvotor.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.EditText;

import com.galvotor.AppStart;
import com.galvotor.R;
import com.galvotor.activities.AuthenticatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Settings > Accounts > Add: the app's authenticator opens AuthenticatorActivity, which stores the account. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticatorActivityTest {

    @Test
    public void addingAnAccountFromTheSystemStoresIt() throws Exception {
        AppStart.launch(); // a fresh install's start: the anonymous session
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCOUNT_MANAGER"); // held by the system's account service

        // as the system does: bind the service the manifest declares for the account type, ask it to add an account
        Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.getPackageName());
        // get(0) takes the first matching service, so at least one must be declared; otherwise
        // this throws IndexOutOfBoundsException.
        ResolveInfo declared = app.getPackageManager().queryIntentServices(bind, 0).get(0);
        // The class is loaded by the name in the manifest entry, so the test needs no compile-time
        // reference to the authenticator service.
        Service service = Robolectric.buildService(
                Class.forName(declared.serviceInfo.name).asSubclass(Service.class), bind).create().get();
        List<Bundle> results = new ArrayList<>();
        // results fills in order: index 0 by addAccount's reply, then index 1 once the activity
        // completes. onError and onRequestContinued record nothing, so a failure shows up as a
        // missing index.
        IAccountAuthenticator.Stub.asInterface(service.onBind(bind)).addAccount(new IAccountAuthenticatorResponse.Stub() {
            public void onResult(Bundle value) { results.add(value); }
            public void onRequestContinued() { }
            public void onError(int errorCode, String errorMessage) { }
        }, "com.example.eventapp", null, null, new Bundle());

        // The intent inside the first bundle is the one that opens the sign-in screen; starting it
        // makes the activity that answers the same response.
        AuthenticatorActivity activity = (AuthenticatorActivity) AppStart.start(
                results.get(0).<Intent>getParcelable(AccountManager.KEY_INTENT));
        activity.findViewById(R.id.login_button).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        // Blank fields are refused with a toast before any account is stored.
        assertEquals("Email/Password can't be blank", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.login_email)).setText("demo.user@example.com");
        ((EditText) activity.findViewById(R.id.login_password)).setText("PASSWORD");
        activity.findViewById(R.id.login_button).performClick();
        // Finishing marks the end of the sign-in; the checks below expect the second bundle to be
        // in results by then.
        waitFor(activity::isFinishing);

        assertEquals("demo.user@example.com", results.get(1).getString(AccountManager.KEY_ACCOUNT_NAME));
        Account[] stored = AccountManager.get(app).getAccountsByType("com.example.eventapp"); // the app's type
        assertEquals(1, stored.length);
        assertEquals("demo.user@example.com", stored[0].name);
        // The type handed back to the caller must match the stored account's type.
        assertEquals(stored[0].type, results.get(1).getString(AccountManager.KEY_ACCOUNT_TYPE)); // answered with it
    }
}
