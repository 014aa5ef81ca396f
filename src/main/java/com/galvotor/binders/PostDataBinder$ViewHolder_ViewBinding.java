/*
 * Looks up each view of a post row by its resource id and stores it on the
 * PostDataBinder.ViewHolder passed in, then clears those fields again on unbind. The constructor
 * does every lookup at once, so the holder's fields are ready as soon as it returns. unbind may
 * run only once after construction, since it drops the saved target. The fields set here match the
 * holder's annotated fields, so adding a view there means adding it to both the constructor and
 * unbind.
 */
package com.galvotor.binders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotor.R;

public class PostDataBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind, which is how a second unbind is detected.
   */
  private PostDataBinder.ViewHolder target;

  @UiThread
  public PostDataBinder$ViewHolder_ViewBinding(PostDataBinder.ViewHolder target, View source) {
    this.target = target;

    // Plain findViewById and findOptionalViewAsType leave a field null when the layout lacks the
    // id, so layouts without subject, image, counts, buttons or expander still bind.
    // findRequiredViewAsType throws if the id is absent, so every post layout must contain the
    // content, owner name, created-on and owner image views.
    target.subjectContentView = source.findViewById(R.id.post_subject_content_layout);
    target.subjectView = Utils.findOptionalViewAsType(source, R.id.post_subject, "field 'subjectView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.post_content, "field 'contentView'", TextView.class);
    target.ownerDisplayValueView = Utils.findRequiredViewAsType(source, R.id.post_owner_display_value, "field 'ownerDisplayValueView'", TextView.class);
    target.createdOnView = Utils.findRequiredViewAsType(source, R.id.post_created_on, "field 'createdOnView'", TextView.class);
    target.organizationView = Utils.findOptionalViewAsType(source, R.id.post_owner_organization, "field 'organizationView'", TextView.class);
    target.ownerImageView = Utils.findRequiredViewAsType(source, R.id.post_owner_image, "field 'ownerImageView'", ImageView.class);
    target.imageView = Utils.findOptionalViewAsType(source, R.id.post_image, "field 'imageView'", ImageView.class);
    target.countsView = Utils.findOptionalViewAsType(source, R.id.post_counts, "field 'countsView'", TextView.class);
    target.likeButtonView = source.findViewById(R.id.post_like_btn);
    target.unlikeButtonView = source.findViewById(R.id.post_unlike_btn);
    target.commentButtonView = source.findViewById(R.id.post_comment_btn);
    target.actionsExpander = Utils.findOptionalViewAsType(source, R.id.post_actions_expander, "field 'actionsExpander'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDataBinder.ViewHolder target = this.target;
    // Clearing the target before the fields makes a repeated call fail here instead of touching an
    // already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subjectContentView = null;
    target.subjectView = null;
    target.contentView = null;
    target.ownerDisplayValueView = null;
    target.createdOnView = null;
    target.organizationView = null;
    target.ownerImageView = null;
    target.imageView = null;
    target.countsView = null;
    target.likeButtonView = null;
    target.unlikeButtonView = null;
    target.commentButtonView = null;
    target.actionsExpander = null;
  }
}
