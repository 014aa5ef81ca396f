/*
 * Connects the six view fields of AdSponsoredPostsSectionItem.ViewHolder to the views in an
 * inflated row and later releases them. The constructor looks each field up by its id and view
 * class in the source view. unbind clears the same fields and may run only once per binding.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotor.R;
import com.galvotor.ui.ZButton;

public class AdSponsoredPostsSectionItem$ViewHolder_ViewBinding implements Unbinder {
  private AdSponsoredPostsSectionItem.ViewHolder target;

  @UiThread
  public AdSponsoredPostsSectionItem$ViewHolder_ViewBinding(AdSponsoredPostsSectionItem.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another class, so the row layout must contain all six views.
    target.exhibitorLogo = Utils.findRequiredViewAsType(source, R.id.post_exhibitor_logo, "field 'exhibitorLogo'", ImageView.class);
    target.exhibitorName = Utils.findRequiredViewAsType(source, R.id.post_exhibitor_name, "field 'exhibitorName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.post_content, "field 'content'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.post_image, "field 'image'", ImageView.class);
    target.actionButton1 = Utils.findRequiredViewAsType(source, R.id.post_action_btn_1, "field 'actionButton1'", ZButton.class);
    target.actionButton2 = Utils.findRequiredViewAsType(source, R.id.post_action_btn_2, "field 'actionButton2'", ZButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdSponsoredPostsSectionItem.ViewHolder target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exhibitorLogo = null;
    target.exhibitorName = null;
    target.content = null;
    target.image = null;
    target.actionButton1 = null;
    target.actionButton2 = null;
  }
}
