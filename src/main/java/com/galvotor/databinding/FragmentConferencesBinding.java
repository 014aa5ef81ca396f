/*
 * Binds the fragment_conferences layout to typed references for its RecyclerView and
 * SwipeRefreshLayout. Callers either inflate the layout through a static inflate overload or wrap
 * an already inflated view with bind. The overloads without a component argument pass
 * DataBindingUtil's default component. All overloads end in ViewDataBinding.inflateInternal or
 * bind with the fragment_conferences layout id, and the concrete subclass hands the two views to
 * the protected constructor.
 */
package com.galvotor.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvotor.R;

public abstract class FragmentConferencesBinding extends ViewDataBinding  {

    @NonNull
    public final RecyclerView conferencesRv;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * _localFieldCount is the number of observable fields the binding tracks. The two view
     * references are set once here and are final.
     */
    protected FragmentConferencesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView conferencesRv, SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.conferencesRv = conferencesRv;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public static FragmentConferencesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentConferencesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        return (FragmentConferencesBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_conferences, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentConferencesBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentConferencesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        return (FragmentConferencesBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_conferences, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated fragment_conferences layout, because
     * ViewDataBinding.bind is given that layout id.
     */
    public static FragmentConferencesBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentConferencesBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object bindingComponent) {
        return (FragmentConferencesBinding)bind(bindingComponent, view, R.layout.fragment_conferences);
    }
}
