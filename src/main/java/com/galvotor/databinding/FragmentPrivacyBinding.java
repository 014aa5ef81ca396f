/*
 * Declares the typed binding for the fragment_privacy layout. It exposes the layout's toolbars,
 * button, web view and progress bar as final fields, and holds three bindable variables (theme,
 * fragment, view model) that a concrete subclass stores and turns into view updates. Callers get
 * an instance from the static inflate overloads, which inflate the layout, or from bind, which
 * wraps a view that is already inflated. Each overload without a component delegates to the one
 * that takes DataBindingUtil's default component.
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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.galvotor.R;
import com.galvotor.fragments.PrivacyFragment;
import com.galvotor.ui.ThemeBinder;
import com.galvotor.viewmodels.PrivacyViewModel;

public abstract class FragmentPrivacyBinding extends ViewDataBinding {

  @NonNull
  public final Toolbar bottomToolbar;

  @NonNull
  public final Button button2;

  @NonNull
  public final WebView privacyWebview;

  @NonNull
  public final ProgressBar privacyWebviewProgress;

  @NonNull
  public final Toolbar toolbar;

  /**
   * These fields are protected so the concrete subclass can assign them inside its setters; the
   * getters below only read them back.
   */
  @Bindable
  protected ThemeBinder mTheme;

  @Bindable
  protected PrivacyFragment mFragment;

  @Bindable
  protected PrivacyViewModel mViewModel;

  /**
   * The caller resolves the views before this runs, so construction only stores them;
   * _localFieldCount tells the superclass how many observable slots this binding tracks.
   */
  protected FragmentPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar bottomToolbar, Button button2, WebView privacyWebview,
      ProgressBar privacyWebviewProgress, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomToolbar = bottomToolbar;
    this.button2 = button2;
    this.privacyWebview = privacyWebview;
    this.privacyWebviewProgress = privacyWebviewProgress;
    this.toolbar = toolbar;
  }

  public abstract void setTheme(@Nullable ThemeBinder theme);

  @Nullable
  public ThemeBinder getTheme() {
    return mTheme;
  }

  public abstract void setFragment(@Nullable PrivacyFragment fragment);

  @Nullable
  public PrivacyFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable PrivacyViewModel viewModel);

  @Nullable
  public PrivacyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding inflateInternal builds, which is why the cast to this type
    // holds; with attachToRoot false the new view is not added to root.
    return (FragmentPrivacyBinding) ViewDataBinding.<FragmentPrivacyBinding>inflateInternal(inflater, R.layout.fragment_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated hierarchy comes back unattached and the
    // caller must add it itself.
    return (FragmentPrivacyBinding) ViewDataBinding.<FragmentPrivacyBinding>inflateInternal(inflater, R.layout.fragment_privacy, null, false, component);
  }

  public static FragmentPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_privacy instead of inflating a new one; the
    // layout id tells the library which binding to build for it.
    return (FragmentPrivacyBinding) bind(component, view, R.layout.fragment_privacy);
  }
}
