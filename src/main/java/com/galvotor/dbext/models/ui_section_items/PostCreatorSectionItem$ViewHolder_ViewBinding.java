/*
 * Looks up the four views of a PostCreatorSectionItem.ViewHolder by resource id inside a given
 * item view and stores them in the holder's fields, then clears them again on unbind. The
 * constructor does all binding, and unbind can run only once for each binding.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotor.R;

public class PostCreatorSectionItem$ViewHolder_ViewBinding implements Unbinder {
  private PostCreatorSectionItem.ViewHolder target;

  @UiThread
  public PostCreatorSectionItem$ViewHolder_ViewBinding(PostCreatorSectionItem.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from the source view, and the AsType
    // check also throws when the view's class does not match. The quoted field name is used only
    // in that error message.
    target.creatorLayout = Utils.findRequiredViewAsType(source, R.id.post_creator_layout, "field 'creatorLayout'", LinearLayout.class);
    target.ownerImageView = Utils.findRequiredViewAsType(source, R.id.post_owner_image, "field 'ownerImageView'", ImageView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.post_content_placeholder, "field 'contentView'", TextView.class);
    target.cameraImageView = Utils.findRequiredViewAsType(source, R.id.post_camera_icon, "field 'cameraImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCreatorSectionItem.ViewHolder target = this.target;
    // A repeated unbind throws here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creatorLayout = null;
    target.ownerImageView = null;
    target.contentView = null;
    target.cameraImageView = null;
  }
}
