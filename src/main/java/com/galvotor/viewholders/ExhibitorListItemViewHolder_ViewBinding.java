/*
 * Connects an ExhibitorListItemViewHolder to an exhibitor row: six typed lookups and one untyped
 * one fill the holder, and unbind clears the same seven fields. ButterKnife.bind reaches this
 * class by name through its (target, View) constructor.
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

public class ExhibitorListItemViewHolder_ViewBinding implements Unbinder {
  private ExhibitorListItemViewHolder target;

  @UiThread
  public ExhibitorListItemViewHolder_ViewBinding(ExhibitorListItemViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws IllegalStateException, naming the quoted field, if the id is absent
    // or the view has a different type.
    target.name = Utils.findRequiredViewAsType(source, R.id.exhibitor_name, "field 'name'", TextView.class);
    target.booth = Utils.findRequiredViewAsType(source, R.id.booth, "field 'booth'", TextView.class);
    target.sponsorship = Utils.findRequiredViewAsType(source, R.id.sponsorship, "field 'sponsorship'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.exhibitor_logo, "field 'logo'", ImageView.class);
    // Only presence is required for expander, since no type is checked.
    target.expander = Utils.findRequiredView(source, R.id.expander, "field 'expander'");
    target.collateralIndicator = Utils.findRequiredViewAsType(source, R.id.collateral_indicator, "field 'collateralIndicator'", ImageView.class);
    target.mineIndicator = Utils.findRequiredViewAsType(source, R.id.mine_indicator, "field 'mineIndicator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitorListItemViewHolder target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder keeps no reference to any row view.
    target.name = null;
    target.booth = null;
    target.sponsorship = null;
    target.logo = null;
    target.expander = null;
    target.collateralIndicator = null;
    target.mineIndicator = null;
  }
}
