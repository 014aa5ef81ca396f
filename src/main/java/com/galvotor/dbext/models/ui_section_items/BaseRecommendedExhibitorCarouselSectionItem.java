/*
 * Builds one card view per exhibitor for a horizontal recommendation carousel. Each card shows the
 * exhibitor's logo, name, optional sponsorship label, a match-quality text from its recommendation
 * weight and an optional recommendation reason. When the activity has theme settings, backgrounds
 * and the icon are tinted with the theme's primary color. Clicking a card asks the activity's
 * router to show that exhibitor. The parent calls buildListItems on every bind, so the cards are
 * rebuilt each time from the list given at construction.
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
import com.galvotor.db.models.Exhibitor;
import com.galvotor.db.models.Recommendation;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.util.IconLoader;
import com.galvotor.util.RecommendationUtil;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecommendedExhibitorCarouselSectionItem extends BaseHorizontalListSectionItem {
    private int userTagCount = 0;
    /**
     * Iterated in full on each bind; it must be non-null.
     */
    private List<Exhibitor> exhibitors;

    public BaseRecommendedExhibitorCarouselSectionItem(UiSection section, List<Exhibitor> exhibitors, int userTagCount) {
        super(section);
        this.exhibitors = exhibitors;
        this.userTagCount = userTagCount;
    }

    @Override
    public List<View> buildListItems(LinearLayout sectionContentView) {
        Context context = sectionContentView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        final List<View> listItems = new ArrayList<>();
        BaseActivity activity = (BaseActivity) UIUtils.getActivity(sectionContentView);
        Typeface iconFont = activity.getIconFont();
        final ThemeDTO.ThemeSettingsDTO themeSettings = activity.getThemeSettings();
        // Created once per build and reused for every card's logo.
        IconLoader iconLoader = new IconLoader(context, R.drawable.default_exhibitor_logo);

        for (Exhibitor exhibitor : exhibitors) {
            View listItemView = inflater.inflate(R.layout.section_card_recommended_exhibitor, sectionContentView, false);
            View matchQualityContainer = listItemView.findViewById(R.id.recommendation_match_quality_container);

            // Without theme settings the card keeps its layout's colors.
            if (themeSettings != null) {
                // parseColor throws IllegalArgumentException if the primary color string cannot be
                // parsed.
                int matchQualityContainerColor = Color.parseColor(themeSettings.body.primaryColor);
                // Assumes the container background is a GradientDrawable; any other type makes
                // this cast throw.
                GradientDrawable matchQualityContainerBg = (GradientDrawable) matchQualityContainer.getBackground();

                matchQualityContainerBg.setColor(matchQualityContainerColor);
                // Alpha 20 of 255 gives about 8 percent opacity, a faint tint.
                matchQualityContainerBg.setAlpha(20);
            }

            TextView exhibitorIcon = (TextView) listItemView.findViewById(R.id.section_card_exhibitor_icon);
            exhibitorIcon.setTypeface(iconFont);
            // The icon glyph is the one used for the DISCOVER_VIEW action, drawn with the icon
            // font.
            exhibitorIcon.setText(Action.getIconString("DISCOVER_VIEW"));

            if (themeSettings != null) {
                int exhibitorIconColor = Color.parseColor(themeSettings.body.primaryColor);
                exhibitorIcon.setTextColor(exhibitorIconColor);
                GradientDrawable iconBg = (GradientDrawable) exhibitorIcon.getBackground();
                iconBg.setColor(exhibitorIconColor);
                // Alpha 50 of 255 is about 20 percent, stronger than the container tint.
                iconBg.setAlpha(50);
            }

            TextView matchQuality = (TextView) listItemView.findViewById(R.id.recommendation_match_quality);
            // Match-quality text is derived from the exhibitor's recommendation weight through the
            // activity's config.
            matchQuality.setText(RecommendationUtil.matchQuality(activity.getConfig(), exhibitor.recommendationWeight));

            ImageView logoView = (ImageView) listItemView.findViewById(R.id.exhibitor_logo);
            iconLoader.load(exhibitor.getIconUri(), logoView);

            TextView exhibitorName = (TextView) listItemView.findViewById(R.id.exhibitor_name);
            exhibitorName.setText(exhibitor.getName());

            final String sponsorshipName = exhibitor.getSponsorshipName();
            TextView sponsorshipView = (TextView) listItemView.findViewById(R.id.sponsorship);

            // The sponsorship view may be missing from the layout. When present, it shows only if
            // the sponsor flag is 1 and the name is non-empty.
            if (sponsorshipView != null) {
                if (exhibitor.getSponsor() == 1 && !TextUtils.isEmpty(sponsorshipName)) {
                    sponsorshipView.setVisibility(View.VISIBLE);
                    sponsorshipView.setText(sponsorshipName);
                } else {
                    sponsorshipView.setVisibility(View.GONE);
                }
            }

            String reasonTxt = Recommendation.getReasonDisplayValue(exhibitor.recommendationReason);
            View reasonContainer = listItemView.findViewById(R.id.recommendation_reason_container);

            // An empty reason hides the whole reason container.
            if (!TextUtils.isEmpty(reasonTxt)) {
                reasonContainer.setVisibility(View.VISIBLE);

                View borderView = listItemView.findViewById(R.id.recommendation_reason_left_border);

                if (themeSettings != null) {
                    int color = Color.parseColor(themeSettings.body.primaryColor);
                    borderView.setBackgroundColor(color);
                }

                TextView reasonView = (TextView) listItemView.findViewById(R.id.recommendation_reason);
                reasonView.setText(reasonTxt);

                if (themeSettings != null) {
                    int color = Color.parseColor(themeSettings.body.primaryColor);
                    reasonView.setBackgroundColor(color);
                    // Alpha 20 applies to the color background just set, matching the container's
                    // tint.
                    reasonView.getBackground().setAlpha(20);
                }
            } else {
                reasonContainer.setVisibility(View.GONE);
            }

            // Copied into final locals so each card's listener captures its own exhibitor's id and
            // sponsor flag.
            final long exhibitorId = exhibitor.getId();
            final int isSponsor = exhibitor.getSponsor();


            listItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The activity is looked up again from the clicked view when the click
                    // happens.
                    BaseActivity activity = (BaseActivity) UIUtils.getActivity(view);
                    activity.getRouter().showExhibitor(exhibitorId, isSponsor);
                }
            });

            listItems.add(listItemView);
        }
        return listItems;
    }
}
