/*
 * Translates a server-defined flow-step resource string into the fragment class that shows it and
 * the arguments it starts with. getClassName chooses the fragment by the resource's path alone,
 * ignoring any query, while getArgs reads only the query's mode parameter. A caller typically
 * pairs the two results for the same resource when opening a step.
 */
package com.galvotor.dbext.models.helpers;

import android.net.Uri;
import android.os.Bundle;

import com.galvotor.config.Config;
import com.galvotor.db1.vo.FlowStep;
import com.galvotor.fragments.ImportSocialProfileFragment;
import com.galvotor.fragments.LoginFragment;
import com.galvotor.fragments.OnboardingSetupAccountFragment;
import com.galvotor.fragments.OnboardingWelcomeFragment;
import com.galvotor.fragments.OnboardingWelcomeGalvotorFragment;
import com.galvotor.fragments.PrivacyFragment;
import com.galvotor.fragments.RecommendationDescribePrimaryFragment;
import com.galvotor.fragments.RecommendationDescribeSecondaryFragment;
import com.galvotor.fragments.RecommendationDesiresPrimaryFragment;
import com.galvotor.fragments.RecommendationDesiresSecondaryFragment;
import com.galvotor.fragments.RecommendationOverviewFragment;
import com.galvotor.fragments.SignUpFragment;
import com.galvotor.fragments.TagSelectorFragment;
import com.galvotor.fragments.UpdateProfileFragment;
import com.galvotor.fragments.UploadPhotoFragment;
import com.galvotor.viewmodels.OnboardingSetupAccountViewModel;

/**
 * Maps the resource of a server-defined flow step to the fragment that shows it, and to the arguments it starts with.
 */
public class FlowStepHelper {

    /**
     * @return the fragment class name for the step's resource, or null when the app has no screen for it
     */
    public static String getClassName(Config config, String resource) {
        // Only the URI path is compared, so "/onboarding/setup?mode=verify" matches
        // "/onboarding/setup"; if the resource has no path, getPath returns null and switching on
        // a null String throws NullPointerException.
        switch (Uri.parse(resource).getPath()) {
            case "/onboarding/welcome":
                // The welcome step chooses between two fragments according to the app info in
                // config, so this is the only case that reads config.
                return config.getAppInfo().isGalvotorApp()
                        ? OnboardingWelcomeGalvotorFragment.class.getName()
                        : OnboardingWelcomeFragment.class.getName();
            case "/login":
                return LoginFragment.class.getName();
            case "/user":
                return SignUpFragment.class.getName();
            case "/onboarding/setup":
                return OnboardingSetupAccountFragment.class.getName();
            case "/privacy":
                return PrivacyFragment.class.getName();
            // Case labels compare the whole path string exactly, braces included, so this case
            // matches only the literal text "/user/member{/id}".
            case "/user/member{/id}":
                return UpdateProfileFragment.class.getName();
            case "/item_icon":
                return UploadPhotoFragment.class.getName();
            // Several cases use FlowStep constants, so those paths are whatever the constants
            // hold; two cases with the same value would not compile.
            case FlowStep.RESOURCE_TAGS:
                return TagSelectorFragment.class.getName();
            case "/jalnoza/import_profile":
                return ImportSocialProfileFragment.class.getName();
            case "/item_tag":
                return RecommendationOverviewFragment.class.getName();
            case FlowStep.RESOURCE_RECOMMENDATION_DESCRIBE_PRIMARY:
                return RecommendationDescribePrimaryFragment.class.getName();
            case FlowStep.RESOURCE_RECOMMENDATION_DESCRIBE_SECONDARY:
                return RecommendationDescribeSecondaryFragment.class.getName();
            case FlowStep.RESOURCE_RECOMMENDATION_DESIRES_PRIMARY:
                return RecommendationDesiresPrimaryFragment.class.getName();
            case FlowStep.RESOURCE_RECOMMENDATION_DESIRES_SECONDARY:
                return RecommendationDesiresSecondaryFragment.class.getName();
            // Any path not listed, trailing-slash variants included, returns null.
            default:
                return null;
        }
    }

    /**
     * @return the arguments given in the resource's query ("/onboarding/setup?mode=verify"), or null when it has none
     */
    public static Bundle getArgs(String resource) {
        // Only the mode query parameter is read; a resource with no mode gives null args, so the
        // fragment starts without arguments.
        String mode = Uri.parse(resource).getQueryParameter("mode");
        if (mode == null) {
            return null;
        }

        Bundle args = new Bundle();
        // "reset_password" maps to MODE_RESET and every other value, an empty "?mode=" included,
        // maps to MODE_VERIFY; the Bundle uses the same key whichever fragment the resource names.
        args.putString(OnboardingSetupAccountViewModel.MODE, mode.equals("reset_password")
                ? OnboardingSetupAccountViewModel.MODE_RESET
                : OnboardingSetupAccountViewModel.MODE_VERIFY);
        return args;
    }
}
