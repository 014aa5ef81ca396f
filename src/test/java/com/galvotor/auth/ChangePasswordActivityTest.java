/*
 * Signs in, opens the change-password screen over the home, enters the same new password twice and
 * submits. Once the screen finishes with the success toast, the config must hold the new password,
 * and a direct API login with it must return a user with a positive id. The call to
 * SignedIn.config() must come last, after every check that relies on the new password.
 */
package com.galvotor.auth;

import static com.galvotor.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.galvotor.AppStart;
import com.galvotor.R;
import com.galvotor.SignedIn;
import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.ChangePasswordActivity;
import com.galvotor.api.forms.LoginForm;
import com.galvotor.api.utils.AuthUtils;
import com.galvotor.config.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings > Change password changes it on the server: the new one then signs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @Test
    public void theNewPasswordSignsIn() throws Exception {
        BaseActivity home = (BaseActivity) AppStart.signIn();
        ChangePasswordActivity screen = (ChangePasswordActivity) AppStart.start(new Intent(home, ChangePasswordActivity.class));
        ((EditText) screen.findViewById(R.id.new_password)).setText("secret99");
        ((EditText) screen.findViewById(R.id.repeat_password)).setText("secret99");
        screen.findViewById(R.id.update_password_button).performClick();
        // The screen finishing is the sign that the update completed, so the toast and config are
        // read only after it.
        waitFor(screen::isFinishing);
        assertEquals("Password successfully updated", ShadowToast.getTextOfLatestToast());

        Config config = screen.getConfig();
        assertEquals("secret99", config.getPassword());
        LoginForm form = new LoginForm();
        form.setEmail("demo.user@example.com");
        form.setPassword("secret99");
        // The client is built for the conference's host taken from the config, so this login goes
        // to the same server the screen changed.
        assertTrue(AuthUtils.login(config.galvotorClientForHost(config.getConference().getHost()), form).id > 0);
        SignedIn.config(); // the stand-in back at its seed
    }
}
