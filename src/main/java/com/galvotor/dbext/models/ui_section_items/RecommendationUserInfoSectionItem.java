/*
 * Fills a recommended user's profile row in a RecyclerView. onBindViewHolder reads the user given
 * to the constructor and loads the avatar. Position, organization, location and match quality are
 * shown only when present. A match badge is styled from the theme settings kept in preferences.
 * The nested ViewHolder gets its views through ButterKnife.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;
import com.galvotor.api.dto.ThemeDTO;
import com.galvotor.config.Config;
import com.galvotor.db.models.Theme;
import com.galvotor.db.models.User;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.util.IconLoader;
import com.galvotor.util.RecommendationUtil;

public class RecommendationUserInfoSectionItem extends UiSectionItem {

    private User user;
    private int userTagCount = 0;

    public RecommendationUserInfoSectionItem(User user, int userTagCount) {
        this.user = user;
        this.userTagCount = userTagCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder) {
        Context context = itemHolder.itemView.getContext();
        Config config = new Config(context);

        // Theme settings are read from preferences on every bind, and themeSettings.icons is
        // dereferenced only in the branch where the user is not confirmed.
        ThemeDTO.ThemeSettingsDTO themeSettings = Theme.findSettings(config.getPrefsManager());

        // The adapter must pair this view type with the nested ViewHolder, or this cast fails.
        ViewHolder viewHolder = (ViewHolder) itemHolder;

        IconLoader iconLoader = IconLoader.getInstance(context, R.drawable.default_user_logo);

        iconLoader.load(user.getIconUri(), viewHolder.userLogo);

        viewHolder.userName.setText(user.getFullName());

        String sUserPosition = user.getPosition();

        // TextUtils.isEmpty treats null and "" alike, so both hide the line. GONE removes its
        // space entirely. The explicit VISIBLE branch matters because a recycled holder can still
        // carry GONE from an earlier user.
        if (TextUtils.isEmpty(sUserPosition)) {
            viewHolder.position.setVisibility(View.GONE);
        } else {
            viewHolder.position.setVisibility(View.VISIBLE);
            viewHolder.position.setText(sUserPosition);
        }

        String sUserOrg = user.getOrganization();
        if (TextUtils.isEmpty(sUserOrg)) {
            viewHolder.organization.setVisibility(View.GONE);
        } else {
            viewHolder.organization.setVisibility(View.VISIBLE);
            viewHolder.organization.setText(sUserOrg);
        }

        String location = user.getLocation();

        if (TextUtils.isEmpty(location)) {
            viewHolder.address.setVisibility(View.GONE);
        } else {
            viewHolder.address.setVisibility(View.VISIBLE);
            viewHolder.address.setText(location);
        }

        // Only a weight of exactly 0 hides the label. Any other value, negative included, is
        // turned into text by RecommendationUtil.matchQuality.
        if (user.recommendationWeight == 0) {
            viewHolder.recommendationWeight.setVisibility(View.GONE);
        } else {
            viewHolder.recommendationWeight.setVisibility(View.VISIBLE);
            viewHolder.recommendationWeight.setText(RecommendationUtil.matchQuality(config, user.recommendationWeight));
        }

        // The icon font is loaded from the asset file on each bind so that the glyph from
        // Action.getIconString renders as an icon.
        Typeface iconFont = Typeface.createFromAsset(context.getAssets(), "fonts/z_icon_font.ttf");
        viewHolder.matchIcon.setTypeface(iconFont);

        // Only the exact string "confirmed" gives the solid badge, white glyph and match label.
        // Null, empty or any other state falls to the outlined badge with the potential-match
        // label. The isEmpty check keeps equals from running on null.
        if (!TextUtils.isEmpty(user.reviewedInverseState) && user.reviewedInverseState.equals("confirmed")) {
            viewHolder.matchText.setText(config.t(R.string.recommendation_match));
            viewHolder.matchIcon.setBackgroundResource(R.drawable.recommendation_review_solid_shape);
            viewHolder.matchIcon.setText(Action.getIconString("RECOMMENDATION_REVIEW"));
            viewHolder.matchIcon.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.matchText.setText(config.t(R.string.recommendation_potential_match));
            viewHolder.matchIcon.setBackgroundResource(R.drawable.recommendation_review_shape);
            viewHolder.matchIcon.setText(Action.getIconString("RECOMMENDATION_REVIEW"));
            // Color.parseColor throws IllegalArgumentException if the theme icon color is not a
            // recognised color string.
            viewHolder.matchIcon.setTextColor(Color.parseColor(themeSettings.icons.color));
        }

    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_recommendation_user_info;
    }

    /**
     * Holds the eight row views. Its package-private fields are assigned by
     * RecommendationUserInfoSectionItem$ViewHolder_ViewBinding, which lives in the same package.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_logo)
        ImageView userLogo;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.position)
        TextView position;
        @BindView(R.id.organization)
        TextView organization;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.match_icon)
        TextView matchIcon;
        @BindView(R.id.match_text)
        TextView matchText;
        @BindView(R.id.recommendation_weight)
        TextView recommendationWeight;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
