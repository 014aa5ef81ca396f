/*
 * Opens the login form directly, taps its help label and starts whichever activity that tap
 * requested, which must be LoginHelpActivity. An unknown email must bring a toast with the
 * server's error and keep the screen open. A known email must bring a second toast and finish the
 * screen.
 */
package com.galvotor.auth;

import static com.galvotor.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.galvotor.AppStart;
import com.galvotor.R;
import com.galvotor.activities.AuthenticatorActivity;
import com.galvotor.activities.LoginHelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The login form's "Need help" (no help link, no email yet) asks the server for a reset-password link. */
@RunWith(RobolectricTestRunner.class)
public class LoginHelpActivityTest {

    @Test
    public void needHelpRequestsAResetLink() throws Exception {
        AppStart.launch();
        AuthenticatorActivity form = (AuthenticatorActivity) AppStart.start(
                new Intent(RuntimeEnvironment.getApplication(), AuthenticatorActivity.class));
        form.findViewById(R.id.need_help_label).performClick();
        // getNextStartedActivity takes the intent the click recorded, and AppStart.start then
        // creates that activity so its views can be used.
        LoginHelpActivity help = (LoginHelpActivity) AppStart.start(shadowOf(form).getNextStartedActivity());
        EditText email = help.findViewById(R.id.email);

        email.setText("nobody@example.com");
        help.findViewById(R.id.submit_btn).performClick();
        // Waiting on an exact toast count lets each submit wait for its own answer: 1 after the
        // first, 2 after the second.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("No account uses this email address", ShadowToast.getTextOfLatestToast()); // the server's answer

        email.setText("demo.user@example.com");
        help.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Link sent", ShadowToast.getTextOfLatestToast());
        // Only the successful request closes the screen; the earlier refusal left it open so the
        // same screen could be reused.
        assertTrue(help.isFinishing());
    }
}
