/*
 * Declares the binding contract for the recommendation overview layout: two toolbars stored at
 * construction, three bindable variables with getters, and abstract setters that a subclass must
 * implement. The static inflate overloads build a new view tree from
 * fragment_recommendation_overview through ViewDataBinding.inflateInternal, and the bind overloads
 * attach to a view that has already been inflated. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.galvotor.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentRecommendationOverviewBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.Toolbar bottomToolbar;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Bindable
    protected com.galvotor.ui.ThemeBinder mTheme;
    @Bindable
    protected com.galvotor.fragments.RecommendationOverviewFragment mFragment;
    @Bindable
    protected com.galvotor.viewmodels.RecommendationOverviewViewModel mViewModel;

    protected FragmentRecommendationOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.Toolbar bottomToolbar
        , android.support.v7.widget.Toolbar toolbar
        ) {
        // _localFieldCount is handed to the base class as the number of observable slots the
        // subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomToolbar = bottomToolbar;
        this.toolbar = toolbar;
    }
    /**
     * Marking the variable dirty and scheduling a rebind is left to the implementing subclass; the
     * getters below only return the protected field, which is null until a setter runs.
     */
    public abstract void setTheme(@Nullable com.galvotor.ui.ThemeBinder Theme);

    @Nullable
    public com.galvotor.ui.ThemeBinder getTheme() {
        return mTheme;
    }
    public abstract void setFragment(@Nullable com.galvotor.fragments.RecommendationOverviewFragment Fragment);

    @Nullable
    public com.galvotor.fragments.RecommendationOverviewFragment getFragment() {
        return mFragment;
    }
    public abstract void setViewModel(@Nullable com.galvotor.viewmodels.RecommendationOverviewViewModel ViewModel);

    @Nullable
    public com.galvotor.viewmodels.RecommendationOverviewViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentRecommendationOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent decides whether the inflated root is added to parent.
        return inflate(inflater, parent, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRecommendationOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (FragmentRecommendationOverviewBinding) ViewDataBinding.inflateInternal(inflater, com.galvotor.R.layout.fragment_recommendation_overview, parent, attachToParent, component);
    }
    @NonNull
    public static FragmentRecommendationOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached to any view group.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRecommendationOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentRecommendationOverviewBinding) ViewDataBinding.inflateInternal(inflater, com.galvotor.R.layout.fragment_recommendation_overview, null, false, component);
    }
    public static FragmentRecommendationOverviewBinding bind(@NonNull View view) {
        // Expects view to be a root inflated from fragment_recommendation_overview and uses the
        // default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRecommendationOverviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRecommendationOverviewBinding)bind(component, view, com.galvotor.R.layout.fragment_recommendation_overview);
    }
}
