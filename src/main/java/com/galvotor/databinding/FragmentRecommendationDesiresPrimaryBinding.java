/*
 * Declares the typed binding for the fragment_recommendation_desires_primary layout: its views
 * with ids as final fields, the theme, fragment and view-model variables, and static factories.
 * Each inflate or bind overload ends in the library's inflateInternal or bind with that layout
 * resource and casts the result to this type. The abstract setters are implemented by a subclass,
 * while the getters here return the stored fields.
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
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.fragments.RecommendationDesiresPrimaryFragment;
import com.galvotor.ui.ThemeBinder;
import com.galvotor.viewmodels.RecommendationDesiresPrimaryViewModel;

public abstract class FragmentRecommendationDesiresPrimaryBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar bottomToolbar;

  @NonNull
  public final Button button2;

  @NonNull
  public final ListView tagList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * These fields hold the last value given to the setters; the getters return them unchanged and
   * yield null before any setter runs.
   */
  @Bindable
  protected ThemeBinder mTheme;

  @Bindable
  protected RecommendationDesiresPrimaryFragment mFragment;

  @Bindable
  protected RecommendationDesiresPrimaryViewModel mViewModel;

  /**
   * _localFieldCount sizes the observable slots a subclass registers; the four view references are
   * fixed for the binding's lifetime.
   */
  protected FragmentRecommendationDesiresPrimaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar bottomToolbar, Button button2, ListView tagList,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomToolbar = bottomToolbar;
    this.button2 = button2;
    this.tagList = tagList;
    this.toolbar = toolbar;
  }

  @Nullable
  public ThemeBinder getTheme() {
    return mTheme;
  }

  public abstract void setTheme(@Nullable ThemeBinder theme);

  @Nullable
  public RecommendationDesiresPrimaryFragment getFragment() {
    return mFragment;
  }

  public abstract void setFragment(@Nullable RecommendationDesiresPrimaryFragment fragment);

  @Nullable
  public RecommendationDesiresPrimaryViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable RecommendationDesiresPrimaryViewModel viewModel);

  @NonNull
  public static FragmentRecommendationDesiresPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecommendationDesiresPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentRecommendationDesiresPrimaryBinding)inflateInternal(inflater, R.layout.fragment_recommendation_desires_primary, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentRecommendationDesiresPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecommendationDesiresPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and attachToRoot false, so the caller must add the returned root view to a
    // hierarchy itself.
    return (FragmentRecommendationDesiresPrimaryBinding)inflateInternal(inflater, R.layout.fragment_recommendation_desires_primary, null, false, bindingComponent);
  }

  public static FragmentRecommendationDesiresPrimaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecommendationDesiresPrimaryBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already inflated view; the cast relies on the view coming from this layout.
    return (FragmentRecommendationDesiresPrimaryBinding)bind(bindingComponent, view, R.layout.fragment_recommendation_desires_primary);
  }
}
