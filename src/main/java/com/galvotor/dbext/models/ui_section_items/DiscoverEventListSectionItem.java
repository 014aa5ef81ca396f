/*
 * Builds the horizontal card row for a discover section that lists events. The constructor stores
 * the events and prepares a medium date format without years, set to the conference timezone.
 * buildListItems then inflates one card per event, in list order, and fills in its icon, logo,
 * title, date range and location. Tapping a card opens the event through the activity's router.
 * Tapping a location that carries a nonzero map id opens that map feature instead. getActionType
 * and getViewTypeId return fixed identifiers for this section kind.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.api.dto.ThemeDTO;
import com.galvotor.db.models.Event;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.util.IconLoader;
import com.galvotor.util.UIUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class DiscoverEventListSectionItem extends BaseHorizontalListSectionItem {

    private static final String TAG = DiscoverEventListSectionItem.class.getSimpleName();

    /**
     * Events in display order; each one becomes exactly one card, and an empty list produces an
     * empty row.
     */
    private List<Event> events;
    private DateFormat mMediumDateFormat;
    private String mTimezone;

    public DiscoverEventListSectionItem(UiSection section, List<Event> events) {
        super(section);
        this.events = events;

        // The timezone is read once from the section's conference config, so the section must
        // carry a config with a conference or this throws.
        mTimezone = section.getConfig().getConference().getTimezone();
        mMediumDateFormat = DateUtils.getMediumDateInstanceWithoutYears();
        // The formatter and formatDateRangeLocalized both get the same timezone, so start and
        // finish are shown in conference time, not device time.
        mMediumDateFormat.setTimeZone(TimeZone.getTimeZone(mTimezone));
    }

    @Override
    public List<View> buildListItems(LinearLayout rootView) {
        Context context = rootView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        List<View> listItems = new ArrayList<>();
        // The root view must sit inside a BaseActivity, because the cast and the font, theme and
        // router calls all depend on it.
        BaseActivity activity = (BaseActivity) UIUtils.getActivity(rootView);
        Typeface iconTypeface = activity.getIconFont();
        ThemeDTO.ThemeSettingsDTO themeSettings = activity.getThemeSettings();
        // A single loader is shared by every card and is built with default_event_logo.
        IconLoader iconLoader = new IconLoader(context, R.drawable.default_event_logo);
        for(Event event : events) {
            // Passing rootView with attachToRoot false gives the card rootView's layout params
            // without adding it, so the caller decides where the returned views go.
            View itemView = inflater.inflate(R.layout.section_card_event, rootView, false);
            TextView iconView = (TextView) itemView.findViewById(R.id.section_card_event_icon);
            iconView.setTypeface(iconTypeface);
            iconView.setText(Action.getIconString("DISCOVER_VIEW"));
            // With no theme settings the icon keeps its layout colour; a malformed colour string
            // makes Color.parseColor throw IllegalArgumentException.
            if(themeSettings != null) {
                iconView.setTextColor(Color.parseColor(themeSettings.icons.color));
            }
            ImageView logoView = (ImageView) itemView.findViewById(R.id.event_logo);
            iconLoader.load(event.getIconUri(), logoView);
            TextView textView = (TextView) itemView.findViewById(R.id.event_title);
            textView.setText(event.getTitle());
            textView = (TextView) itemView.findViewById(R.id.event_time_value);
            textView.setText(DateUtils.formatDateRangeLocalized(event.getStart(), event.getFinish(),
                    mTimezone, mMediumDateFormat));
            textView = (TextView) itemView.findViewById(R.id.event_location_value);
            // isEmpty is true for both null and "", so either hides the location row; VISIBLE is
            // set explicitly in the other branch.
            if(TextUtils.isEmpty(event.getLocation())) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(event.getLocation());
                // A map id of 0 means the location stays plain text with no click handler.
                if(event.getMapId() != 0) {
                    final long mapId = event.getMapId();
                    final String mapViewer = event.getMapViewer();
                    final long featureId = event.getLocationId();
                    final String location = event.getLocation();
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseActivity activity = (BaseActivity) UIUtils.getActivity(view);
                            activity.getRouter().showMapFeature(mapId, mapViewer, featureId, location);
                        }
                    });
                    UIUtils.makeTextViewHyperlink(textView);
                }
            }
            // The card listener opens the event. A linked location has its own listener on the
            // child view, so taps on it go to the map instead.
            final long eventId = event.getId();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseActivity activity = (BaseActivity) UIUtils.getActivity(view);
                    activity.getRouter().showEvent(eventId);
                }
            });
            listItems.add(itemView);
        }
        return listItems;
    }

    @Override
    public String getActionType() {
        return "DISCOVER_EVENTS_VIEW";
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_discover_event_list;
    }

}
