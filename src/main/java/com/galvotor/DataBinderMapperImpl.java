/*
 * Resolves generated binding classes for this module's layouts in both directions. getDataBinder
 * takes an R.layout id and turns it into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP.
 * It then checks the root view's tag against the single tag string expected for that layout and
 * constructs the matching BindingImpl. getLayoutId goes the other way, from a tag string to its
 * R.layout id, through InnerLayoutIdLookup, and convertBrIdToString names binding variable ids
 * through InnerBrLookup. The constants, both lookups and the switch cases must all list the same
 * 19 layouts, so adding a layout means touching each of them.
 */
package com.galvotor;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import com.galvotor.databinding.FragmentConferencesBindingImpl;
import com.galvotor.databinding.FragmentImportSocialProfileBindingImpl;
import com.galvotor.databinding.FragmentJalnozaProviderListBindingImpl;
import com.galvotor.databinding.FragmentLoginBindingImpl;
import com.galvotor.databinding.FragmentOnboardingSetupAccountBindingImpl;
import com.galvotor.databinding.FragmentOnboardingWelcomeBindingImpl;
import com.galvotor.databinding.FragmentOnboardingWelcomeGalvotorBindingImpl;
import com.galvotor.databinding.FragmentPrivacyBindingImpl;
import com.galvotor.databinding.FragmentRecommendationDescribePrimaryBindingImpl;
import com.galvotor.databinding.FragmentRecommendationDescribeSecondaryBindingImpl;
import com.galvotor.databinding.FragmentRecommendationDesiresPrimaryBindingImpl;
import com.galvotor.databinding.FragmentRecommendationDesiresSecondaryBindingImpl;
import com.galvotor.databinding.FragmentRecommendationOverviewBindingImpl;
import com.galvotor.databinding.FragmentSignUpBindingImpl;
import com.galvotor.databinding.FragmentTagSelectorBindingImpl;
import com.galvotor.databinding.FragmentUpdateProfileBindingImpl;
import com.galvotor.databinding.FragmentUploadPhotoBindingImpl;
import com.galvotor.databinding.ListItemConference1BindingImpl;
import com.galvotor.databinding.ListItemJalnozaAuth1BindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled once in a static initialiser, so all
 * instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 19 without gaps and none is 0, because SparseIntArray.get returns 0
   * for a missing key and getDataBinder treats 0 as a layout this module does not bind.
   */
  private static final int LAYOUT_FRAGMENTCONFERENCES = 1;

  private static final int LAYOUT_FRAGMENTIMPORTSOCIALPROFILE = 2;

  private static final int LAYOUT_FRAGMENTJALNOZAPROVIDERLIST = 3;

  private static final int LAYOUT_FRAGMENTLOGIN = 4;

  private static final int LAYOUT_FRAGMENTONBOARDINGSETUPACCOUNT = 5;

  private static final int LAYOUT_FRAGMENTONBOARDINGWELCOME = 6;

  private static final int LAYOUT_FRAGMENTONBOARDINGWELCOMEGALVOTOR = 7;

  private static final int LAYOUT_FRAGMENTPRIVACY = 8;

  private static final int LAYOUT_FRAGMENTRECOMMENDATIONDESCRIBEPRIMARY = 9;

  private static final int LAYOUT_FRAGMENTRECOMMENDATIONDESCRIBESECONDARY = 10;

  private static final int LAYOUT_FRAGMENTRECOMMENDATIONDESIRESPRIMARY = 11;

  private static final int LAYOUT_FRAGMENTRECOMMENDATIONDESIRESSECONDARY = 12;

  private static final int LAYOUT_FRAGMENTRECOMMENDATIONOVERVIEW = 13;

  private static final int LAYOUT_FRAGMENTSIGNUP = 14;

  private static final int LAYOUT_FRAGMENTTAGSELECTOR = 15;

  private static final int LAYOUT_FRAGMENTUPDATEPROFILE = 16;

  private static final int LAYOUT_FRAGMENTUPLOADPHOTO = 17;

  private static final int LAYOUT_LISTITEMCONFERENCE1 = 18;

  private static final int LAYOUT_LISTITEMJALNOZAAUTH1 = 19;

  /**
   * Maps R.layout resource ids, which are arbitrary integers, to the dense local ids above so the
   * switch can dispatch on them; the initial capacity of 19 equals the number of entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Filled once at class initialisation; a layout left out here makes getDataBinder return null
    // even when the switch has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvotor.R.layout.fragment_conferences, LAYOUT_FRAGMENTCONFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvotor.R.layout.fragment_import_social_profile, LAYOUT_FRAGMENTIMPORTSOCIALPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvotor.R.layout.fragment_jalnoza_provider_list, LAYOUT_FRAGMENTJALNOZAPROVIDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvotor.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvotor.R.layout.fragment_onboarding_setup_account, LAYOUT_FRAGMENTONBOARDINGSETUPACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvotor.R.layout.fragment_onboarding_welcome, LAYOUT_FRAGMENTONBOARDINGWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvotor.R.layout.fragment_onboarding_welcome_galvotor, LAYOUT_FRAGMENTONBOARDINGWELCOMEGALVOTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvotor.R.layout.fragment_privacy, LAYOUT_FRAGMENTPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvotor.R.layout.fragment_recommendation_describe_primary, LAYOUT_FRAGMENTRECOMMENDATIONDESCRIBEPRIMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvotor.R.layout.fragment_recommendation_describe_secondary, LAYOUT_FRAGMENTRECOMMENDATIONDESCRIBESECONDARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvotor.R.layout.fragment_recommendation_desires_primary, LAYOUT_FRAGMENTRECOMMENDATIONDESIRESPRIMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvotor.R.layout.fragment_recommendation_desires_secondary, LAYOUT_FRAGMENTRECOMMENDATIONDESIRESSECONDARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvotor.R.layout.fragment_recommendation_overview, LAYOUT_FRAGMENTRECOMMENDATIONOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvotor.R.layout.fragment_sign_up, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvotor.R.layout.fragment_tag_selector, LAYOUT_FRAGMENTTAGSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvotor.R.layout.fragment_update_profile, LAYOUT_FRAGMENTUPDATEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvotor.R.layout.fragment_upload_photo, LAYOUT_FRAGMENTUPLOADPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvotor.R.layout.list_item_conference_1, LAYOUT_LISTITEMCONFERENCE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galvotor.R.layout.list_item_jalnoza_auth_1, LAYOUT_LISTITEMJALNOZAAUTH1);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for any id not in the table, so the greater-than-zero test below
    // sends unknown ids straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, and a missing tag throws RuntimeException rather
      // than returning null, so in this method a null result only ever means the id was not in the
      // table.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the layout name wrapped as layout/<name>_0.
      // Because equals is called on the literal, a tag of any other value or type fails the check.
      // Example: R.layout.fragment_login maps to 4, and the tag must be "layout/fragment_login_0"
      // to produce a FragmentLoginBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCONFERENCES: {
          if ("layout/fragment_conferences_0".equals(tag)) {
            return new FragmentConferencesBindingImpl(component, view);
          }
          // A tagged view whose tag does not match throws IllegalArgumentException with the
          // received tag in the message; each of the 19 cases ends this way.
          throw new IllegalArgumentException("The tag for fragment_conferences is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMPORTSOCIALPROFILE: {
          if ("layout/fragment_import_social_profile_0".equals(tag)) {
            return new FragmentImportSocialProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_import_social_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJALNOZAPROVIDERLIST: {
          if ("layout/fragment_jalnoza_provider_list_0".equals(tag)) {
            return new FragmentJalnozaProviderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_jalnoza_provider_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGSETUPACCOUNT: {
          if ("layout/fragment_onboarding_setup_account_0".equals(tag)) {
            return new FragmentOnboardingSetupAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_setup_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGWELCOME: {
          if ("layout/fragment_onboarding_welcome_0".equals(tag)) {
            return new FragmentOnboardingWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGWELCOMEGALVOTOR: {
          if ("layout/fragment_onboarding_welcome_galvotor_0".equals(tag)) {
            return new FragmentOnboardingWelcomeGalvotorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_welcome_galvotor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIVACY: {
          if ("layout/fragment_privacy_0".equals(tag)) {
            return new FragmentPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMENDATIONDESCRIBEPRIMARY: {
          if ("layout/fragment_recommendation_describe_primary_0".equals(tag)) {
            return new FragmentRecommendationDescribePrimaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommendation_describe_primary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMENDATIONDESCRIBESECONDARY: {
          if ("layout/fragment_recommendation_describe_secondary_0".equals(tag)) {
            return new FragmentRecommendationDescribeSecondaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommendation_describe_secondary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMENDATIONDESIRESPRIMARY: {
          if ("layout/fragment_recommendation_desires_primary_0".equals(tag)) {
            return new FragmentRecommendationDesiresPrimaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommendation_desires_primary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMENDATIONDESIRESSECONDARY: {
          if ("layout/fragment_recommendation_desires_secondary_0".equals(tag)) {
            return new FragmentRecommendationDesiresSecondaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommendation_desires_secondary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMENDATIONOVERVIEW: {
          if ("layout/fragment_recommendation_overview_0".equals(tag)) {
            return new FragmentRecommendationOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommendation_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if ("layout/fragment_sign_up_0".equals(tag)) {
            return new FragmentSignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAGSELECTOR: {
          if ("layout/fragment_tag_selector_0".equals(tag)) {
            return new FragmentTagSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tag_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEPROFILE: {
          if ("layout/fragment_update_profile_0".equals(tag)) {
            return new FragmentUpdateProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPLOADPHOTO: {
          if ("layout/fragment_upload_photo_0".equals(tag)) {
            return new FragmentUploadPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upload_photo is invalid. Received: " + tag);
        }
        // The list item layouts follow the same pattern, and their tag keeps the layout's own
        // trailing _1 before the added _0.
        case  LAYOUT_LISTITEMCONFERENCE1: {
          if ("layout/list_item_conference_1_0".equals(tag)) {
            return new ListItemConference1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_conference_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMJALNOZAAUTH1: {
          if ("layout/list_item_jalnoza_auth_1_0".equals(tag)) {
            return new ListItemJalnozaAuth1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_jalnoza_auth_1 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is missing from INTERNAL_LAYOUT_ID_LOOKUP, because every
    // case above either returns or throws.
    return null;
  }

  /**
   * Variant for a layout whose root is several views; the tag comes from the first view. A null or
   * empty array returns null, and a known id with an untagged first view throws. Otherwise the
   * empty switch leaves every id with a null result, because none of this module's layouts is
   * handled here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check: it returns the R.layout id registered for a tag, so
   * "layout/fragment_privacy_0" gives R.layout.fragment_privacy. A null tag returns 0 without any
   * lookup.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, so an unknown tag returns 0 instead of
    // throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id through InnerBrLookup: 3 gives "viewModel", and SparseArray.get
   * returns null for any id outside 0 to 5.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding a single mapper from the library's baseAdapters
   * package; the capacity of 1 matches that one entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested static class it is initialised, and its table filled, only when sKeys is first
   * read, which happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Keys are dense from 0 to 5, and the string stored at each id is exactly what
      // convertBrIdToString returns.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "fragment");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "theme");
      sKeys.put(5, "themeSettings");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same tag strings the switch compares
   * against, and filled on first use by getLayoutId. A tag added to the switch must also be added
   * here, or getLayoutId returns 0 for it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Each key must match, character for character, the literal tested in the corresponding
      // switch case, e.g. "layout/fragment_conferences_0" for case 1.
      sKeys.put("layout/fragment_conferences_0", com.galvotor.R.layout.fragment_conferences);
      sKeys.put("layout/fragment_import_social_profile_0", com.galvotor.R.layout.fragment_import_social_profile);
      sKeys.put("layout/fragment_jalnoza_provider_list_0", com.galvotor.R.layout.fragment_jalnoza_provider_list);
      sKeys.put("layout/fragment_login_0", com.galvotor.R.layout.fragment_login);
      sKeys.put("layout/fragment_onboarding_setup_account_0", com.galvotor.R.layout.fragment_onboarding_setup_account);
      sKeys.put("layout/fragment_onboarding_welcome_0", com.galvotor.R.layout.fragment_onboarding_welcome);
      sKeys.put("layout/fragment_onboarding_welcome_galvotor_0", com.galvotor.R.layout.fragment_onboarding_welcome_galvotor);
      sKeys.put("layout/fragment_privacy_0", com.galvotor.R.layout.fragment_privacy);
      sKeys.put("layout/fragment_recommendation_describe_primary_0", com.galvotor.R.layout.fragment_recommendation_describe_primary);
      sKeys.put("layout/fragment_recommendation_describe_secondary_0", com.galvotor.R.layout.fragment_recommendation_describe_secondary);
      sKeys.put("layout/fragment_recommendation_desires_primary_0", com.galvotor.R.layout.fragment_recommendation_desires_primary);
      sKeys.put("layout/fragment_recommendation_desires_secondary_0", com.galvotor.R.layout.fragment_recommendation_desires_secondary);
      sKeys.put("layout/fragment_recommendation_overview_0", com.galvotor.R.layout.fragment_recommendation_overview);
      sKeys.put("layout/fragment_sign_up_0", com.galvotor.R.layout.fragment_sign_up);
      sKeys.put("layout/fragment_tag_selector_0", com.galvotor.R.layout.fragment_tag_selector);
      sKeys.put("layout/fragment_update_profile_0", com.galvotor.R.layout.fragment_update_profile);
      sKeys.put("layout/fragment_upload_photo_0", com.galvotor.R.layout.fragment_upload_photo);
      sKeys.put("layout/list_item_conference_1_0", com.galvotor.R.layout.list_item_conference_1);
      sKeys.put("layout/list_item_jalnoza_auth_1_0", com.galvotor.R.layout.list_item_jalnoza_auth_1);
    }
  }
}
