/*
 * Fills one row of an event list from an Event, setting the title, time range, location, track,
 * speakers, action button and status indicators. The Event is either read from a database cursor
 * or passed in directly. The constructor reads the configuration once into fields that every later
 * bind uses, so a change of user, conference or enabled actions only shows in a new instance.
 * Cursor-based binds reuse the Event kept in the expander's tag, refill it from the current row
 * and pass it to the matching Event-based bind. That bind stores it back in the tag, where click
 * handlers read it.
 */
package com.galvotor.binders;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.MapDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.config.Config;
import com.galvotor.db.models.Event;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.fragments.EventUiActionListDialogFragment;
import com.galvotor.fragments.MeetingUiActionListDialogFragment;
import com.galvotor.fragments.UiActionListDialogFragment;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.util.Log;
import com.galvotor.util.Router;
import com.galvotor.util.UIUtils;
import com.galvotor.viewholders.EventListItemViewHolder;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

public class EventDataBinder extends ItemDataBinder {
    private static final String TAG = "EventDataBinder";

    /**
     * Kept after construction so binds can fetch translated strings through config.t.
     */
    private Config config;
    private boolean mAnonymousUser;
    /**
     * Conference timezone ID; time ranges are shown in this zone, not the device's.
     */
    private String mTimezone;
    private String mSpeakerType;
    /**
     * True only when a list speaker type is configured; when false, no speakers are shown in any
     * row.
     */
    private boolean mShowSpeakers;
    private boolean mShowTrackNames;
    private boolean mHideEventActions;
    private boolean mHideMeetingActions;
    private DateFormat mMediumDateFormat;

    public EventDataBinder(Context context) {
        // Shows track names by default.
        this(context, true);
    }

    public EventDataBinder(Context context, boolean showTrackNames) {
        super(context, R.drawable.default_event_logo);

        config = new Config(context);
        // Set before the two shouldHide calls below because both read this field; assigning it
        // later would make them see false.
        mAnonymousUser = config.isAnonymousUser();
        mTimezone = config.getConference().getTimezone();
        mSpeakerType = config.getConference().getPreferences().getSessionListSpeakerType();
        mShowSpeakers = (!TextUtils.isEmpty(mSpeakerType));
        mShowTrackNames = showTrackNames;
        mHideEventActions = shouldHideEventActions(config);
        mHideMeetingActions = shouldHideMeetingActions(config);
        // The date format gets the conference zone so dates match the times it formats; the format
        // object is shared by every bind of this instance.
        mMediumDateFormat = DateUtils.getMediumDateInstanceWithoutYears();
        mMediumDateFormat.setTimeZone(TimeZone.getTimeZone(mTimezone));
    }

    /**
     * True when the user is anonymous or none of the four event action types is enabled; one
     * enabled type is enough to keep the action button. For example, with only CHECK_IN enabled
     * this returns false for a signed-in user. It reads mAnonymousUser, so it gives the right
     * answer only after that field is set.
     */
    public final boolean shouldHideEventActions(Config config) {
        boolean hide = false;

        if (mAnonymousUser
                ||
               (
                    !(config.isActionTypeEnabled("EVENT_ADD_TO_SCHEDULE"))
                            &&
                    !(config.isActionTypeEnabled("EVENT_REMOVE_FROM_SCHEDULE"))
                            &&
                    !(config.isActionTypeEnabled("CHECK_IN"))
                            &&
                    !(config.isActionTypeEnabled("event_NOTE_CREATE"))
               ))
        {
            hide = true;
        }

        return hide;
    }

    /**
     * Same rule for meetings over three action types: hide when the user is anonymous or none of
     * MEETING_ACCEPT, MEETING_DECLINE and meeting_NOTE_CREATE is enabled.
     */
    public final boolean shouldHideMeetingActions(Config config) {
        boolean hide = false;

        if (mAnonymousUser
                ||
                (
                        !(config.isActionTypeEnabled("MEETING_ACCEPT"))
                                &&
                        !(config.isActionTypeEnabled("MEETING_DECLINE"))
                                &&
                                 !(config.isActionTypeEnabled("meeting_NOTE_CREATE"))
                ))
        {
            hide = true;
        }

        return hide;
    }

