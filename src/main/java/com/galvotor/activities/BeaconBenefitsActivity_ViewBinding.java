/*
 * Attaches BeaconBenefitsActivity's OK and cancel buttons to onOkClicked and onCancelClicked, and
 * removes those listeners again in unbind.
 */
package com.galvotor.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotor.R;

public class BeaconBenefitsActivity_ViewBinding implements Unbinder {
  private BeaconBenefitsActivity target;

  private View okButtonView;

  private View cancelButtonView;

  @UiThread
  public BeaconBenefitsActivity_ViewBinding(BeaconBenefitsActivity target) {
    // The window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeaconBenefitsActivity_ViewBinding(final BeaconBenefitsActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no such id, so both buttons must exist in it.
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'onOkClicked'");
    okButtonView = view;
    // The debouncing listener forwards only one of several rapid taps to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancelClicked'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeaconBenefitsActivity target = this.target;
    // Bindings may be cleared only once; the nulled target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
