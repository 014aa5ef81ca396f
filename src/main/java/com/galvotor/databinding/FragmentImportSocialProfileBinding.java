/*
 * Binds the fragment_import_social_profile layout to typed references for its two toolbars and to
 * three variables: a ThemeBinder, the ImportSocialProfileFragment and its
 * ImportSocialProfileViewModel. The getters only return the protected @Bindable fields, and
 * setting the variables is left to a concrete subclass through the abstract setters. Instances
 * come from the static inflate overloads or from bind on an existing view. Overloads without a
 * component argument use DataBindingUtil's default component, and all of them pass the
 * fragment_import_social_profile layout id.
 */
package com.galvotor.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.galvotor.R;
import com.galvotor.fragments.ImportSocialProfileFragment;
import com.galvotor.ui.ThemeBinder;
import com.galvotor.viewmodels.ImportSocialProfileViewModel;

public abstract class FragmentImportSocialProfileBinding extends ViewDataBinding  {

    /**
     * Each setter accepts null, as its parameter annotation allows.
     */
    public abstract void setTheme(@Nullable ThemeBinder theme);
    public abstract void setFragment(@Nullable ImportSocialProfileFragment fragment);
    public abstract void setViewModel(@Nullable ImportSocialProfileViewModel viewModel);

    /**
     * Returns null until a value has been stored in the field.
     */
    @Nullable
    public ThemeBinder getTheme() {
        return mTheme;
    }
    @Nullable
    public ImportSocialProfileFragment getFragment() {
        return mFragment;
    }
    @Nullable
    public ImportSocialProfileViewModel getViewModel() {
        return mViewModel;
    }

    // Bindable Fields
    @Bindable
    protected ImportSocialProfileViewModel mViewModel;
    @Bindable
    protected ImportSocialProfileFragment mFragment;
    @Bindable
    protected ThemeBinder mTheme;

    /**
     * Both toolbars are final and marked non-null, fixed when the constructor runs.
     */
    @NonNull
    public final Toolbar bottomToolbar;
    @NonNull
    public final Toolbar toolbar;
    protected FragmentImportSocialProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Toolbar bottomToolbar, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomToolbar = bottomToolbar;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentImportSocialProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentImportSocialProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        return (FragmentImportSocialProfileBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_import_social_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentImportSocialProfileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentImportSocialProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        return (FragmentImportSocialProfileBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_import_social_profile, null, false, bindingComponent);
    }
    /**
     * Wraps an existing view tree, which must have been inflated from
     * fragment_import_social_profile because bind is given that layout id.
     */
    public static FragmentImportSocialProfileBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentImportSocialProfileBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object bindingComponent) {
        return (FragmentImportSocialProfileBinding)bind(bindingComponent, view, R.layout.fragment_import_social_profile);
    }
}