    /**
     * Turns the stored speaker text into display names, sorted by type and last name and filtered
     * by speakerType. Null or empty input gives an empty list. Any exception, such as malformed
     * JSON, is logged and also gives an empty list, so callers never see a failure.
     */
    public static List<String> extractSpeakerNames(String speakerNames, String speakerType) {
        try {
            List<String> speakerNamesList = new ArrayList<String>();
            if (TextUtils.isEmpty(speakerNames)) {
                return speakerNamesList;
            }

            // The stored value is a comma-separated run of JSON objects; wrapping it in brackets
            // makes a JSON array, so {...},{...} becomes [{...},{...}] for Gson.
            speakerNames = "["+speakerNames+"]";

            List<EventListSpeaker> speakers = Galvotor.GSON.fromJson(speakerNames, new TypeToken<List<EventListSpeaker>>(){}.getType());
            // Ordering comes from EventListSpeaker.compareTo, so names come out grouped by type
            // and then by last name.
            Collections.sort(speakers);

            // "Anyone" matches in any letter case and keeps every speaker. Other types must equal
            // speakerType exactly, case included, so "host" keeps no speaker whose type is "Host".
            if (speakerType.equalsIgnoreCase("Anyone")) {
                for (EventListSpeaker speaker : speakers) {
                    speakerNamesList.add(speaker.fullName);
                }
            } else {
                for (EventListSpeaker speaker : speakers) {
                    if (speaker.speakerType.equals(speakerType)) {
                        speakerNamesList.add(speaker.fullName);
                    }
                }
            }

            return speakerNamesList;
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
            return new ArrayList<String>();
        }
    }

    /**
     * Reuses the Event already attached to this holder when there is one, so rebinding a recycled
     * row does not allocate a new Event. initFromRowSet then overwrites it with the cursor's
     * current row.
     */
    public void bindListItem(ViewHolder holder, Cursor cursor) {
        Event event = (Event) holder.expander.getTag(R.id.tag_event);
        if (event == null) {
            event = new Event();
        }
        event.initFromRowSet(new AndroidDbRowSet(cursor));

        bindListItem(holder, event, true);
    }

    /**
     * Shows the title followed by the upper-cased state in a state color. Example: title "Review"
     * with state "declined" renders "Review DECLINED" with DECLINED in #CB3E2A. States outside the
     * listed ones, such as "tentative", use black.
     */
    public void setupMeetingState (Event event, TextView title, String meetingState) {
        String color;

        if (meetingState.equals("pending")) {
            color = "#AAAAAA";
        } else if (meetingState.equals("declined") || meetingState.equals("expired")) {
            color = "#CB3E2A";
        } else if (meetingState.equals("confirmed") || meetingState.equals("assigned")) {
            color = "#77C426";
        } else {
            color = "black";
        }
        // Html.fromHtml turns the font tag into a colored span; SPANNABLE keeps the text as a
        // span-capable buffer.
        title.setText(Html.fromHtml(event.getTitle() + " <font color='"+ color +"'>" + (meetingState.toUpperCase())+ "</font>"), TextView.BufferType.SPANNABLE);
    }

    /** Return true if we should provide map link */
    public boolean showMapLink (Event event) {
        // A map link needs a nonzero map ID and a map viewer other than MapDTO.VIEWER_MAPWIZE;
        // getMapViewer is called whenever the map ID is nonzero.
        return (event.getMapId() != 0 && !event.getMapViewer().equals(MapDTO.VIEWER_MAPWIZE));
    }

    /**
     * Binds every part of a RecyclerView row for one Event. With setListener true, it also makes a
     * tap on the row open the event or meeting screen.
     */
    public void bindListItem(ViewHolder holder, Event event, boolean setListener) {
        final View v = holder.listItemView;
        // The tag carries the Event to later cursor binds, which reuse it, and to the row click
        // handler, which reads it when tapped.
        holder.expander.setTag(R.id.tag_event, event);

        boolean isMeetingCanceled = false;
        if (event.getIsMeeting() == 1) {
            // Cancellation is taken only from the meeting state, never from the attendee state.
            isMeetingCanceled = !(TextUtils.isEmpty(event.getMeetingState())) && event.getMeetingState().equals("cancelled");

            String eventState = event.getMeetingState();
            // An attendee state replaces the meeting state in the title unless it is empty or
            // "organizer". Example: meeting "confirmed" with attendee "declined" shows DECLINED;
            // with attendee "organizer" it shows CONFIRMED.
            if (!(TextUtils.isEmpty(event.getAttendeeState())) && !event.getAttendeeState().equals("organizer")) {
                eventState = event.getAttendeeState();
            }
            setupMeetingState (event, holder.title, eventState);
        } else {
            holder.title.setText(event.getTitle());
        }

        holder.time.setText(DateUtils.formatDateRangeLocalized(event.getStart(), event.getFinish(), mTimezone, mMediumDateFormat));

        if (TextUtils.isEmpty(event.getLocation())) {
            holder.location.setVisibility(View.GONE);
        } else {
            holder.location.setVisibility(View.VISIBLE);

            // With a map link the location is HTML from locationLinkHtml; LinkMovementMethod is
            // what makes the link inside the text respond to taps.
            if (showMapLink(event)) {
                holder.location.setText(Html.fromHtml(locationLinkHtml(event.getMapId(), event.getMapViewer(), event.getLocationId(), event.getLocation())));
                holder.location.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                holder.location.setText(event.getLocation());
            }
        }

        if (!mShowTrackNames) {
            holder.track.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(event.getTrack())) {
                holder.track.setVisibility(View.GONE);
            } else {
                // Screen readers hear the translated word for a track before the track name
                // instead of the bare name.
                holder.track.setContentDescription(config.t(R.string.track_one) + " " + event.getTrack());
                holder.track.setVisibility(View.VISIBLE);
                holder.track.setText(event.getTrack());
            }
        }

