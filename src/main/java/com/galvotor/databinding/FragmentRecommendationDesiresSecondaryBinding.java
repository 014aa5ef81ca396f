/*
 * Declares the binding type for the secondary recommendation layout: the four views it exposes,
 * three bindable variables and static ways to obtain an instance. Each inflate or bind call goes
 * through the data binding library with layout fragment_recommendation_desires_secondary and casts
 * the result to this type, so the cast fails unless the object created for that layout is a
 * subclass of it. Subclasses supply the three abstract setters, which are what move new values
 * into the views.
 */
package com.galvotor.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.galvotor.fragments.RecommendationDesiresSecondaryFragment;
import com.galvotor.ui.ThemeBinder;
import com.galvotor.viewmodels.RecommendationDesiresSecondaryViewModel;

/**
 * Abstract: the fields and getters live here, while the binding logic comes from a concrete
 * subclass.
 */
public abstract class FragmentRecommendationDesiresSecondaryBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final Toolbar bottomToolbar;
    @NonNull
    public final android.widget.Button button2;
    @NonNull
    public final android.widget.ListView tagList;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Bindable
    protected RecommendationDesiresSecondaryFragment mFragment;
    /**
     * The variables are stored here but written only by the subclass setters; each getter returns
     * null until its setter has run.
     */
    @Bindable
    protected ThemeBinder mTheme;
    @Bindable
    protected RecommendationDesiresSecondaryViewModel mViewModel;

    /**
     * localFieldCount is passed to the base class as the number of observable slots the subclass
     * will register; the four views arrive already located by the subclass.
     */
    protected FragmentRecommendationDesiresSecondaryBinding(Object bindingComponent, View root, int localFieldCount
        , Toolbar bottomToolbar
        , android.widget.Button button2
        , android.widget.ListView tagList
        , Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomToolbar = bottomToolbar;
        this.button2 = button2;
        this.tagList = tagList;
        this.toolbar = toolbar;
    }

    //getters and setters
    public abstract void setFragment(@Nullable com.galvotor.fragments.RecommendationDesiresSecondaryFragment Fragment);

    @Nullable
    public RecommendationDesiresSecondaryFragment getFragment() {
        return mFragment;
    }

    public abstract void setTheme(@Nullable com.galvotor.ui.ThemeBinder Theme);

    @Nullable
    public ThemeBinder getTheme() {
        return mTheme;
    }

    public abstract void setViewModel(@Nullable com.galvotor.viewmodels.RecommendationDesiresSecondaryViewModel ViewModel);

    @Nullable
    public RecommendationDesiresSecondaryViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. root is the intended parent, and attachToRoot decides
     * whether the new view is added to it.
     */
    @NonNull
    public static FragmentRecommendationDesiresSecondaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Overload with an explicit component; the non-deprecated overload above delegates to it.
     */
    @Deprecated
    @NonNull
    public static FragmentRecommendationDesiresSecondaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentRecommendationDesiresSecondaryBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.galvotor.R.layout.fragment_recommendation_desires_secondary, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRecommendationDesiresSecondaryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRecommendationDesiresSecondaryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attaching, so the caller has to add the returned root view to a
        // hierarchy itself.
        return (FragmentRecommendationDesiresSecondaryBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.galvotor.R.layout.fragment_recommendation_desires_secondary, null, false, bindingComponent);
    }
    /**
     * Binds an already inflated view of this layout instead of inflating a new one.
     */
    public static FragmentRecommendationDesiresSecondaryBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRecommendationDesiresSecondaryBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast to this type fails if the view belongs to a layout bound to a different type.
        return (FragmentRecommendationDesiresSecondaryBinding)bind(bindingComponent, view, com.galvotor.R.layout.fragment_recommendation_desires_secondary);
    }
}
