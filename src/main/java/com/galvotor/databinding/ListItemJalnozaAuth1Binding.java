/*
 * Declares the data binding for the list_item_jalnoza_auth_1 layout: the toggleLinkBtn view and
 * the item variable, with static factories that either inflate that layout or wrap a view already
 * inflated from it. The overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the deprecated ones, which do the work through the library's inflateInternal and bind, while
 * a subclass supplies setItem and the view updates.
 */
package com.galvotor.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.galvotor.db1.vo.JalnozaProviderListItem;

public abstract class ListItemJalnozaAuth1Binding extends ViewDataBinding {
  @NonNull
  public final ImageButton toggleLinkBtn;

  /**
   * In ListItemJalnozaAuth1BindingImpl this is written only by setItem, which also marks the
   * binding dirty; getItem just reads it back and returns null until an item is set.
   */
  @Bindable
  protected JalnozaProviderListItem mItem;

  protected ListItemJalnozaAuth1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton toggleLinkBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggleLinkBtn = toggleLinkBtn;
  }

  @Nullable
  public JalnozaProviderListItem getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable JalnozaProviderListItem item);

  @NonNull
  public static ListItemJalnozaAuth1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemJalnozaAuth1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ListItemJalnozaAuth1Binding)ViewDataBinding.<ListItemJalnozaAuth1Binding>inflateInternal(inflater, com.galvotor.R.layout.list_item_jalnoza_auth_1, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemJalnozaAuth1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemJalnozaAuth1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with false for attachment inflates the row on its own, so the caller has to
    // add the root view to a parent itself.
    return (ListItemJalnozaAuth1Binding)ViewDataBinding.<ListItemJalnozaAuth1Binding>inflateInternal(inflater, com.galvotor.R.layout.list_item_jalnoza_auth_1, null, false, bindingComponent);
  }

  public static ListItemJalnozaAuth1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemJalnozaAuth1Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ListItemJalnozaAuth1Binding)bind(bindingComponent, view, com.galvotor.R.layout.list_item_jalnoza_auth_1);
  }
}
