/*
 * Binds a vertical list section's ViewHolder by looking up its title, icon and content views,
 * which are required, and its footer with a plain findViewById, so a layout without the footer id
 * leaves footerView null. unbind clears every field and may run only once.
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

public class BaseListSectionItem$ViewHolder_ViewBinding implements Unbinder {
  private BaseListSectionItem.ViewHolder target;

  @UiThread
  public BaseListSectionItem$ViewHolder_ViewBinding(BaseListSectionItem.ViewHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'titleView'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.section_logo, "field 'iconView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.section_content, "field 'contentView'", LinearLayout.class);
    // Not required, matching the holder's @Nullable footerView.
    target.footerView = source.findViewById(R.id.section_footer_layout);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListSectionItem.ViewHolder target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.iconView = null;
    target.contentView = null;
    target.footerView = null;
  }
}
