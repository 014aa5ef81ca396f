/*
 * Declares the typed binding for the list_item_conference_1 layout. It exposes the layout's
 * conferenceLogo image view and one bindable ConferenceListItem input, whose setter a subclass
 * supplies. The inflate overloads create the layout through ViewDataBinding.inflateInternal and
 * can attach it to a parent. The bind overloads wrap a view already inflated from that layout.
 * Overloads without a component use DataBindingUtil's default component.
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
import android.widget.ImageView;

import com.galvotor.db1.vo.ConferenceListItem;

public abstract class ListItemConference1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView conferenceLogo;

  @Bindable
  protected ConferenceListItem mItem;

  /**
   * conferenceLogo arrives already located in the inflated tree and is final, so it stays the same
   * for the life of the binding.
   */
  protected ListItemConference1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView conferenceLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conferenceLogo = conferenceLogo;
  }

  @Nullable
  public ConferenceListItem getItem() {
    // Returns null until setItem has been called.
    return mItem;
  }

  /**
   * Implementations store the item and schedule a rebind, so the views show it only after the next
   * binding pass.
   */
  public abstract void setItem(@Nullable ConferenceListItem item);

  @NonNull
  public static ListItemConference1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemConference1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ListItemConference1Binding)ViewDataBinding.<ListItemConference1Binding>inflateInternal(inflater, com.galvotor.R.layout.list_item_conference_1, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemConference1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemConference1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the inflated root gets no layout parameters from a container.
    return (ListItemConference1Binding)ViewDataBinding.<ListItemConference1Binding>inflateInternal(inflater, com.galvotor.R.layout.list_item_conference_1, null, false, bindingComponent);
  }

  public static ListItemConference1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemConference1Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must come from list_item_conference_1 for the cast to succeed; a view that already
    // holds a binding returns that one.
    return (ListItemConference1Binding)bind(bindingComponent, view, com.galvotor.R.layout.list_item_conference_1);
  }
}
