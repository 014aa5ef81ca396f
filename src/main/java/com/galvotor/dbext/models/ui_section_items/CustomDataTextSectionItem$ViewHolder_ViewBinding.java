/*
 * Fills the title and text TextView fields of a CustomDataTextSectionItem.ViewHolder from a row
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

public class CustomDataTextSectionItem$ViewHolder_ViewBinding implements Unbinder {
  private CustomDataTextSectionItem.ViewHolder target;

  @UiThread
  public CustomDataTextSectionItem$ViewHolder_ViewBinding(CustomDataTextSectionItem.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view that is not a TextView makes this throw, with the field name in the
    // message.
    target.sectionTitleView = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'sectionTitleView'", TextView.class);
    target.customDataTextView = Utils.findRequiredViewAsType(source, R.id.customDataText, "field 'customDataTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDataTextSectionItem.ViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, then its two fields are set to null.
    this.target = null;

    target.sectionTitleView = null;
    target.customDataTextView = null;
  }
}
