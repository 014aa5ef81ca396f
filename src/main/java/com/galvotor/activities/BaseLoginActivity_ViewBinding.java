/*
 * Connects BaseLoginActivity's help label, login button and skip button to its click methods and
 * stores the label in the activity's needHelpLabel field; unbind undoes all of it and may run only
 * once.
 */
package com.galvotor.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotor.R;

public class BaseLoginActivity_ViewBinding implements Unbinder {
  private BaseLoginActivity target;

  private View needHelpLabelView;

  private View loginButtonView;

  private View skipButtonView;

  @UiThread
  public BaseLoginActivity_ViewBinding(BaseLoginActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseLoginActivity_ViewBinding(final BaseLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this description, when the id is missing, so the layout in
    // use must contain all three views.
    view = Utils.findRequiredView(source, R.id.need_help_label, "field 'needHelpLabel' and method 'launchLoginHelpActivity'");
    target.needHelpLabel = view;
    needHelpLabelView = view;
    // The debouncing listener lets one of several rapid taps through to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchLoginHelpActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "method 'login'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_button, "method 'skipLogin'");
    skipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipLogin(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLoginActivity target = this.target;
    // A second unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the label reference and the listeners, which capture the activity, so they no
    // longer hold it after unbinding.
    target.needHelpLabel = null;

    needHelpLabelView.setOnClickListener(null);
    needHelpLabelView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
  }
}
