/*
 * Binds a PosterListItemViewHolder's public view fields to the views of one poster row and
 * releases them again. The constructor looks each field up in the source view by its id and fails
 * if a view is missing or of the wrong type. unbind then clears every field. The two run in that
 * order, and unbind works only once.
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

public class PosterListItemViewHolder_ViewBinding implements Unbinder {
  private PosterListItemViewHolder target;

  @UiThread
  public PosterListItemViewHolder_ViewBinding(PosterListItemViewHolder target, View source) {
    this.target = target;

    target.group = Utils.findRequiredViewAsType(source, R.id.poster_group, "field 'group'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.poster_title, "field 'title'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.poster_location, "field 'location'", TextView.class);
    target.institution = Utils.findRequiredViewAsType(source, R.id.poster_institution, "field 'institution'", TextView.class);
    // The expander is bound as a plain View, with no type check, unlike the other fields.
    target.expander = Utils.findRequiredView(source, R.id.expander, "field 'expander'");
    target.collateralIndicator = Utils.findRequiredViewAsType(source, R.id.collateral_indicator, "field 'collateralIndicator'", ImageView.class);
    target.mineIndicator = Utils.findRequiredViewAsType(source, R.id.mine_indicator, "field 'mineIndicator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterListItemViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group = null;
    target.title = null;
    target.location = null;
    target.institution = null;
    target.expander = null;
    target.collateralIndicator = null;
    target.mineIndicator = null;
  }
}
