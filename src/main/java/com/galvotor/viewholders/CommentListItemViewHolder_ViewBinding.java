/*
 * Fills a CommentListItemViewHolder from a comment row and clears it again on unbind.
 * ButterKnife.bind locates this class by name, so renaming the holder needs the binding renamed
 * with it.
 */
package com.galvotor.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotor.R;

public class CommentListItemViewHolder_ViewBinding implements Unbinder {
  private CommentListItemViewHolder target;

  @UiThread
  public CommentListItemViewHolder_ViewBinding(CommentListItemViewHolder target, View source) {
    this.target = target;

    target.authorLogo = Utils.findRequiredViewAsType(source, R.id.author_logo, "field 'authorLogo'", ImageView.class);
    target.authorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'authorName'", TextView.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.comment_subject, "field 'subject'", TextView.class);
    // content must be a TextView here; a layout with a WebView under comment_content fails this
    // check with IllegalStateException.
    target.content = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'content'", TextView.class);
    target.metaData = Utils.findRequiredViewAsType(source, R.id.comment_meta_data, "field 'metaData'", TextView.class);
    // expander is resolved without a type check, so only its presence is required.
    target.expander = Utils.findRequiredView(source, R.id.expander, "field 'expander'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListItemViewHolder target = this.target;
    // target is nulled before the fields, so a repeated unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder keeps its identity but loses every view reference.
    target.authorLogo = null;
    target.authorName = null;
    target.subject = null;
    target.content = null;
    target.metaData = null;
    target.expander = null;
  }
}
