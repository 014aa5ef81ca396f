/*
 * Builds the cards for a horizontal list of exhibitors, one inflated card per exhibitor in list
 * order. Each card gets a themed discover icon, the exhibitor's logo and name, an optional
 * sponsorship label, clickable booth links and a match-quality label. Tapping a card opens that
 * exhibitor's screen. The cards are returned to the caller rather than added to the layout here.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.api.dto.ThemeDTO;
import com.galvotor.binders.ExhibitorDataBinder;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.util.IconLoader;
import com.galvotor.util.RecommendationUtil;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

abstract public class BaseDiscoverExhibitorListSectionItem extends BaseHorizontalListSectionItem {
    private List<Exhibitor> exhibitors;
    private int userTagCount = 0;

    public BaseDiscoverExhibitorListSectionItem(UiSection parent, List<Exhibitor> exhibitors, int userTagCount) {
        super(parent);

        this.exhibitors = exhibitors;
        this.userTagCount = userTagCount;
    }

    @Override
    public List<View> buildListItems(LinearLayout linearLayout) {
        Context context = linearLayout.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        List<View> listItems = new ArrayList<>();
        BaseActivity activity = (BaseActivity) UIUtils.getActivity(linearLayout);
        // The icon font and theme come from the hosting activity, which must be a BaseActivity or
        // the cast fails.
        Typeface iconFont = activity.getIconFont();
        ThemeDTO.ThemeSettingsDTO themeSettings = activity.getThemeSettings();

        // One loader serves every card and falls back to the default exhibitor logo.
        IconLoader iconLoader = new IconLoader(context, R.drawable.default_exhibitor_logo);

        for (final Exhibitor exhibitor : exhibitors) {
            // attachToRoot is false, so the layout only supplies layout parameters and the caller
            // decides where each card goes.
            View v = inflater.inflate(R.layout.section_card_exhibitor, linearLayout, false);

            TextView iconView = (TextView) v.findViewById(R.id.section_card_exhibitor_icon);
            iconView.setTypeface(iconFont);
            iconView.setText(Action.getIconString("DISCOVER_VIEW"));
            // Without theme settings the icon keeps the color from the layout.
            if (themeSettings != null) {
                iconView.setTextColor(Color.parseColor(themeSettings.icons.color));
            }

            ImageView logo = (ImageView) v.findViewById(R.id.exhibitor_logo);
            iconLoader.load(exhibitor.getIconUri(), logo);

            TextView name = (TextView) v.findViewById(R.id.exhibitor_name);
            name.setText(exhibitor.getName());

            String sponsorshipName = exhibitor.getSponsorshipName();
            TextView sponsorship = (TextView) v.findViewById(R.id.sponsorship);
            // The card layout may lack a sponsorship view. When it is present, the label shows
            // only when sponsor equals 1 and the sponsorship name is non-empty; otherwise it is
            // hidden.
            if (sponsorship != null) {
                if (exhibitor.getSponsor() == 1 && !TextUtils.isEmpty(sponsorshipName)) {
                    sponsorship.setVisibility(View.VISIBLE);
                    sponsorship.setText(sponsorshipName);
                } else {
                    sponsorship.setVisibility(View.GONE);
                }
            }

            TextView booth = (TextView) v.findViewById(R.id.booth);
            String html = ExhibitorDataBinder.getBoothLinksHtml(exhibitor, context);
            // An exhibitor with no booth-link HTML gets no booth row. Otherwise the HTML is
            // rendered, and LinkMovementMethod makes its links tappable.
            if (TextUtils.isEmpty(html)) {
                booth.setVisibility(View.GONE);
            } else {
                booth.setVisibility(View.VISIBLE);
                booth.setText(Html.fromHtml(html));
                booth.setMovementMethod(LinkMovementMethod.getInstance());
            }

            TextView recommendationWeight = (TextView) v.findViewById(R.id.recommendation_weight);
            // A weight of 0 hides the label; any other weight is turned into match-quality text
            // using the app config.
            if (exhibitor.recommendationWeight == 0) {
                recommendationWeight.setVisibility(View.GONE);
            } else {
                recommendationWeight.setVisibility(View.VISIBLE);
                recommendationWeight.setText(RecommendationUtil.matchQuality(activity.getConfig(), exhibitor.recommendationWeight));
            }

            // The id and sponsor are copied into finals when the card is built, so the click
            // handler uses these values.
            final long exhibitorId = exhibitor.getId();
            final int sponsor = exhibitor.getSponsor();
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity) UIUtils.getActivity(view)).getRouter().showExhibitor(exhibitorId, sponsor);
                }
            });

            listItems.add(v);
        }

        return listItems;
    }
}
