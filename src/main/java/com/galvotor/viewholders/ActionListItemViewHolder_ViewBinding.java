/*
 * Connects an ActionListItemViewHolder to one row: the constructor finds each child by id and
 * writes it into the holder's public fields, and unbind later clears them. ButterKnife.bind finds
 * this class by its name and calls the (target, View) constructor, so the name and the constructor
 * signature must stay matched to the holder.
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

public class ActionListItemViewHolder_ViewBinding implements Unbinder {
  private ActionListItemViewHolder target;

  @UiThread
  public ActionListItemViewHolder_ViewBinding(ActionListItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the field text, if the id is
    // absent from the layout or the view is not an ImageView.
    target.actionLogo = Utils.findRequiredViewAsType(source, R.id.action_logo, "field 'actionLogo'", ImageView.class);
    target.actionDisplayValue = Utils.findRequiredViewAsType(source, R.id.action_display_value, "field 'actionDisplayValue'", TextView.class);
    target.actionStateAndError = Utils.findRequiredViewAsType(source, R.id.action_state_and_error, "field 'actionStateAndError'", TextView.class);
    target.actionTime = Utils.findRequiredViewAsType(source, R.id.action_time, "field 'actionTime'", TextView.class);
    // expander is taken as a plain View, so any widget type under this id is accepted.
    target.expander = Utils.findRequiredView(source, R.id.expander, "field 'expander'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionListItemViewHolder target = this.target;
    // Clearing this.target on the first call makes any repeat call land on this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views while the holder itself
    // may live on.
    target.actionLogo = null;
    target.actionDisplayValue = null;
    target.actionStateAndError = null;
    target.actionTime = null;
    target.expander = null;
  }
}
