/*
 * Fills the key and value TextView fields of a CustomDataPairSectionItem.ViewHolder from a row
 * view, and clears them again on unbind.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotor.R;

public class CustomDataPairSectionItem$ViewHolder_ViewBinding implements Unbinder {
  private CustomDataPairSectionItem.ViewHolder target;

  @UiThread
  public CustomDataPairSectionItem$ViewHolder_ViewBinding(
      CustomDataPairSectionItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the message names
    // the field.
    target.customDataKeyView = Utils.findRequiredViewAsType(source, R.id.customDataKey, "field 'customDataKeyView'", TextView.class);
    target.customDataValueView = Utils.findRequiredViewAsType(source, R.id.customDataValue, "field 'customDataValueView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDataPairSectionItem.ViewHolder target = this.target;
    // A second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the holder stops holding the row's views.
    this.target = null;

    target.customDataKeyView = null;
    target.customDataValueView = null;
  }
}
