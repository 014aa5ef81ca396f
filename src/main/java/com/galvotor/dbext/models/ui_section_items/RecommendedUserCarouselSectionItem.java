/*
 * Builds horizontal carousel cards for recommended users, one inflated card per user. When theme
 * settings exist, the match-quality box, icon and reason strip are tinted with the theme's primary
 * color. Each card shows the avatar, name, position and organization. Tapping the card opens the
 * user. Tapping the organization line opens a linked exhibitor when there is one. One icon loader,
 * icon typeface and theme lookup from the activity are shared by every card.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.api.dto.ThemeDTO;
import com.galvotor.db.models.Recommendation;
import com.galvotor.db.models.User;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.util.IconLoader;
import com.galvotor.util.RecommendationUtil;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendedUserCarouselSectionItem extends BaseHorizontalListSectionItem {

    private List<User> users;
    private int userTagCount = 0;

    public RecommendedUserCarouselSectionItem(UiSection uiSection, List<User> users, int userTagCount) {
        super(uiSection);
        this.users = users;
        this.userTagCount = userTagCount;
    }

    @Override
    public List<View> buildListItems(LinearLayout listContainer) {
        Context context = listContainer.getContext();
        LayoutInflater li = LayoutInflater.from(context);
        List<View> listItems = new ArrayList<>();

        // The activity is looked up once and cast to BaseActivity. The icon font, theme settings
        // and config all come from it, so the container must sit inside a BaseActivity.
        final BaseActivity activity = (BaseActivity) UIUtils.getActivity(listContainer);
        Typeface typeface = activity.getIconFont();

        // A new IconLoader is created per call and reused for every card in the loop, with the
        // default user logo drawable given to it.
        IconLoader logoLoader = new IconLoader(context, R.drawable.default_user_logo);

        ThemeDTO.ThemeSettingsDTO themeSettings = activity.getThemeSettings();

        for (final User user : users) {
            View vUser = li.inflate(R.layout.section_card_recommended_user, listContainer, false);

            View matchQualityContainer = vUser.findViewById(R.id.recommendation_match_quality_container);

            // Theme settings may be null; every tint is then skipped and the layout's own colors
            // stay. These backgrounds are cast to GradientDrawable, so the card layout must give
            // these views shape backgrounds.
            if (themeSettings != null) {
                GradientDrawable bg = (GradientDrawable) matchQualityContainer.getBackground();
                bg.setColor(Color.parseColor(themeSettings.body.primaryColor));
                // setAlpha takes 0 to 255, so 20 is about 8 percent of the primary color and 50
                // further down is about 20 percent.
                bg.setAlpha(20);
            }

            TextView tvUserIcon = (TextView) vUser.findViewById(R.id.section_card_user_icon);
            tvUserIcon.setTypeface(typeface);
            tvUserIcon.setText(Action.getIconString("DISCOVER_VIEW"));

            if (themeSettings != null) {
                tvUserIcon.setTextColor(Color.parseColor(themeSettings.body.primaryColor));
                GradientDrawable bg = (GradientDrawable) tvUserIcon.getBackground();
                bg.setColor(Color.parseColor(themeSettings.body.primaryColor));
                bg.setAlpha(50);
            }

            TextView tvRecommendationMatchQuality = (TextView) vUser.findViewById(R.id.recommendation_match_quality);
            // Unlike the info row, the match-quality text is set even when the weight is 0.
            tvRecommendationMatchQuality.setText(RecommendationUtil.matchQuality(activity.getConfig(), user.recommendationWeight));

            ImageView logo = (ImageView) vUser.findViewById(R.id.user_logo);

            logoLoader.load(user.getIconUri(), logo);

            TextView name = (TextView) vUser.findViewById(R.id.user_name);
            name.setText(user.getFullName());

            TextView position = (TextView) vUser.findViewById(R.id.position);
            String sUserPosition = user.getPosition();
            if (TextUtils.isEmpty(sUserPosition)) {
                position.setVisibility(View.GONE);
            } else {
                position.setVisibility(View.VISIBLE);
                position.setText(sUserPosition);
            }

            TextView organization = (TextView) vUser.findViewById(R.id.organization);
            String sUserOrg = user.getOrganization();
            if (TextUtils.isEmpty(sUserOrg)) {
                organization.setVisibility(View.GONE);
            } else {
                organization.setVisibility(View.VISIBLE);
                organization.setText(sUserOrg);

                // Only a nonzero exhibitor id turns the organization into a hyperlink-styled line
                // that opens that exhibitor with 0 as the second argument. Otherwise any click
                // listener is cleared and the text stays plain.
                if (user.getExhibitorId() != 0) {
                    // Copied into a final local so the anonymous listener can capture it.
                    final long exhibitorId = user.getExhibitorId();

                    organization.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The activity is resolved from the tapped view at click time, and the
                            // tap is ignored if none is found.
                            BaseActivity activity = (BaseActivity) UIUtils.getActivity(v);
                            if (activity != null) {
                                activity.getRouter().showExhibitor(exhibitorId, 0);
                            }
                        }
                    });

                    UIUtils.makeTextViewHyperlink(organization);
                } else {
                    organization.setOnClickListener(null);
                }
            }

            // The raw reason code is turned into display text. An empty or null result hides the
            // whole reason container.
            String recommendationReason = Recommendation.getReasonDisplayValue(user.recommendationReason);

            View vReasonContainer = vUser.findViewById(R.id.recommendation_reason_container);

            if (!TextUtils.isEmpty(recommendationReason)) {
                vReasonContainer.setVisibility(View.VISIBLE);

                View vReasonLeftBorder = vUser.findViewById(R.id.recommendation_reason_left_border);

                if (themeSettings != null) {
                    vReasonLeftBorder.setBackgroundColor(Color.parseColor(themeSettings.body.primaryColor));
                }

                TextView tvReason = (TextView) vUser.findViewById(R.id.recommendation_reason);
                tvReason.setText(recommendationReason);

                if (themeSettings != null) {
                    tvReason.setBackgroundColor(Color.parseColor(themeSettings.body.primaryColor));
                    // getBackground is the color drawable just set by setBackgroundColor. Alpha 20
                    // therefore fades only this view's fill, and the left border keeps the full
                    // color.
                    tvReason.getBackground().setAlpha(20);
                }
            } else {
                vReasonContainer.setVisibility(View.GONE);
            }

            // The id is captured as final for the card's click listener, which opens that user's
            // profile.
            final long userId = user.getId();

            vUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity activity = (BaseActivity) UIUtils.getActivity(v);
                    activity.getRouter().showUser(userId);
                }
            });

            listItems.add(vUser);
        }

        return listItems;
    }

    @Override
    public String getActionType() {
        return "DISCOVER_USERS_VIEW";
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_recommended_user_carousel;
    }

}
