/*
 * Declares the binding type for the onboarding welcome layout. It keeps the continue button and
 * the splash-screen image along with three bound variables: a ThemeBinder, the welcome fragment
 * and its view model. A concrete subclass supplies the setters. Instances are made by the static
 * inflate and bind methods for R.layout.fragment_onboarding_welcome, using the default component
 * when none is given.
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
import android.widget.ImageView;

import com.galvotor.R;
import com.galvotor.fragments.OnboardingWelcomeFragment;
import com.galvotor.ui.ThemeBinder;
import com.galvotor.viewmodels.OnboardingWelcomeViewModel;

public abstract class FragmentOnboardingWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final Button continueBtn;

  @NonNull
  public final ImageView splashscreen;

  @Bindable
  protected ThemeBinder mTheme;

  @Bindable
  protected OnboardingWelcomeFragment mFragment;

  @Bindable
  protected OnboardingWelcomeViewModel mViewModel;

  /**
   * The two views come already found in the inflated layout, and _localFieldCount is handed
   * unchanged to ViewDataBinding.
   */
  protected FragmentOnboardingWelcomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button continueBtn, ImageView splashscreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueBtn = continueBtn;
    this.splashscreen = splashscreen;
  }

  @Nullable
  public ThemeBinder getTheme() {
    return mTheme;
  }

  @Nullable
  public OnboardingWelcomeFragment getFragment() {
    return mFragment;
  }

  @Nullable
  public OnboardingWelcomeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The three setters are abstract, so assigning a variable always goes through the concrete
   * subclass.
   */
  public abstract void setTheme(@Nullable ThemeBinder theme);

  public abstract void setFragment(@Nullable OnboardingWelcomeFragment fragment);

  public abstract void setViewModel(@Nullable OnboardingWelcomeViewModel viewModel);

  @NonNull
  public static FragmentOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_onboarding_welcome under root and adds it there only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentOnboardingWelcomeBinding>inflateInternal(inflater, R.layout.fragment_onboarding_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller places the returned view.
    return ViewDataBinding.<FragmentOnboardingWelcomeBinding>inflateInternal(inflater, R.layout.fragment_onboarding_welcome, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, with the default component.
   */
  public static FragmentOnboardingWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingWelcomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding to create, and the result is cast to this type.
    return (FragmentOnboardingWelcomeBinding)bind(component, view, R.layout.fragment_onboarding_welcome);
  }
}
