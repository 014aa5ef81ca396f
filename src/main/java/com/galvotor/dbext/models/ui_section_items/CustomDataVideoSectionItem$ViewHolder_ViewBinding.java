/*
 * Fills the thumbnail ImageView and VideoView fields of a CustomDataVideoSectionItem.ViewHolder
 * from a row view, and clears them again on unbind.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotor.R;

public class CustomDataVideoSectionItem$ViewHolder_ViewBinding implements Unbinder {
  private CustomDataVideoSectionItem.ViewHolder target;

  @UiThread
  public CustomDataVideoSectionItem$ViewHolder_ViewBinding(CustomDataVideoSectionItem.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so the row layout
    // must contain both views.
    target.customDataVideoThumbnail = Utils.findRequiredViewAsType(source, R.id.customDataVideoThumbnail, "field 'customDataVideoThumbnail'", ImageView.class);
    target.customDataVideoView = Utils.findRequiredViewAsType(source, R.id.customDataVideoView, "field 'customDataVideoView'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDataVideoSectionItem.ViewHolder target = this.target;
    // unbind can run only once, and a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, then both view fields are set to null.
    this.target = null;

    target.customDataVideoThumbnail = null;
    target.customDataVideoView = null;
  }
}
