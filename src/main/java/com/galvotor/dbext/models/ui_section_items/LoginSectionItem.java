/*
 * Shows a card that asks the user to log in, with a title, a dismiss button and a login button.
 * Whether the instructions are visible is read from conference preferences on every bind and
 * written back on dismiss, so a dismissal lasts across later binds. onBindViewHolder casts to the
 * nested ButterKnife-bound ViewHolder, so the adapter must build this item's rows with that
 * holder.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.db.prefs.ConferencePrefs;
import com.galvotor.util.UIUtils;

public class LoginSectionItem extends UiSectionItem {
    private String mTitle;
    private Config mConfig;

    /**
     * The config supplies the preferences manager that is read on each bind. The title is only set
     * while the card is visible.
     */
    public LoginSectionItem(Config config, String title) {
        mConfig = config;
        mTitle = title;
    }

    public int getViewTypeId() {
        return R.id.section_item_login;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        // Throws ClassCastException if the adapter created another holder type for this view type.
        final ViewHolder vHolder = (ViewHolder) holder;
        if (ConferencePrefs.isLoginSectionVisibile(mConfig.getPrefsManager())) {
            vHolder.loginInstructionsView.setVisibility(View.VISIBLE);
            vHolder.titleView.setText(mTitle);

            vHolder.dismissBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the hidden state first so that the next bind takes the else branch,
                    // then hides the card at once without waiting for a rebind.
                    ConferencePrefs.setLoginSectionVisiblity(mConfig.getPrefsManager(), false);
                    vHolder.loginInstructionsView.setVisibility(View.GONE);
                }
            });
        } else {
            vHolder.loginInstructionsView.setVisibility(View.GONE);
        }

        // The login button is wired whether or not the instructions card is shown.
        vHolder.loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is found from the tapped view and cast to BaseActivity, so this
                // card only works inside such an activity.
                BaseActivity activity = (BaseActivity) UIUtils.getActivity(view);
                activity.launchLoginActivity();
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_login_instructions)
        View loginInstructionsView;

        @BindView(R.id.dismissible_section_title)
        TextView titleView;

        @BindView(R.id.section_dismiss_btn_layout)
        LinearLayout dismissBtn;

        @BindView(R.id.section_login_btn)
        View loginBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
