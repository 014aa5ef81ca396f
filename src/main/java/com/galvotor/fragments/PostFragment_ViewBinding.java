/*
 * Assigns PostFragment's comment layout, content field and submit button from an inflated layout.
 * All three are required, so a missing view throws during binding. unbind clears the three fields
 * and throws if called twice.
 */
package com.galvotor.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotor.R;

public class PostFragment_ViewBinding implements Unbinder {
  private PostFragment target;

  @UiThread
  public PostFragment_ViewBinding(PostFragment target, View source) {
    this.target = target;

    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.post_comment_layout, "field 'mCommentLayout'", LinearLayout.class);
    target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.post_comment_content, "field 'mContentEditText'", EditText.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.post_comment_submit_btn, "field 'mSubmitBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.mCommentLayout = null;
    target.mContentEditText = null;
    target.mSubmitBtn = null;
  }
}
