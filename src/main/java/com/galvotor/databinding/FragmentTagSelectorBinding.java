/*
 * Declares the binding for the tag-selector layout. It holds three view references (two toolbars
 * and a button) fixed at construction, and three bindable variables (fragment, view model and
 * theme) that have getters here and setters left to a subclass. The static inflate and bind
 * helpers all use the fragment_tag_selector layout, and the overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.galvotor.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvotor.R;
import com.galvotor.fragments.TagSelectorFragment;
import com.galvotor.ui.ThemeBinder;
import com.galvotor.viewmodels.TagSelectorViewModel;

public abstract class FragmentTagSelectorBinding extends android.databinding.ViewDataBinding {
  /**
   * Set once by the constructor from the view passed in by the subclass.
   */
  @NonNull
  public final android.support.v7.widget.Toolbar bottomToolbar;
  @NonNull
  public final android.widget.Button button2;
  @NonNull
  public final android.support.v7.widget.Toolbar toolbar;

  // variables
  @Bindable
  protected TagSelectorFragment mFragment;

  @Bindable
  protected TagSelectorViewModel mViewModel;

  @Bindable
  protected ThemeBinder mTheme;

  // methods
  protected FragmentTagSelectorBinding(Object bindingComponent, View root, int localFieldCount
    , android.support.v7.widget.Toolbar bottomToolbar
    , android.widget.Button button2
    , android.support.v7.widget.Toolbar toolbar
  ) {
    // localFieldCount is the number of observables the subclass will watch.
    super(bindingComponent, root, localFieldCount);
    this.bottomToolbar = bottomToolbar;
    this.button2 = button2;
    this.toolbar = toolbar;
  }
  public abstract void setTheme(@Nullable ThemeBinder theme);

  @Nullable
  public ThemeBinder getTheme() {
    return mTheme;
  }

  public abstract void setFragment(@Nullable TagSelectorFragment fragment);

  @Nullable
  public TagSelectorFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable TagSelectorViewModel viewModel);

  @Nullable
  public TagSelectorViewModel getViewModel() {
    return mViewModel;
  }

  // inflate
  @NonNull
  public static FragmentTagSelectorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentTagSelectorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only if attachToRoot is true, and returns the
    // binding created for it.
    return (FragmentTagSelectorBinding)android.databinding.ViewDataBinding.<FragmentTagSelectorBinding>inflateInternal(inflater, R.layout.fragment_tag_selector, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentTagSelectorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentTagSelectorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent view and without attaching.
    return (FragmentTagSelectorBinding)android.databinding.ViewDataBinding.<FragmentTagSelectorBinding>inflateInternal(inflater, R.layout.fragment_tag_selector, null, false, component);
  }

  // bind
  public static FragmentTagSelectorBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentTagSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that has already been inflated, checked against this layout.
    return (FragmentTagSelectorBinding)bind(component, view, R.layout.fragment_tag_selector);
  }
}
