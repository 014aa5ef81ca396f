/*
 * Declares the binding base for the secondary describe-recommendation layout. Four views found by
 * id are exposed as public final fields, and three bindable variables (theme, fragment and view
 * model) are held in protected fields whose setters are left to a subclass. The static inflate and
 * bind methods load or wrap the fragment_recommendation_describe_secondary layout through
 * ViewDataBinding and cast the result to this type. When no component is passed, they use
 * DataBindingUtil's default component.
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

public abstract class FragmentRecommendationDescribeSecondaryBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar bottomToolbar;
    @NonNull
    public final Button button2;
    @NonNull
    public final ListView tagList;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Bindable
    protected com.galvotor.ui.ThemeBinder mTheme;
    @Bindable
    protected com.galvotor.fragments.RecommendationDescribeSecondaryFragment mFragment;
    @Bindable
    protected com.galvotor.viewmodels.RecommendationDescribeSecondaryViewModel mViewModel;


    protected FragmentRecommendationDescribeSecondaryBinding(Object bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.Toolbar bottomToolbar
        , android.widget.Button button2
        , android.widget.ListView tagList
        , android.support.v7.widget.Toolbar toolbar
        ) {
        // localFieldCount is handed to ViewDataBinding as the number of observable slots the
        // subclass may register. The four views are stored exactly as given, so they must already
        // be located inside root.
        super(bindingComponent, root, localFieldCount);
        this.bottomToolbar = bottomToolbar;
        this.button2 = button2;
        this.tagList = tagList;
        this.toolbar = toolbar;
    }
    public abstract void setTheme(@Nullable com.galvotor.ui.ThemeBinder Theme);
    /**
     * Returns the mTheme field as it currently stands, which is null until something assigns it;
     * the other two getters work the same way.
     */
    @Nullable
    public com.galvotor.ui.ThemeBinder getTheme() {
        return mTheme;
    }

    public abstract void setFragment(@Nullable com.galvotor.fragments.RecommendationDescribeSecondaryFragment Fragment);
    @Nullable
    public com.galvotor.fragments.RecommendationDescribeSecondaryFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(@Nullable com.galvotor.viewmodels.RecommendationDescribeSecondaryViewModel ViewModel);
    @Nullable
    public com.galvotor.viewmodels.RecommendationDescribeSecondaryViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentRecommendationDescribeSecondaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRecommendationDescribeSecondaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout resource and returns its binding; the cast relies on
        // that layout's binding class extending this type.
        return (FragmentRecommendationDescribeSecondaryBinding)ViewDataBinding.inflateInternal(inflater, com.galvotor.R.layout.fragment_recommendation_describe_secondary, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRecommendationDescribeSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRecommendationDescribeSecondaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent given, the layout is inflated detached: null root, attachToRoot false.
        return (FragmentRecommendationDescribeSecondaryBinding)ViewDataBinding.inflateInternal(inflater, com.galvotor.R.layout.fragment_recommendation_describe_secondary, null, false, bindingComponent);
    }
    public static FragmentRecommendationDescribeSecondaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRecommendationDescribeSecondaryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding class to create for an already
        // inflated view of this layout.
        return (FragmentRecommendationDescribeSecondaryBinding)bind(bindingComponent, view, com.galvotor.R.layout.fragment_recommendation_describe_secondary);
    }
}
