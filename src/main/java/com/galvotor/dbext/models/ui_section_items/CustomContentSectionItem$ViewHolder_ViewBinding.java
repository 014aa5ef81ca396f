/*
 * Fills the two TextView fields of a CustomContentSectionItem.ViewHolder from a row view, and
 * clears them again on unbind.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotor.R;

public class CustomContentSectionItem$ViewHolder_ViewBinding implements Unbinder {
  private CustomContentSectionItem.ViewHolder target;

  @UiThread
  public CustomContentSectionItem$ViewHolder_ViewBinding(CustomContentSectionItem.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.sectionTitleView = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'sectionTitleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.description_text_view, "field 'descriptionView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomContentSectionItem.ViewHolder target = this.target;
    // unbind works only once, and a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the holder no longer points
    // at the row's views.
    this.target = null;

    target.sectionTitleView = null;
    target.descriptionView = null;
  }
}
