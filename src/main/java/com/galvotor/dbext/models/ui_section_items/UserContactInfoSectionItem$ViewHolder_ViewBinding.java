/*
 * Looks up the nine contact-info views of a UserContactInfoSectionItem.ViewHolder by id in a
 * source view and assigns them to its fields, then clears them on unbind. Every lookup is
 * required, so a layout missing any of these ids fails in the constructor instead of leaving a
 * null field for onBindViewHolder. unbind may run only once: it nulls the stored target first, and
 * a second call throws IllegalStateException.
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

public class UserContactInfoSectionItem$ViewHolder_ViewBinding implements Unbinder {
  private UserContactInfoSectionItem.ViewHolder target;

  @UiThread
  public UserContactInfoSectionItem$ViewHolder_ViewBinding(UserContactInfoSectionItem.ViewHolder target,
      View source) {
    this.target = target;

    target.sectionTitleView = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'sectionTitleView'", TextView.class);
    target.addressLine1View = Utils.findRequiredViewAsType(source, R.id.address_line_1, "field 'addressLine1View'", TextView.class);
    target.addressLine2View = Utils.findRequiredViewAsType(source, R.id.address_line_2, "field 'addressLine2View'", TextView.class);
    // The email and phone rows are bound twice over. The whole LinearLayout is bound, which
    // onBindViewHolder hides or shows, and so are the separate label and value text views inside
    // it.
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailLayout'", LinearLayout.class);
    target.emailLabelView = Utils.findRequiredViewAsType(source, R.id.email_label, "field 'emailLabelView'", TextView.class);
    target.emailValueView = Utils.findRequiredViewAsType(source, R.id.email_value, "field 'emailValueView'", TextView.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneLayout'", LinearLayout.class);
    target.phoneLabelView = Utils.findRequiredViewAsType(source, R.id.phone_label, "field 'phoneLabelView'", TextView.class);
    target.phoneValueView = Utils.findRequiredViewAsType(source, R.id.phone_value, "field 'phoneValueView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserContactInfoSectionItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the views it was bound to.
    target.sectionTitleView = null;
    target.addressLine1View = null;
    target.addressLine2View = null;
    target.emailLayout = null;
    target.emailLabelView = null;
    target.emailValueView = null;
    target.phoneLayout = null;
    target.phoneLabelView = null;
    target.phoneValueView = null;
  }
}
