/*
 * Clears the signed-in account's token and relaunches, expecting the login screen with the
 * account's email filled in. A wrong password must bring the server's refusal as a toast, and the
 * right one must lead to TabbedActivity.
 */
package com.galvotor.auth;

import static com.galvotor.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.galvotor.AppStart;
import com.galvotor.R;
import com.galvotor.activities.LoginActivity;
import com.galvotor.activities.TabbedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An account whose token is gone starts at the login screen; a wrong password is refused, the right one reaches the home. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void wrongPasswordIsRefusedTheSeededOneReachesTheHome() throws Exception {
        ((TabbedActivity) AppStart.signIn()).getConfig().getSessionManager().clearToken();
        // After clearToken() the launch must land on LoginActivity; if the session survives, the
        // cast throws and the test errors out.
        LoginActivity login = (LoginActivity) AppStart.launch();
        EditText email = login.findViewById(R.id.login_email), password = login.findViewById(R.id.login_password);
        assertEquals("demo.user@example.com", email.getText().toString()); // the account's email, locked

        password.setText("wrong-one");
        login.findViewById(R.id.login_button).performClick();
        // The refusal arrives as a toast, so the check waits for one to appear before reading its
        // text.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Invalid email or password.", ShadowToast.getTextOfLatestToast());

        password.setText("PASSWORD");
        login.findViewById(R.id.login_button).performClick();
        // follow() gives the activity the login hands over to; the class name is the failure
        // message, so a wrong screen is named when the check fails.
        Activity home = AppStart.follow(login);
        assertTrue(home.getClass().getName(), home instanceof TabbedActivity);
    }
}
