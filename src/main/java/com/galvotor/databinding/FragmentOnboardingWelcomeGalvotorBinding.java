/*
 * Declares the binding for the fragment_onboarding_welcome_galvotor layout: public references to
 * the continue and skip buttons, bindable fragment and view model fields with getters, and
 * abstract setters that the concrete binding implements to schedule view updates. Its static
 * inflate and bind methods go through ViewDataBinding with a data binding component and return the
 * concrete binding for this layout.
 */
package com.galvotor.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.fragments.OnboardingWelcomeGalvotorFragment;
import com.galvotor.viewmodels.OnboardingWelcomeViewModel;

public abstract class FragmentOnboardingWelcomeGalvotorBinding extends ViewDataBinding {
  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextView skipBtn;

  @Bindable
  protected OnboardingWelcomeGalvotorFragment mFragment;

  @Bindable
  protected OnboardingWelcomeViewModel mViewModel;

  /**
   * Receives the two buttons already located by the subclass, and the count of observable slots it
   * will register, which is passed on to ViewDataBinding.
   */
  protected FragmentOnboardingWelcomeGalvotorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button continueBtn, TextView skipBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueBtn = continueBtn;
    this.skipBtn = skipBtn;
  }

  public abstract void setFragment(@Nullable OnboardingWelcomeGalvotorFragment fragment);

  @Nullable
  public OnboardingWelcomeGalvotorFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable OnboardingWelcomeViewModel viewModel);

  @Nullable
  public OnboardingWelcomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOnboardingWelcomeGalvotorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The shorter overloads fill in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnboardingWelcomeGalvotorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding. attachToRoot decides
    // whether the inflated view is added to root.
    return ViewDataBinding.<FragmentOnboardingWelcomeGalvotorBinding>inflateInternal(inflater, R.layout.fragment_onboarding_welcome_galvotor, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingWelcomeGalvotorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnboardingWelcomeGalvotorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated without a parent's layout params and is not attached
    // anywhere.
    return ViewDataBinding.<FragmentOnboardingWelcomeGalvotorBinding>inflateInternal(inflater, R.layout.fragment_onboarding_welcome_galvotor, null, false, component);
  }

  public static FragmentOnboardingWelcomeGalvotorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingWelcomeGalvotorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view comes from
    // fragment_onboarding_welcome_galvotor.
    return (FragmentOnboardingWelcomeGalvotorBinding)bind(component, view, R.layout.fragment_onboarding_welcome_galvotor);
  }
}
