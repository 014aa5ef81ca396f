/*
 * Fills the view fields of a UserDataBinder.ViewHolder by looking up their ids in the given root
 * view, and sets them back to null on unbind. The field-name strings are passed to the lookups so
 * that an error names the field that failed.
 */
package com.galvotor.binders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotor.R;

public class UserDataBinder$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder being filled. It is null after unbind, which marks the bindings as cleared.
     */
    private UserDataBinder.ViewHolder target;

    @UiThread
    public UserDataBinder$ViewHolder_ViewBinding(UserDataBinder.ViewHolder target, View source) {
      this.target = target;

      // Required lookups throw when the id is missing or the view has a different type, so the row
      // layout must contain each of these views.
      target.name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'name'", TextView.class);
      target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
      // This view is optional: when the layout lacks it, the field stays null, and UserDataBinder
      // checks for that before using it.
      target.recommendationWeight = Utils.findOptionalViewAsType(source, R.id.recommendation_weight, "field 'recommendationWeight'", TextView.class);
      target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
      target.organization = Utils.findRequiredViewAsType(source, R.id.organization, "field 'organization'", TextView.class);
      target.logo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'logo'", ImageView.class);
      target.expander = Utils.findRequiredView(source, R.id.expander, "field 'expander'");
      target.collateralIndicator = Utils.findRequiredViewAsType(source, R.id.collateral_indicator, "field 'collateralIndicator'", ImageView.class);
      target.mineIndicator = Utils.findRequiredViewAsType(source, R.id.mine_indicator, "field 'mineIndicator'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
      UserDataBinder.ViewHolder target = this.target;
      // A second call to unbind throws, because the target was already set to null the first time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.name = null;
      target.address = null;
      target.recommendationWeight = null;
      target.position = null;
      target.organization = null;
      target.logo = null;
      target.expander = null;
      target.collateralIndicator = null;
      target.mineIndicator = null;
    }
}
