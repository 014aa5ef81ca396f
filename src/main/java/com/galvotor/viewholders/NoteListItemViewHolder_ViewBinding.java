/*
 * Connects a NoteListItemViewHolder to a note row: two TextViews and an untyped expander are found
 * by id, and unbind clears them. ButterKnife.bind finds this class by name and calls its (target,
 * View) constructor.
 */
package com.galvotor.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotor.R;

public class NoteListItemViewHolder_ViewBinding implements Unbinder {
  private NoteListItemViewHolder target;

  @UiThread
  public NoteListItemViewHolder_ViewBinding(NoteListItemViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, throws IllegalStateException quoting the
    // field text.
    target.summary = Utils.findRequiredViewAsType(source, R.id.note_summary, "field 'summary'", TextView.class);
    target.metaData = Utils.findRequiredViewAsType(source, R.id.note_meta_data, "field 'metaData'", TextView.class);
    target.expander = Utils.findRequiredView(source, R.id.expander, "field 'expander'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteListItemViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the row views.
    target.summary = null;
    target.metaData = null;
    target.expander = null;
  }
}
