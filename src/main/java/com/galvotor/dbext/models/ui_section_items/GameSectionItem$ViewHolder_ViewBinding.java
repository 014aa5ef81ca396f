/*
 * Connects each field of a GameSectionItem.ViewHolder to a view looked up by id in the source
 * view, and clears those fields again on unbind. The constructor runs the lookups once, in field
 * order. Each lookup is a required one, so a layout that lacks any of the six ids fails at bind
 * time instead of leaving a null field. unbind may run only once per binding.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotor.R;

public class GameSectionItem$ViewHolder_ViewBinding implements Unbinder {
  private GameSectionItem.ViewHolder target;

  @UiThread
  public GameSectionItem$ViewHolder_ViewBinding(GameSectionItem.ViewHolder target, View source) {
    this.target = target;

    // Besides finding the view, this casts it to LinearLayout; the quoted field text only appears
    // in the error raised when the id is missing.
    target.dismissBtn = Utils.findRequiredViewAsType(source, R.id.section_dismiss_btn_layout, "field 'dismissBtn'", LinearLayout.class);
    target.gameInstructionsView = Utils.findRequiredView(source, R.id.card_game_instructions, "field 'gameInstructionsView'");
    target.scanBtn = Utils.findRequiredView(source, R.id.section_footer_game_scan, "field 'scanBtn'");
    target.myQrCodeBtn = Utils.findRequiredView(source, R.id.section_footer_game_my_qr_code, "field 'myQrCodeBtn'");
    target.leaderboardListItem = Utils.findRequiredView(source, R.id.list_item_leaderboard, "field 'leaderboardListItem'");
    target.footerDivider = Utils.findRequiredView(source, R.id.section_footer_game_divider, "field 'footerDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GameSectionItem.ViewHolder target = this.target;
    // target is nulled below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dismissBtn = null;
    target.gameInstructionsView = null;
    target.scanBtn = null;
    target.myQrCodeBtn = null;
    target.leaderboardListItem = null;
    target.footerDivider = null;
  }
}