        String trackName = event.getTrack();
        String trackColor = event.getTrackColor();
        // The color bar needs both a track name and a color. The color string must be one
        // Color.parseColor accepts, such as #RRGGBB.
        if (TextUtils.isEmpty(trackName) || TextUtils.isEmpty(trackColor)) {
            holder.trackColor.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(trackColor)) {
            holder.trackColor.setVisibility(View.VISIBLE);
            holder.trackColor.setBackgroundColor(Color.parseColor(trackColor));
        }

        bindIcon(event.getIconUri(), holder.logo);

        // speakersLayout is null when the row layout has no speaker section, and then every
        // speaker step is skipped.
        if (holder.speakersLayout != null) {
            if (!mShowSpeakers || (TextUtils.isEmpty(event.getSpeakerNames()))) {
                holder.speakersLayout.setVisibility(View.GONE);
            } else {
                List<String> speakerNames = extractSpeakerNames(event.getSpeakerNames(), mSpeakerType);

                // The layout is also hidden when names exist but none match the configured speaker
                // type.
                if (speakerNames.isEmpty()) {
                    holder.speakersLayout.setVisibility(View.GONE);
                } else {
                    holder.speakersLayout.setVisibility(View.VISIBLE);

                    // Names are joined with line breaks so each speaker appears on its own line
                    // after Html.fromHtml.
                    String speakerHtml = StringUtils.join(speakerNames, "<br />");
                    holder.speakers.setText(Html.fromHtml(speakerHtml));
                    holder.speakersIcon.setTypeface(iconFont);
                    holder.speakersIcon.setText(Action.getIconString("SPEAKERS_VIEW"));
                }
            }
        }

