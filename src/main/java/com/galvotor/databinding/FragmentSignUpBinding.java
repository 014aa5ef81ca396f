/*
 * Declares the typed binding for the sign-up fragment layout: it exposes the submit button and
 * toolbar and holds a fragment and a view model as bindable variables. Subclasses implement the
 * two setters. All the static inflate and bind helpers go through the data-binding library with
 * R.layout.fragment_sign_up, using the default binding component unless one is passed.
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

import com.galvotor.R;
import com.galvotor.fragments.SignUpFragment;
import com.galvotor.viewmodels.SignUpViewModel;

public abstract class FragmentSignUpBinding extends ViewDataBinding {
  @NonNull
  public final Button submitBtn;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected SignUpFragment mFragment;

  @Bindable
  protected SignUpViewModel mViewModel;

  /**
   * The local field count is passed through to ViewDataBinding, and the two views are kept as
   * final fields for direct access.
   */
  protected FragmentSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitBtn, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitBtn = submitBtn;
    this.toolbar = toolbar;
  }

  /**
   * The getters only return the stored field; storing a new value and marking the binding for a
   * rebind are left to the implementing subclass.
   */
  public abstract void setFragment(@Nullable SignUpFragment Fragment);

  @Nullable
  public SignUpFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable SignUpViewModel ViewModel);

  @Nullable
  public SignUpViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot set to false, so the returned root view is not
    // attached to any parent.
    return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, null, false, bindingComponent);
  }

  public static FragmentSignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignUpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view that is already inflated; the cast assumes the view came from the
    // fragment_sign_up layout.
    return (FragmentSignUpBinding)bind(bindingComponent, view, R.layout.fragment_sign_up);
  }
}
