/*
 * Declares the typed binding for the update-profile layout. It exposes the two toolbars and
 * button2 as public fields and holds the fragment, theme and view-model variables. Its static
 * inflate and bind factories go through ViewDataBinding using the fragment_update_profile layout.
 * The variable setters are abstract, so the concrete subclass decides how a change marks views for
 * rebinding.
 */
package com.galvotor.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentUpdateProfileBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.support.v7.widget.Toolbar bottomToolbar;
    @NonNull
    public final android.widget.Button button2;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Bindable
    protected com.galvotor.fragments.UpdateProfileFragment mFragment;
    @Bindable
    protected com.galvotor.ui.ThemeBinder mTheme;
    @Bindable
    protected com.galvotor.viewmodels.UpdateProfileViewModel mViewModel;

    /**
     * _localFieldCount is how many observables the subclass tracks. The three views arrive already
     * mapped from the inflated layout.
     */
    protected FragmentUpdateProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.Toolbar bottomToolbar
        , android.widget.Button button2
        , android.support.v7.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomToolbar = bottomToolbar;
        this.button2 = button2;
        this.toolbar = toolbar;
    }
    public abstract void setFragment(@Nullable com.galvotor.fragments.UpdateProfileFragment Fragment);
    public abstract void setTheme(@Nullable com.galvotor.ui.ThemeBinder Theme);
    public abstract void setViewModel(@Nullable com.galvotor.viewmodels.UpdateProfileViewModel ViewModel);

    @Nullable
    public com.galvotor.ui.ThemeBinder getTheme() {
        return mTheme;
    }
    @Nullable
    public com.galvotor.fragments.UpdateProfileFragment getFragment() {
        return mFragment;
    }
    @Nullable
    public com.galvotor.viewmodels.UpdateProfileViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates fragment_update_profile. The cast holds because the library returns the binding
        // registered for that layout.
        return (FragmentUpdateProfileBinding) ViewDataBinding.inflateInternal(inflater, com.galvotor.R.layout.fragment_update_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false leaves the inflated view unattached.
        return (FragmentUpdateProfileBinding) ViewDataBinding.inflateInternal(inflater, com.galvotor.R.layout.fragment_update_profile, null, false, bindingComponent);
    }
    /**
     * Binds a view that is already inflated, again using the default component.
     */
    public static FragmentUpdateProfileBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUpdateProfileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentUpdateProfileBinding)bind(bindingComponent, view, com.galvotor.R.layout.fragment_update_profile);
    }
}
