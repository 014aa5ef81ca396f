/*
 * Holds the binding for the fragment_jalnoza_provider_list layout and exposes its single
 * RecyclerView as a final public field. Each inflate and bind overload without a component
 * forwards to its counterpart, passing the default component from DataBindingUtil. The
 * component-taking overloads then inflate or bind that layout resource and cast the result. The
 * subclass supplies the bookkeeping, and its constructor passes the RecyclerView from the mapped
 * views.
 */
package com.galvotor.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;

public abstract class FragmentJalnozaProviderListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView jalnozaProviderListRv;
    protected FragmentJalnozaProviderListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView jalnozaProviderListRv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.jalnozaProviderListRv = jalnozaProviderListRv;
    }
    @NonNull
    public static FragmentJalnozaProviderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentJalnozaProviderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentJalnozaProviderListBinding)inflateInternal(inflater, R.layout.fragment_jalnoza_provider_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentJalnozaProviderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentJalnozaProviderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // This overload has no parent, so it passes a null root and does not attach the view.
        return (FragmentJalnozaProviderListBinding)inflateInternal(inflater, R.layout.fragment_jalnoza_provider_list, null, false, bindingComponent);
    }
    public static FragmentJalnozaProviderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentJalnozaProviderListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // This casts the binding found for the view to this type using the
        // fragment_jalnoza_provider_list resource.
        return (FragmentJalnozaProviderListBinding)bind(bindingComponent, view, R.layout.fragment_jalnoza_provider_list);
    }
}