        // Anonymous users never get the action button. Otherwise meetings check the meeting flag
        // and cancellation, and other events check only the event flag.
        if (mAnonymousUser) {
            holder.expander.setVisibility(View.GONE);
        } else if (event.getIsMeeting() == 1) {
            if (mHideMeetingActions || isMeetingCanceled) {
                holder.expander.setVisibility(View.GONE);
            } else {
                holder.expander.setContentDescription(config.t(R.string.action_other));
                holder.expander.setVisibility(View.VISIBLE);
                // Each bind sets a new listener, replacing any listener from the row's previous
                // event. The dialog fragment is chosen by class name: meeting actions here, event
                // actions below.
                holder.expander.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UiActionListDialogFragment.showActions(view, MeetingUiActionListDialogFragment.class.getName());
                    }
                });
            }
        } else if (mHideEventActions) {
            holder.expander.setVisibility(View.GONE);
        } else {
            holder.expander.setContentDescription(config.t(R.string.action_other));
            holder.expander.setVisibility(View.VISIBLE);
            holder.expander.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UiActionListDialogFragment.showActions(view, EventUiActionListDialogFragment.class.getName());
                }
            });
        }

        if (event.hasCollateral()) {
            holder.collateralIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.collateralIndicator.setVisibility(View.GONE);
        }

        // -1 means no indicator; any drawable ID replaces it.
        int mineIndicator = -1;
        String pendingActions = event.getPendingActions();

        // Pending actions take precedence over ownership. Empty pending actions show the mine mark
        // for the user's own event or a confirmed meeting attendance. Otherwise "1" anywhere in
        // the string shows the sync mark: "1" and "12" both match, while "2" shows the sync-error
        // mark.
        if (TextUtils.isEmpty(pendingActions)) {
            if ((event.isMyEvent() || ((event.getIsMeeting() == 1) && event.isAttendeeConfirmed()))) {
                mineIndicator = R.drawable.mine_indicator;
            }
        } else {
            if (pendingActions.contains(String.valueOf(1))) {
                mineIndicator = R.drawable.sync_indicator;
            } else {
                mineIndicator = R.drawable.sync_error_indicator_8;
            }
        }

        if (mineIndicator != -1) {
            holder.mineIndicator.setImageResource(mineIndicator);
            holder.mineIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.mineIndicator.setVisibility(View.GONE);
        }

        // Only this variant can attach the row click; the View-based bind below never sets one.
        if (setListener) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Router router = ((BaseActivity) UIUtils.getActivity(view)).getRouter();
                    // The Event is read from the expander tag at click time rather than captured,
                    // so a recycled row opens the event it currently shows.
                    Event event = (Event) v.findViewById(R.id.expander).getTag(R.id.tag_event);
                    // Any value other than 1 in getIsMeeting is routed as a plain event.
                    if (event.getIsMeeting() != 1) {
                        router.showEvent(event.getId());
                    } else {
                        router.showMeeting(event.getId());
                    }

                }
            });
        }
    }

    /**
     * Binds a row reached through EventListItemViewHolder.getInstance with the same steps as the
     * ViewHolder variant. It sets no row click listener, and it decides meeting confirmation from
     * the attendee state text instead of isAttendeeConfirmed.
     */
    public void bindListItem(View v, Context context, Event event) {
        EventListItemViewHolder holder = EventListItemViewHolder.getInstance(v);
        holder.expander.setTag(R.id.tag_event, event);

        boolean isMeetingCanceled = false;
        if (event.getIsMeeting() == 1) {
            if (!TextUtils.isEmpty(event.getMeetingState()) && event.getMeetingState().equals("cancelled"))
            {
                isMeetingCanceled = true;
            }

            String eventState = event.getMeetingState();
            if (!(TextUtils.isEmpty(event.getAttendeeState())) && !event.getAttendeeState().equals("organizer")) {
                eventState = event.getAttendeeState();
            }
            setupMeetingState (event, holder.title, eventState);
        } else {
            holder.title.setText(event.getTitle());
        }

        holder.time.setText(DateUtils.formatDateRangeLocalized(event.getStart(), event.getFinish(), mTimezone, mMediumDateFormat));

        if (TextUtils.isEmpty(event.getLocation())) {
            holder.location.setVisibility(View.GONE);
        } else {
            holder.location.setVisibility(View.VISIBLE);

            if (showMapLink(event)) {
                holder.location.setText(Html.fromHtml(locationLinkHtml(event.getMapId(), event.getMapViewer(), event.getLocationId(), event.getLocation())));
                holder.location.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                holder.location.setText(event.getLocation());
            }
        }

        if (!mShowTrackNames) {
            holder.track.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(event.getTrack())) {
                holder.track.setVisibility(View.GONE);
            } else {
                holder.track.setContentDescription(config.t(R.string.track_one) + " " + event.getTrack());
                holder.track.setVisibility(View.VISIBLE);
                holder.track.setText(event.getTrack());
            }
        }

        String trackName = event.getTrack();
        String trackColor = event.getTrackColor();
        if (TextUtils.isEmpty(trackName) || TextUtils.isEmpty(trackColor)) {
            holder.trackColor.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(trackColor)) {
            holder.trackColor.setVisibility(View.VISIBLE);
            holder.trackColor.setBackgroundColor(Color.parseColor(trackColor));
        }

        bindIcon(event.getIconUri(), holder.logo);

        if (holder.speakersLayout != null) {
            if (!mShowSpeakers || (TextUtils.isEmpty(event.getSpeakerNames()))) {
                holder.speakersLayout.setVisibility(View.GONE);
            } else {
                List<String> speakerNames = extractSpeakerNames(event.getSpeakerNames(), mSpeakerType);

                if (speakerNames.isEmpty()) {
                    holder.speakersLayout.setVisibility(View.GONE);
                } else {
                    holder.speakersLayout.setVisibility(View.VISIBLE);

                    String speakerHtml = StringUtils.join(speakerNames, "<br />");
                    holder.speakers.setText(Html.fromHtml(speakerHtml));
                    holder.speakersIcon.setTypeface(iconFont);
                    holder.speakersIcon.setText(Action.getIconString("SPEAKERS_VIEW"));
                }
            }
        }

        if (mAnonymousUser) {
            holder.expander.setVisibility(View.GONE);
        } else if (event.getIsMeeting() == 1) {
            if (mHideMeetingActions || isMeetingCanceled) {
                holder.expander.setVisibility(View.GONE);
            } else {
                holder.expander.setContentDescription(config.t(R.string.action_other));
                holder.expander.setVisibility(View.VISIBLE);
                holder.expander.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UiActionListDialogFragment.showActions(view, MeetingUiActionListDialogFragment.class.getName());
                    }
                });
            }
        } else {
            if (mHideEventActions) {
                holder.expander.setVisibility(View.GONE);
            } else {
                holder.expander.setContentDescription(config.t(R.string.action_other));
                holder.expander.setVisibility(View.VISIBLE);
                holder.expander.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UiActionListDialogFragment.showActions(view, EventUiActionListDialogFragment.class.getName());
                    }
                });
            }
        }

        if (event.hasCollateral()) {
            holder.collateralIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.collateralIndicator.setVisibility(View.GONE);
        }

        int mineIndicator = -1;
        String pendingActions = event.getPendingActions();

        if (TextUtils.isEmpty(pendingActions)) {
            // A meeting counts as mine here only when the attendee state is exactly "confirmed";
            // "CONFIRMED" or "assigned" do not qualify.
            if (event.isMyEvent() || ((event.getIsMeeting() == 1) && !TextUtils.isEmpty(event.getAttendeeState()) && event.getAttendeeState().equals("confirmed"))) {
                mineIndicator = R.drawable.mine_indicator;
            }
        } else {
            if (pendingActions.contains(String.valueOf(1))) {
                mineIndicator = R.drawable.sync_indicator;
            } else {
                mineIndicator = R.drawable.sync_error_indicator_8;
            }
        }

        if (mineIndicator != -1) {
            holder.mineIndicator.setImageResource(mineIndicator);
            holder.mineIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.mineIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindListItem(View v, Context context, Cursor cursor) {
        EventListItemViewHolder holder = EventListItemViewHolder.getInstance(v);

        Event event = (Event) holder.expander.getTag(R.id.tag_event);

        if (event == null) {
            event = new Event();
        }

        event.initFromRowSet(new AndroidDbRowSet(cursor));

        bindListItem(v, context, event);
    }

    /**
     * One speaker entry from the stored JSON; Gson fills the three public fields from keys with
     * the same names.
     */
    public static class EventListSpeaker implements Comparable<EventListSpeaker> {
        public String speakerType;
        public String lastName;
        public String fullName;

        @Override
        public int compareTo(EventListSpeaker eventListSpeaker) {
            // Sort key is type then last name, compared after upper-casing, so "Host"+"adams"
            // sorts before "Host"+"Zed". A null field enters the key as the text "null".
            String left = (speakerType + lastName);
            String right = (eventListSpeaker.speakerType + eventListSpeaker.lastName);
            return left.toUpperCase().compareTo(right.toUpperCase());
        }
    }

    /**
     * RecyclerView holder for one event row; listItemView keeps the row root so binds can attach
     * the row click.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View listItemView;

        @BindView(R.id.event_logo) public ImageView logo;
        @BindView(R.id.event_title) public TextView title;
        @BindView(R.id.event_track_value) public TextView track;
        @BindView(R.id.event_track_color) public View trackColor;

        @BindView(R.id.event_time_value) public TextView time;
        @BindView(R.id.event_location_value) public TextView location;
        @Nullable
        @BindView(R.id.event_speakers_value) public TextView speakers;
        @Nullable
        @BindView(R.id.event_speakers_icon) public TextView speakersIcon;
        @Nullable
        @BindView(R.id.event_speakers_layout) public LinearLayout speakersLayout;

        @BindView(R.id.expander) public View expander;
        @BindView(R.id.collateral_indicator) public ImageView collateralIndicator;
        @BindView(R.id.mine_indicator) public ImageView mineIndicator;

        public ViewHolder(View itemView) {
            super(itemView);
            listItemView = itemView;
            // Fills the @BindView fields through EventDataBinder$ViewHolder_ViewBinding. Required
            // views must exist in itemView or construction throws; the @Nullable speaker fields
            // may stay null.
            ButterKnife.bind(this, itemView);
        }
    }
}
