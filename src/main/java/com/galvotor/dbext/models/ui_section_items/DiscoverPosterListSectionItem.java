/*
 * Builds the horizontal card row for a discover section that lists posters. buildListItems
 * inflates one card per poster, in list order, with a themed icon, title, and optional
 * institution, group and location lines. Tapping a card opens the poster through the activity's
 * router. Tapping a location with a nonzero map id opens that map feature instead. Unlike the
 * event and user rows, these cards load no logo image.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.api.dto.ThemeDTO;
import com.galvotor.db.models.Poster;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscoverPosterListSectionItem extends BaseHorizontalListSectionItem {

    /**
     * Posters in display order; each one becomes exactly one card, and an empty list produces an
     * empty row.
     */
    private List<Poster> posters;

    public DiscoverPosterListSectionItem(UiSection section, List<Poster> posters) {
        super(section);
        this.posters = posters;
    }

    @Override
    public List<View> buildListItems(LinearLayout rootView) {
        LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
        List<View> listItems = new ArrayList<>();
        // The icon font and theme are fetched once here and reused for every card, which requires
        // rootView to sit inside a BaseActivity.
        BaseActivity activity = (BaseActivity) UIUtils.getActivity(rootView);
        Typeface iconTypeface = activity.getIconFont();
        ThemeDTO.ThemeSettingsDTO themeSettings = activity.getThemeSettings();
        for(Poster poster : posters) {
            // Inflated against rootView for layout params but not attached; the returned list
            // carries the cards to the caller.
            View itemView = inflater.inflate(R.layout.section_card_poster, rootView, false);
            TextView iconView = (TextView) itemView.findViewById(R.id.section_card_poster_icon);
            iconView.setTypeface(iconTypeface);
            iconView.setText(Action.getIconString("DISCOVER_VIEW"));
            // The icon colour is only overridden when theme settings exist; a malformed colour
            // string makes Color.parseColor throw.
            if(themeSettings != null) {
                iconView.setTextColor(Color.parseColor(themeSettings.icons.color));
            }
            TextView textView = (TextView) itemView.findViewById(R.id.poster_title);
            textView.setText(poster.getTitle());

            textView = (TextView) itemView.findViewById(R.id.poster_institution);
            // Each optional line is hidden when its text is null or "" and otherwise made visible,
            // so no card shows an empty gap.
            if(TextUtils.isEmpty(poster.getInstitution())) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(poster.getInstitution());
            }

            textView = (TextView) itemView.findViewById(R.id.poster_group);
            // The group names are read once into a local, so the check and the displayed text use
            // the same value.
            String posterGroup = poster.getGroupNames();
            if(TextUtils.isEmpty(posterGroup)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(posterGroup);
            }

            textView = (TextView) itemView.findViewById(R.id.poster_location);
            if(TextUtils.isEmpty(poster.getLocation())) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(poster.getLocation());
                // Only a nonzero map id makes the location tappable; with 0 it stays plain text.
                if(poster.getMapId() != 0) {
                    final long mapId = poster.getMapId();
                    final long featureId = poster.getLocationId();
                    final String location = poster.getLocation();
                    final String viewer = poster.getMapViewer();
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseActivity activity = (BaseActivity) UIUtils.getActivity(view);
                            activity.getRouter().showMapFeature(mapId, viewer, featureId, location);
                        }
                    });
                    UIUtils.makeTextViewHyperlink(textView);
                }
            }
            // The id is copied into a final local so the listener opens the poster this card was
            // built for.
            final long posterId = poster.getId();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseActivity activity = (BaseActivity) UIUtils.getActivity(view);
                    activity.getRouter().showPoster(posterId);
                }
            });
            listItems.add(itemView);
        }
        return listItems;
    }

    @Override
    public String getActionType() {
        return "DISCOVER_POSTERS_VIEW";
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_discover_poster_list;
    }

}
