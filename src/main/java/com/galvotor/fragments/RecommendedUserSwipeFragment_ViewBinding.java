/*
 * Connects the fragment's accept and reject buttons to onAccept and onReject through debouncing
 * click listeners. It keeps both views so that unbind can detach the listeners and drop every
 * reference. findRequiredView receives a description of the bound method for its error when a view
 * is missing.
 */
package com.galvotor.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotor.R;

public class RecommendedUserSwipeFragment_ViewBinding implements Unbinder {
  private RecommendedUserSwipeFragment target;

  private View acceptBtnView;
  private View rejectBtnView;

  @UiThread
  public RecommendedUserSwipeFragment_ViewBinding(final RecommendedUserSwipeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.accept_btn, "method 'onAccept'");
    acceptBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccept();
      }
    });
    view = Utils.findRequiredView(source, R.id.reject_btn, "method 'onReject'");
    rejectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReject();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    acceptBtnView.setOnClickListener(null);
    acceptBtnView = null;
    rejectBtnView.setOnClickListener(null);
    rejectBtnView = null;
  }
}
