/*
 * Both tests start the app with nobody signed in, open the login flow through the router's login
 * intent and drive each step by setting its view model's inputs and calling the fragment's click
 * handler directly. The email entered on the welcome step decides what comes next: an address the
 * server knows leads to the password step, an unknown one leads to the sign-up form. Each test
 * ends once the app starts MainActivity again, and then checks the signed-in user through the
 * activity's Config.
 */
package com.galvotor.flows;

import static com.galvotor.flows.FlowSteps.flow;
import static com.galvotor.flows.FlowSteps.messageAfter;
import static com.galvotor.flows.FlowSteps.started;
import static com.galvotor.flows.FlowSteps.startAnonymous;
import static com.galvotor.flows.FlowSteps.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galvotor.AppStart;
import com.galvotor.activities.FlowActivity;
import com.galvotor.activities.MainActivity;
import com.galvotor.api.dto.OnboardingUserDTO;
import com.galvotor.config.Config;
import com.galvotor.fragments.LoginFragment;
import com.galvotor.fragments.OnboardingWelcomeFragment;
import com.galvotor.fragments.SignUpFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The login flow ("Login Deprecated") signs a user in; for an unknown email it signs a new user up. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @Test
    public void knownEmailLogsInWithItsPassword() throws Exception {
        // startAnonymous posts a reset request to the server before launching the app, so each
        // test begins from the same server state.
        MainActivity app = startAnonymous();
        Intent login = app.getRouter().getLoginIntent(); // what the app's sign-in buttons open
        assertEquals("Login Deprecated", login.getStringExtra(FlowActivity.NAME));
        FlowActivity activity = flow(login);

        OnboardingWelcomeFragment welcome = step(activity, OnboardingWelcomeFragment.class);
        // Continuing with an empty email shows a toast and does not move on; messageAfter waits
        // for a new toast and returns its text.
        assertEquals("Email can't be blank", messageAfter(() -> welcome.onClickContinue(welcome.getView())));

        // The email goes into the view model's observable input, which is what onClickContinue
        // reads.
        welcome.viewModel.getEmailInput().set("demo.user@example.com");
        welcome.onClickContinue(welcome.getView());

        // step waits until the fragment in the content frame is a LoginFragment and is resumed, so
        // the server's answer for this email has already been handled.
        LoginFragment password = step(activity, LoginFragment.class); // "active": the account exists
        password.viewModel.getPasswordInput().set("PASSWORD");
        password.onClickLogin(password.getView());

        // started drains the application's queue of started activities until a MainActivity intent
        // appears, skipping any other screens started meanwhile.
        started(MainActivity.class); // signed in: the app starts again from its root
        Config config = activity.getConfig();
        // The same Config now holds a real session for the email that was typed.
        assertFalse(config.isAnonymousUser());
        assertEquals("demo.user@example.com", config.getUser().email);
    }

    @Test
    public void unknownEmailSignsUpANewUser() throws Exception {
        MainActivity app = startAnonymous();
        FlowActivity activity = flow(app.getRouter().getLoginIntent());

        OnboardingWelcomeFragment welcome = step(activity, OnboardingWelcomeFragment.class);
        welcome.viewModel.getEmailInput().set("new.person@example.com");
        welcome.onClickContinue(welcome.getView());

        SignUpFragment signUp = step(activity, SignUpFragment.class); // "not_found"
        // visibleTexts must include the labels of both name fields and the submit button, which
        // shows that the sign-up form is on screen.
        assertTrue(AppStart.visibleTexts(activity).containsAll(Arrays.asList("[First name]", "[Last name]", "Submit")));
        // The email typed on the welcome step carries over to the sign-up step.
        assertEquals("new.person@example.com", signUp.viewModel.getEmailInput().get());
        signUp.viewModel.getFirstNameInput().set("New");
        signUp.viewModel.getLastNameInput().set("Person");
        signUp.viewModel.getPasswordInput().set("secret99");
        signUp.onClickSubmit(signUp.getView());

        started(MainActivity.class); // signed in: the app starts again from its root
        assertEquals("new.person@example.com", activity.getConfig().getUser().email);
        // The lookup goes through the anonymous root service, so it does not depend on the new
        // session, and it confirms that the server now has the account.
        OnboardingUserDTO lookup = activity.getConfig().anonymousRootGalvotorService()
                .lookupByEmail("new.person@example.com").body();
        assertTrue(lookup.accountFound);
    }
}
