/*
 * Fills an ItemListItemViewHolder's two fields from a row and clears them on unbind.
 * ButterKnife.bind finds this class by name and calls its (target, View) constructor.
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

public class ItemListItemViewHolder_ViewBinding implements Unbinder {
  private ItemListItemViewHolder target;

  @UiThread
  public ItemListItemViewHolder_ViewBinding(ItemListItemViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if either id is missing or has the wrong view type.
    target.displayValue = Utils.findRequiredViewAsType(source, R.id.item_display_value, "field 'displayValue'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemListItemViewHolder target = this.target;
    // Only one unbind is allowed; the nulled target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.displayValue = null;
    target.icon = null;
  }
}
