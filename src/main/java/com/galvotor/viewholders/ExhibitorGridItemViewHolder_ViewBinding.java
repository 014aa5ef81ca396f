/*
 * Binds an ExhibitorGridItemViewHolder to a grid cell and clears it on unbind. ButterKnife.bind
 * finds this class by its name, so the holder and binding names must stay paired.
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

public class ExhibitorGridItemViewHolder_ViewBinding implements Unbinder {
  private ExhibitorGridItemViewHolder target;

  @UiThread
  public ExhibitorGridItemViewHolder_ViewBinding(ExhibitorGridItemViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException, quoting the field text, if exhibitor_logo is absent or is not
    // an ImageView.
    target.logo = Utils.findRequiredViewAsType(source, R.id.exhibitor_logo, "field 'logo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.exhibitor_name, "field 'name'", TextView.class);
    target.booths = Utils.findRequiredViewAsType(source, R.id.exhibitor_booths, "field 'booths'", TextView.class);
    // expander is an untyped lookup, so only its presence is checked.
    target.expander = Utils.findRequiredView(source, R.id.expander, "field 'expander'");
    target.collateralIndicator = Utils.findRequiredViewAsType(source, R.id.collateral_indicator, "field 'collateralIndicator'", ImageView.class);
    target.mineIndicator = Utils.findRequiredViewAsType(source, R.id.mine_indicator, "field 'mineIndicator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitorGridItemViewHolder target = this.target;
    // unbind may run once; the nulled target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the cell views be collected while the holder object may remain.
    target.logo = null;
    target.name = null;
    target.booths = null;
    target.expander = null;
    target.collateralIndicator = null;
    target.mineIndicator = null;
  }
}
