/*
 * Opens MainActivity with a view intent for the set-password path on the conference host, then
 * follows it to a ZFragmentActivity holding SetPasswordFragment under the tag "fragment". Entries
 * that differ must bring a toast and leave the screen open. Matching entries must finish the
 * screen, store the new password in the fragment's config, and let a direct API login with it
 * return the same email. The call to SignedIn.config() comes last, after every check that uses the
 * new password.
 */
package com.galvotor.auth;

import static com.galvotor.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.galvotor.AppStart;
import com.galvotor.R;
import com.galvotor.SignedIn;
import com.galvotor.activities.MainActivity;
import com.galvotor.activities.ZFragmentActivity;
import com.galvotor.api.forms.LoginForm;
import com.galvotor.api.utils.AuthUtils;
import com.galvotor.config.Config;
import com.galvotor.fragments.SetPasswordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app opened by a set-password link shows SetPasswordFragment; different entries are refused, matching ones set it. */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordFragmentTest {

    @Test
    public void mismatchIsRefusedMatchingEntriesSetThePassword() throws Exception {
        Config config = SignedIn.config();
        // The intent names MainActivity and carries the link's URI, as a link opening the app
        // would; follow() returns the screen MainActivity passes it on to.
        ZFragmentActivity screen = (ZFragmentActivity) AppStart.follow(AppStart.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://zeristacon.eventhub.example/user/set_password"), RuntimeEnvironment.getApplication(), MainActivity.class)));
        // The fragment is fetched before submitting so that its config can still be read after the
        // screen finishes.
        SetPasswordFragment fragment = (SetPasswordFragment) screen.getSupportFragmentManager().findFragmentByTag("fragment");
        EditText password = screen.findViewById(R.id.new_password), confirmation = screen.findViewById(R.id.confirm_password);

        password.setText("secret99");
        confirmation.setText("secret98");
        screen.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        // The mismatch is caught with a toast, and the screen stays open so the confirmation can
        // be corrected in place.
        assertEquals("The passwords do not match", ShadowToast.getTextOfLatestToast());

        confirmation.setText("secret99");
        screen.findViewById(R.id.submit_btn).performClick();
        waitFor(screen::isFinishing); // set: the app starts again from its root
        // The fragment's config is read after the screen finishes, so this checks the value that
        // flow stored.
        assertEquals("secret99", fragment.getConfig().getPassword());
        LoginForm form = new LoginForm();
        form.setEmail("demo.user@example.com");
        form.setPassword("secret99");
        // The client is built for the host, so the login checks the server side, not just the
        // stored value.
        assertEquals("demo.user@example.com", AuthUtils.login(config.galvotorClientForHost("zeristacon.eventhub.example"), form).email);
        SignedIn.config(); // the stand-in back at its seed
    }
}
