/*
 * Fills the game card of a section list: optional instructions with a dismiss button, scan and
 * my-QR-code footer buttons, and the current user's leaderboard row. Visibility for each part is
 * set on every bind, both in the shown and the hidden branch. This matters because a recycled
 * holder keeps whatever state the previous item left on it. The dismiss choice is stored in the
 * conference preferences, so the instructions stay hidden on later binds. The scan and QR flags
 * come from the GameSection.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.ScannerActivity;
import com.galvotor.binders.LeaderboardDataBinder;
import com.galvotor.config.Config;
import com.galvotor.db.models.Leaderboard;
import com.galvotor.db.prefs.ConferencePrefs;
import com.galvotor.dbext.models.ui_sections.GameSection;
import com.galvotor.util.CameraUtils;
import com.galvotor.util.UIUtils;

public class GameSectionItem extends UiSectionItem {

    private GameSection mSection;
    private Config mConfig;
    /**
     * May be null; the user row then shows no rank or points.
     */
    private Leaderboard leaderboardEntry;

    public GameSectionItem(GameSection section, Leaderboard entry) {
        mSection = section;
        mConfig = section.getConfig();
        leaderboardEntry = entry;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh) {
        final ViewHolder holder = (ViewHolder) vh;

        // The preference is read on every bind, so a dismissal made through another item's card is
        // also honoured here.
        if (ConferencePrefs.isGameSectionVisibile(mConfig.getPrefsManager())) {
            holder.gameInstructionsView.setVisibility(View.VISIBLE);

            holder.dismissBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is written before the view is hidden, so the hidden state survives
                    // the next bind, not just this one.
                    ConferencePrefs.setGameSectionVisiblity(mConfig.getPrefsManager(), false);
                    holder.gameInstructionsView.setVisibility(View.GONE);
                }
            });
        } else {
            holder.gameInstructionsView.setVisibility(View.GONE);
        }

        if (mSection.shouldHideScanButton()) {
            holder.scanBtn.setVisibility(View.GONE);
        } else {
            holder.scanBtn.setVisibility(View.VISIBLE);
            holder.scanBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity activity = (BaseActivity) UIUtils.getActivity(v);
                    // The camera is checked at click time, not at bind time; without a camera the
                    // user gets a short toast and no scanner is opened.
                    if (CameraUtils.isCameraAvailable(v.getContext())) {
                        Intent intent = new Intent(activity, ScannerActivity.class);
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(activity, "Rear facing camera not present :(", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        if (mSection.shouldHideMyQrCodeButton()) {
            holder.myQrCodeBtn.setVisibility(View.GONE);
        } else {
            holder.myQrCodeBtn.setVisibility(View.VISIBLE);
            holder.myQrCodeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity activity = (BaseActivity) UIUtils.getActivity(v);
                    // The clicked view is assumed to be a TextView, and its displayed text is the
                    // value handed to the QR screen.
                    TextView tv = (TextView) v;
                    String qrCodeText = tv.getText().toString();
                    activity.getRouter().showMyQrCode(qrCodeText);
                }
            });
        }

        // show the divider only when both buttons are shown
        if (!mSection.shouldHideMyQrCodeButton() && !mSection.shouldHideScanButton()) {
            holder.footerDivider.setVisibility(View.VISIBLE);
        } else {
            holder.footerDivider.setVisibility(View.GONE);
        }

        final Long userId = mConfig.getUserId();
        // This dereferences the user and its icon directly, so a config without a user or without
        // an icon fails here.
        final String userIconUri = mConfig.getUser().icon.uri;
        final String userFullName = mConfig.getUser().getFullName();
        // Both stay null unless a leaderboard entry was supplied, and the null values are passed
        // through to the binder.
        Integer userRank = null;
        Long userPoints = null;

        if (leaderboardEntry != null) {
            userRank = leaderboardEntry.getRank();
            userPoints = leaderboardEntry.getPoints();
        }

        // A new binder is created on every bind, using the row's own context.
        LeaderboardDataBinder leaderboardDataBinder = new LeaderboardDataBinder(holder.leaderboardListItem.getContext());
        leaderboardDataBinder.bindListItem(holder.leaderboardListItem, userId, userIconUri, userFullName, userRank, userPoints);
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_game;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.section_dismiss_btn_layout)
        LinearLayout dismissBtn;

        @BindView(R.id.card_game_instructions)
        View gameInstructionsView;

        @BindView(R.id.section_footer_game_scan)
        View scanBtn;

        @BindView(R.id.section_footer_game_my_qr_code)
        View myQrCodeBtn;

        @BindView(R.id.list_item_leaderboard)
        View leaderboardListItem;

        @BindView(R.id.section_footer_game_divider)
        View footerDivider;

        /**
         * Keeps the whole item view; ButterKnife does not bind this field.
         */
        View mainView;

        public ViewHolder(View itemView) {
            super(itemView);
            mainView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
