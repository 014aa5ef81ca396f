/*
 * Connects a RecommendationUserInfoSectionItem.ViewHolder to its row layout for ButterKnife. The
 * constructor looks up eight views by id in the source view and stores each in the matching holder
 * field. unbind clears those fields again. Calls must come in that order, and unbind works only
 * once per binding.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotor.R;

public class RecommendationUserInfoSectionItem$ViewHolder_ViewBinding implements Unbinder {
  private RecommendationUserInfoSectionItem.ViewHolder target;

  @UiThread
  public RecommendationUserInfoSectionItem$ViewHolder_ViewBinding(
      RecommendationUserInfoSectionItem.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.userLogo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'userLogo'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.organization = Utils.findRequiredViewAsType(source, R.id.organization, "field 'organization'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.matchIcon = Utils.findRequiredViewAsType(source, R.id.match_icon, "field 'matchIcon'", TextView.class);
    target.matchText = Utils.findRequiredViewAsType(source, R.id.match_text, "field 'matchText'", TextView.class);
    target.recommendationWeight = Utils.findRequiredViewAsType(source, R.id.recommendation_weight, "field 'recommendationWeight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendationUserInfoSectionItem.ViewHolder target = this.target;
    // A second unbind throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the views while the holder object itself
    // may live on.
    target.userLogo = null;
    target.userName = null;
    target.position = null;
    target.organization = null;
    target.address = null;
    target.matchIcon = null;
    target.matchText = null;
    target.recommendationWeight = null;
  }
}
