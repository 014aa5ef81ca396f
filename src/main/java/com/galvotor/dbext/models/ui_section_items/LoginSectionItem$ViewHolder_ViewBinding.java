/*
 * Looks up the four views of a LoginSectionItem.ViewHolder by resource id inside a given item view
 * and stores them in the holder's fields, then clears them again on unbind. The constructor does
 * all binding, and unbind can run only once for each binding.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotor.R;

public class LoginSectionItem$ViewHolder_ViewBinding implements Unbinder {
  private LoginSectionItem.ViewHolder target;

  @UiThread
  public LoginSectionItem$ViewHolder_ViewBinding(LoginSectionItem.ViewHolder target,
      View source) {
    this.target = target;

    // A required lookup throws when the id is absent from the source view, and the AsType form
    // also checks the view's class. The quoted field name only feeds that error message.
    target.dismissBtn = Utils.findRequiredViewAsType(source, R.id.section_dismiss_btn_layout, "field 'dismissBtn'", LinearLayout.class);
    target.loginInstructionsView = Utils.findRequiredView(source, R.id.card_login_instructions, "field 'loginInstructionsView'");
    target.titleView = Utils.findRequiredViewAsType(source, R.id.dismissible_section_title, "field 'titleView'", TextView.class);
    target.loginBtn = Utils.findRequiredView(source, R.id.section_login_btn, "field 'loginBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSectionItem.ViewHolder target = this.target;
    // A second unbind hits this check and throws, because the target reference was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dismissBtn = null;
    target.loginInstructionsView = null;
    target.titleView = null;
    target.loginBtn = null;
  }
}
