/*
 * Declares the binding type for the onboarding account-setup layout. It keeps final references to
 * twelve views of that layout and three bound variables: a fragment, a view model and theme
 * settings, whose setters a concrete subclass supplies. Instances come from the static inflate and
 * bind methods, which hand R.layout.fragment_onboarding_setup_account to ViewDataBinding; the
 * overloads without a component use DataBindingUtil's default component. The getters return the
 * stored field and may return null.
 */
package com.galvotor.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.api.dto.ThemeDTO;
import com.galvotor.fragments.OnboardingSetupAccountFragment;
import com.galvotor.viewmodels.OnboardingSetupAccountViewModel;

public abstract class FragmentOnboardingSetupAccountBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomButtonsLayout;

  @NonNull
  public final RadioButton emailBtn;

  @NonNull
  public final TextView iKnowMyPasswordBtn;

  @NonNull
  public final Button iKnowMyPasswordLargeBtn;

  @NonNull
  public final TextView infoIcon;

  @NonNull
  public final TextView resendLinkBtn;

  @NonNull
  public final Button sendLinkBtn;

  @NonNull
  public final RadioButton smsBtn;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView verifyWith;

  @Bindable
  protected OnboardingSetupAccountFragment mFragment;

  @Bindable
  protected OnboardingSetupAccountViewModel mViewModel;

  @Bindable
  protected ThemeDTO.ThemeSettingsDTO mThemeSettings;

  /**
   * _localFieldCount is the number of observables the subclass tracks and is passed straight
   * through. The views arrive already found in the inflated layout and are stored as given.
   */
  protected FragmentOnboardingSetupAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomButtonsLayout, RadioButton emailBtn,
      TextView iKnowMyPasswordBtn, Button iKnowMyPasswordLargeBtn, TextView infoIcon,
      TextView resendLinkBtn, Button sendLinkBtn, RadioButton smsBtn, TextView subtitle,
      TextView title, Toolbar toolbar, TextView verifyWith) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButtonsLayout = bottomButtonsLayout;
    this.emailBtn = emailBtn;
    this.iKnowMyPasswordBtn = iKnowMyPasswordBtn;
    this.iKnowMyPasswordLargeBtn = iKnowMyPasswordLargeBtn;
    this.infoIcon = infoIcon;
    this.resendLinkBtn = resendLinkBtn;
    this.sendLinkBtn = sendLinkBtn;
    this.smsBtn = smsBtn;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbar = toolbar;
    this.verifyWith = verifyWith;
  }

  @Nullable
  public OnboardingSetupAccountFragment getFragment() {
    return mFragment;
  }

  @Nullable
  public OnboardingSetupAccountViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public ThemeDTO.ThemeSettingsDTO getThemeSettings() {
    return mThemeSettings;
  }

  /**
   * Implemented by a concrete subclass; none of the three setters has a body here.
   */
  public abstract void setFragment(@Nullable OnboardingSetupAccountFragment fragment);

  public abstract void setViewModel(@Nullable OnboardingSetupAccountViewModel viewModel);

  public abstract void setThemeSettings(@Nullable ThemeDTO.ThemeSettingsDTO themeSettings);

  /**
   * Same as the four-argument form, using the default component.
   */
  @NonNull
  public static FragmentOnboardingSetupAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingSetupAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with root as parent; attachToRoot decides whether the
    // new view is added to root, as in LayoutInflater.
    return ViewDataBinding.<FragmentOnboardingSetupAccountBinding>inflateInternal(inflater, R.layout.fragment_onboarding_setup_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingSetupAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingSetupAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentOnboardingSetupAccountBinding>inflateInternal(inflater, R.layout.fragment_onboarding_setup_account, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static FragmentOnboardingSetupAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingSetupAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id so the binding matching it is created, then casts the result to this
    // type.
    return (FragmentOnboardingSetupAccountBinding)bind(component, view, R.layout.fragment_onboarding_setup_account);
  }
}
