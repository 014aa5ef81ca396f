/*
 * Links the twelve view fields of ExhibitorContactInfoSectionItem.ViewHolder to their children in
 * an inflated row, then clears them again. The constructor runs when the ViewHolder calls
 * ButterKnife.bind, and fills the title, two address lines, and a layout, label and value for each
 * of the work, fax and cell phones. unbind nulls the same twelve fields and the stored target, and
 * may run only once.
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

public class ExhibitorContactInfoSectionItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null means the bindings have already been cleared.
   */
  private ExhibitorContactInfoSectionItem.ViewHolder target;

  @UiThread
  public ExhibitorContactInfoSectionItem$ViewHolder_ViewBinding(
      ExhibitorContactInfoSectionItem.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type, and puts the quoted field description in the message, so the layout must hold every
    // one of these ids with these types.
    target.sectionTitleView = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'sectionTitleView'", TextView.class);
    target.addressLine1View = Utils.findRequiredViewAsType(source, R.id.address_line_1, "field 'addressLine1View'", TextView.class);
    target.addressLine2View = Utils.findRequiredViewAsType(source, R.id.address_line_2, "field 'addressLine2View'", TextView.class);
    target.workPhoneLayout = Utils.findRequiredViewAsType(source, R.id.work_phone, "field 'workPhoneLayout'", LinearLayout.class);
    target.workPhoneLabelView = Utils.findRequiredViewAsType(source, R.id.work_phone_label, "field 'workPhoneLabelView'", TextView.class);
    target.workPhoneValueView = Utils.findRequiredViewAsType(source, R.id.work_phone_value, "field 'workPhoneValueView'", TextView.class);
    target.faxPhoneLayout = Utils.findRequiredViewAsType(source, R.id.fax_phone, "field 'faxPhoneLayout'", LinearLayout.class);
    target.faxPhoneLabelView = Utils.findRequiredViewAsType(source, R.id.fax_phone_label, "field 'faxPhoneLabelView'", TextView.class);
    target.faxPhoneValueView = Utils.findRequiredViewAsType(source, R.id.fax_phone_value, "field 'faxPhoneValueView'", TextView.class);
    target.cellPhoneLayout = Utils.findRequiredViewAsType(source, R.id.cell_phone, "field 'cellPhoneLayout'", LinearLayout.class);
    target.cellPhoneLabelView = Utils.findRequiredViewAsType(source, R.id.cell_phone_label, "field 'cellPhoneLabelView'", TextView.class);
    target.cellPhoneValueView = Utils.findRequiredViewAsType(source, R.id.cell_phone_value, "field 'cellPhoneValueView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitorContactInfoSectionItem.ViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the fields, so it no longer holds the
    // holder.
    this.target = null;

    target.sectionTitleView = null;
    target.addressLine1View = null;
    target.addressLine2View = null;
    target.workPhoneLayout = null;
    target.workPhoneLabelView = null;
    target.workPhoneValueView = null;
    target.faxPhoneLayout = null;
    target.faxPhoneLabelView = null;
    target.faxPhoneValueView = null;
    target.cellPhoneLayout = null;
    target.cellPhoneLabelView = null;
    target.cellPhoneValueView = null;
  }
}
