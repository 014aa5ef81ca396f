/*
 * Declares the login screen binding, which exposes the login form layout and the toolbar as final
 * views and holds a fragment and a view model as bindable properties. The constructor stores the
 * views found by the subclass, and the subclass also implements the abstract setters. The getters
 * return the stored fields directly, so a value is null until its setter runs. The inflate and
 * bind overloads mirror those of the other bindings: the overloads without a component pass
 * DataBindingUtil's default component, and the others inflate or bind the fragment_login resource
 * and cast the result.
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
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.fragments.LoginFragment;
import com.galvotor.viewmodels.LoginViewModel;

public abstract class FragmentLoginBinding extends ViewDataBinding {
    /**
     * This is written only by the subclass's setFragment and read back by getFragment.
     */
    @Bindable
    protected LoginFragment mFragment;
    @Bindable
    protected LoginViewModel mViewModel;
    @NonNull
    public final LinearLayout loginForm;
    @NonNull
    public final Toolbar toolbar;
    protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout loginForm
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginForm = loginForm;
        this.toolbar = toolbar;
    }
    /**
     * Implementations are expected to store the fragment and trigger a rebind; passing null is
     * allowed.
     */
    public abstract void setFragment(@Nullable LoginFragment Fragment);
    @Nullable
    public LoginFragment getFragment() {
        return mFragment;
    }
    public abstract void setViewModel(@Nullable LoginViewModel ViewModel);
    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters and the view is not
        // added to it.
        return (FragmentLoginBinding)inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // There is no parent here, so a null root is passed and the view stays unattached.
        return (FragmentLoginBinding)inflateInternal(inflater, R.layout.fragment_login, null, false, bindingComponent);
    }
    public static FragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentLoginBinding)bind(bindingComponent, view, R.layout.fragment_login);
    }
}
