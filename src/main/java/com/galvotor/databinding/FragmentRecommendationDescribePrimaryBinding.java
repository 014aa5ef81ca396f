/*
 * Declares the typed binding for the fragment_recommendation_describe_primary layout. It exposes
 * the layout's two toolbars, its button and its tag list as final fields, and holds theme,
 * fragment and view model variables that a concrete subclass stores and applies to the views.
 * Instances come from inflate, which builds the layout, or from bind, which wraps an existing
 * view. Each overload without a component delegates to the one that uses DataBindingUtil's default
 * component.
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
import com.galvotor.fragments.RecommendationDescribePrimaryFragment;
import com.galvotor.ui.ThemeBinder;
import com.galvotor.viewmodels.RecommendationDescribePrimaryViewModel;

public abstract class FragmentRecommendationDescribePrimaryBinding extends ViewDataBinding {

  @NonNull
  public final Toolbar bottomToolbar;

  @NonNull
  public final Button button2;

  @NonNull
  public final ListView tagList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each bindable field is written by its abstract setter in the subclass and read back unchanged
   * by its getter; nothing here checks or copies the value.
   */
  @Bindable
  protected ThemeBinder mTheme;

  @Bindable
  protected RecommendationDescribePrimaryFragment mFragment;

  @Bindable
  protected RecommendationDescribePrimaryViewModel mViewModel;

  /**
   * The caller supplies views that are already located, so construction only stores them;
   * _localFieldCount goes to the superclass, which uses it to track observable fields.
   */
  protected FragmentRecommendationDescribePrimaryBinding(Object _bindingComponent,
      View _root, int _localFieldCount, Toolbar bottomToolbar, Button button2, ListView tagList,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomToolbar = bottomToolbar;
    this.button2 = button2;
    this.tagList = tagList;
    this.toolbar = toolbar;
  }

  /**
   * The setters are abstract, so the concrete class decides which views refresh when a variable
   * changes.
   */
  public abstract void setTheme(@Nullable ThemeBinder theme);

  @Nullable
  public ThemeBinder getTheme() {
    return mTheme;
  }

  public abstract void setFragment(@Nullable RecommendationDescribePrimaryFragment fragment);

  @Nullable
  public RecommendationDescribePrimaryFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable RecommendationDescribePrimaryViewModel viewModel);

  @Nullable
  public RecommendationDescribePrimaryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRecommendationDescribePrimaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With no component given, this falls through to the four-argument overload using the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecommendationDescribePrimaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id passed here selects the binding that inflateInternal builds, which is why the
    // result can be cast to this type.
    return (FragmentRecommendationDescribePrimaryBinding) ViewDataBinding.<FragmentRecommendationDescribePrimaryBinding>inflateInternal(inflater, R.layout.fragment_recommendation_describe_primary, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecommendationDescribePrimaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecommendationDescribePrimaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false mean the inflated hierarchy comes back unattached, and the
    // caller must add it to a container.
    return (FragmentRecommendationDescribePrimaryBinding) ViewDataBinding.<FragmentRecommendationDescribePrimaryBinding>inflateInternal(inflater, R.layout.fragment_recommendation_describe_primary, null, false, component);
  }

  public static FragmentRecommendationDescribePrimaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecommendationDescribePrimaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view already inflated from this layout and wraps it with the given component
    // instead of inflating a new one.
    return (FragmentRecommendationDescribePrimaryBinding) bind(component, view, R.layout.fragment_recommendation_describe_primary);
  }
}
