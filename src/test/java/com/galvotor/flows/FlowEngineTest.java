package com.galvotor.flows;

import static com.galvotor.flows.FlowSteps.flow;
import static com.galvotor.flows.FlowSteps.startAnonymous;
import static com.galvotor.flows.FlowSteps.step;
import static com.galvotor.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.galvotor.activities.FlowActivity;
import com.galvotor.config.Config;
import com.galvotor.db1.vo.Flow;
import com.galvotor.db1.vo.FlowEvent;
import com.galvotor.db1.vo.FlowStep;
import com.galvotor.dbext.models.helpers.FlowStepHelper;
import com.galvotor.fragments.LoginFragment;
import com.galvotor.fragments.OnboardingSetupAccountFragment;
import com.galvotor.fragments.OnboardingWelcomeFragment;
import com.galvotor.fragments.UploadPhotoFragment;
import com.galvotor.viewmodels.OnboardingSetupAccountViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The flow engine follows the server's steps and events, keeps the flow's arguments and goes back a step. */
@RunWith(RobolectricTestRunner.class)
public class FlowEngineTest {

    @Test
    public void eventsLeadFromStepToStepAndBackReturns() throws Exception {
        FlowActivity activity = flow(startAnonymous().getRouter().getLoginIntent());

        OnboardingWelcomeFragment welcome = step(activity, OnboardingWelcomeFragment.class);
        welcome.viewModel.getEmailInput().set("nina.new@example.com"); // an account not activated yet
        welcome.onClickContinue(welcome.getView());

        // "inactive" leads to the verify step; its resource's query makes it MODE_VERIFY, the email comes along
        OnboardingSetupAccountFragment verify = step(activity, OnboardingSetupAccountFragment.class);
        assertEquals(OnboardingSetupAccountViewModel.MODE_VERIFY, activity.flowArgs().getString(OnboardingSetupAccountViewModel.MODE));
        assertEquals("nina.new@example.com", activity.flowArgs().getString("email"));
        assertEquals("Please verify your account", verify.viewModel.getSubtitle().get());

        verify.viewModel.sendLink(); // "send_link" stays on the step, which now shows the link as sent
        waitFor(() -> !verify.viewModel.getSendLinkBtnEnabled().get());
        assertEquals("Link sent", verify.viewModel.getSendLinkBtnLabel().get());
        assertSame(verify, step(activity, OnboardingSetupAccountFragment.class));

        verify.viewModel.iKnowMyPassword();
        LoginFragment login = step(activity, LoginFragment.class);
        assertEquals("nina.new@example.com", login.viewModel.getEmailInput().get());
        assertFalse(login.viewModel.getEmailEnabled().get());

        activity.onBackPressed();
        step(activity, OnboardingSetupAccountFragment.class);
        activity.onBackPressed();
        step(activity, OnboardingWelcomeFragment.class);
    }

    @Test
    public void stepResourcesNameTheirScreens() {
        Config config = new Config(RuntimeEnvironment.getApplication());
        assertEquals(OnboardingWelcomeFragment.class.getName(), FlowStepHelper.getClassName(config, "/onboarding/welcome"));
        assertEquals(UploadPhotoFragment.class.getName(), FlowStepHelper.getClassName(config, "/item_icon"));
        assertEquals(OnboardingSetupAccountFragment.class.getName(),
                FlowStepHelper.getClassName(config, "/onboarding/setup?mode=reset_password"));
        assertEquals(OnboardingSetupAccountViewModel.MODE_RESET,
                FlowStepHelper.getArgs("/onboarding/setup?mode=reset_password").getString(OnboardingSetupAccountViewModel.MODE));
        assertEquals(OnboardingSetupAccountViewModel.MODE_VERIFY,
                FlowStepHelper.getArgs("/onboarding/setup?mode=verify").getString(OnboardingSetupAccountViewModel.MODE));
        assertNull(FlowStepHelper.getArgs("/user/member{/id}"));
        assertNull(FlowStepHelper.getClassName(config, "/no_such_screen")); // FlowActivity then finishes
    }

    @Test
    public void theInterestTagStepIsPassedOverUnlessTheConferenceFiltersByUserTags() {
        FlowStep photo = new FlowStep(233, 23, "/item_icon");
        FlowStep tags = new FlowStep(234, 23, FlowStep.RESOURCE_TAGS);
        Flow flow = new Flow(23, Flow.ONBOARDING, 231);
        FlowEvent toTags = new FlowEvent(2303L, 23, 233, "next", 234L);
        toTags.setToStep(tags);
        FlowEvent done = new FlowEvent(2305L, 23, 234, "next", null);
        flow.events = Arrays.asList(toTags, done);

        assertSame(tags, flow.nextStep(photo, "next", true));
        assertNull(flow.nextStep(photo, "next", false)); // the flow is complete
        assertNull(flow.nextStep(photo, "skip", true)); // no such event from the step
    }
}
