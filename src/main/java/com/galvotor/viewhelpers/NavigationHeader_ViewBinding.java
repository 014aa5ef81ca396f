/*
 * Assigns NavigationHeader's view fields from a source view and clears them again under
 * ButterKnife's Unbinder contract. It is the binding that ButterKnife.bind uses for
 * NavigationHeader.
 */
package com.galvotor.viewhelpers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotor.R;
import com.galvotor.ui.ZButton;

public class NavigationHeader_ViewBinding implements Unbinder {
  private NavigationHeader target;

  @UiThread
  public NavigationHeader_ViewBinding(NavigationHeader target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // is used only in that error message.
    target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.navHeaderLoginButton, "field 'mLoginButton'", ZButton.class);
    target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.navHeaderUserInfo, "field 'mUserInfo'", LinearLayout.class);
    target.mUserFullName = Utils.findRequiredViewAsType(source, R.id.navHeaderUserFullName, "field 'mUserFullName'", TextView.class);
    target.mUserEmail = Utils.findRequiredViewAsType(source, R.id.navHeaderUserEmail, "field 'mUserEmail'", TextView.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.navHeaderUserIcon, "field 'mUserIcon'", ImageView.class);
  }

  /**
   * Clearing target first makes a second unbind throw IllegalStateException. Nulling the fields
   * drops the header's references to its views.
   */
  @Override
  @CallSuper public void unbind() {
    NavigationHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginButton = null;
    target.mUserInfo = null;
    target.mUserFullName = null;
    target.mUserEmail = null;
    target.mUserIcon = null;
  }
}
