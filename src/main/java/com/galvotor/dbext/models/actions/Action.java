/*
 * Translates action-type strings into what the UI needs to show and open them: the fragment class
 * to load, a drawable icon, an icon-font ligature word, a single glyph character, and whether the
 * action opens as a fragment at all. Every helper is static and stateless, so calls can come in
 * any order. Each one compares the incoming type against string literals that match the ACTION_
 * constant values. Every helper except isFragment calls equals on the argument, so passing null
 * throws NullPointerException. Types that a helper does not list fall through to a fixed default
 * instead of failing.
 */
package com.galvotor.dbext.models.actions;

import android.text.Html;

import com.galvotor.R;
import com.galvotor.db.models.actions.ActionTypeIdMapping;
import com.galvotor.fragments.ActionListFragment;
import com.galvotor.fragments.ArchiveMessageListFragment;
import com.galvotor.fragments.AttendeeListFragment;
import com.galvotor.fragments.ConferenceMoreViewFragment;
import com.galvotor.fragments.DiscoverEventListFragment;
import com.galvotor.fragments.DiscoverExhibitorListFragment;
import com.galvotor.fragments.DiscoverPosterListFragment;
import com.galvotor.fragments.DiscoverSponsorListFragment;
import com.galvotor.fragments.DiscoverUserListFragment;
import com.galvotor.fragments.ExhibitorGridFragment;
import com.galvotor.fragments.FeedEntryListFragment;
import com.galvotor.fragments.HelpFragment;
import com.galvotor.fragments.InboxMessageListFragment;
import com.galvotor.fragments.LeadListFragment;
import com.galvotor.fragments.LeaderboardListFragment;
import com.galvotor.fragments.LibraryEventListFragment;
import com.galvotor.fragments.LibraryExhibitorListFragment;
import com.galvotor.fragments.LibraryListFragment;
import com.galvotor.fragments.LibraryPosterListFragment;
import com.galvotor.fragments.LinkFragment;
import com.galvotor.fragments.MapListFragment;
import com.galvotor.fragments.MeetingListFragment;
import com.galvotor.fragments.MyConferenceViewFragment;
import com.galvotor.fragments.MyContactListFragment;
import com.galvotor.fragments.MyEventListFragment;
import com.galvotor.fragments.MyExhibitorGridFragment;
import com.galvotor.fragments.MyPosterListFragment;
import com.galvotor.fragments.MyQRCodeFragment;
import com.galvotor.fragments.MyScheduleListFragment;
import com.galvotor.fragments.MySponsorListFragment;
import com.galvotor.fragments.NoteListFragment;
import com.galvotor.fragments.PageFragment;
import com.galvotor.fragments.PastConferencesFragment;
import com.galvotor.fragments.PendingSurveyTargetListFragment;
import com.galvotor.fragments.PostNoteListFragment;
import com.galvotor.fragments.PostStatusListFragment;
import com.galvotor.fragments.PostTopicListFragment;
import com.galvotor.fragments.PosterListFragment;
import com.galvotor.fragments.RecommendedUserCardSwipeFragment;
import com.galvotor.fragments.SentMessageListFragment;
import com.galvotor.fragments.SessionListFragment;
import com.galvotor.fragments.SettingsFragment;
import com.galvotor.fragments.SpeakerListFragment;
import com.galvotor.fragments.SponsorListFragment;
import com.galvotor.fragments.TestFragment;
import com.galvotor.fragments.TrackListFragment;
import com.galvotor.fragments.UpcomingConferencesFragment;
import com.galvotor.fragments.ui_sections.HomeSectionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds only static lookup helpers to the database Action model it extends. The subclass has the
 * same simple name as its parent, so the parent must be named in full here.
 */
public class Action extends com.galvotor.db.models.Action {

    public static final String BASE_PREFS_NAME = "ACTIONS_";

    private static final String TAG = "Action";

    // Action types
    public static final String ACTION_ABOUT_VIEW = "ABOUT_VIEW";
    public static final String ACTION_ACCOUNT_SETTINGS = "ACCOUNT_SETTINGS";
    public static final String ACTION_CHANGE_PASSWORD = "CHANGE_PASSWORD";
    public static final String ACTION_CHECK_IN = "CHECK_IN";
    /**
     * getClassName maps this type to UpcomingConferencesFragment, but isFragment lists it as not
     * being a fragment. A caller that checks isFragment first will never use that class name.
     */
    public static final String ACTION_CONFERENCES_VIEW = "CONFERENCES_VIEW";
    public static final String ACTION_CONFERENCE_MORE_VIEW = "CONFERENCE_MORE_VIEW";
    public static final String ACTION_CONFERENCE_VIEW = "CONFERENCE_VIEW";
    public static final String ACTION_DISCOVER_EVENTS_VIEW = "DISCOVER_EVENTS_VIEW";
    public static final String ACTION_DISCOVER_EXHIBITORS_VIEW = "DISCOVER_EXHIBITORS_VIEW";
    public static final String ACTION_DISCOVER_POSTERS_VIEW = "DISCOVER_POSTERS_VIEW";
    public static final String ACTION_DISCOVER_SPONSORS_VIEW = "DISCOVER_SPONSORS_VIEW";
    public static final String ACTION_DISCOVER_USERS_VIEW = "DISCOVER_USERS_VIEW";
    public static final String ACTION_DISCOVER_VIEW = "DISCOVER_VIEW";
    public static final String ACTION_EVENTS_VIEW = "EVENTS_VIEW";
    public static final String ACTION_EVENT_ADD_TO_SCHEDULE = "EVENT_ADD_TO_SCHEDULE";
    public static final String ACTION_EVENT_REMOVE_FROM_SCHEDULE = "EVENT_REMOVE_FROM_SCHEDULE";
    public static final String ACTION_EVENT_TRACKS_VIEW = "EVENT_TRACKS_VIEW";
    public static final String ACTION_EXHIBITORS_VIEW = "EXHIBITORS_VIEW";
    public static final String ACTION_EXHIBITOR_FOLLOW = "EXHIBITOR_FOLLOW";
    public static final String ACTION_EXHIBITOR_LEADS_VIEW = "EXHIBITOR_LEADS_VIEW";
    public static final String ACTION_EXHIBITOR_MEETING = "EXHIBITOR_MEETING";
    public static final String ACTION_EXHIBITOR_MESSAGE = "EXHIBITOR_MESSAGE";
    public static final String ACTION_EXHIBITOR_UNFOLLOW = "EXHIBITOR_UNFOLLOW";
    public static final String ACTION_GREEN_LIBRARY_EVENTS_VIEW = "GREEN_LIBRARY_EVENTS_VIEW";
    public static final String ACTION_GREEN_LIBRARY_EXHIBITORS_VIEW = "GREEN_LIBRARY_EXHIBITORS_VIEW";
    public static final String ACTION_GREEN_LIBRARY_POSTERS_VIEW = "GREEN_LIBRARY_POSTERS_VIEW";
    public static final String ACTION_GREEN_LIBRARY_VIEW = "GREEN_LIBRARY_VIEW";
    public static final String ACTION_HELP_VIEW = "HELP_VIEW";
    public static final String ACTION_JALNOZA_AUTHS_VIEW = "JALNOZA_AUTHS_VIEW";
    public static final String ACTION_LEADERBOARD_VIEW = "LEADERBOARD_VIEW";
    public static final String ACTION_LINK_VIEW = "LINK_VIEW";
    /**
     * getClassName has no branch for this type and returns the TestFragment fallback. isFragment
     * returns false for it. getIconLigature gives it "power_settings_new", and getIconString gives
     * it the PAGE_VIEW glyph.
     */
    public static final String ACTION_LOGOUT = "LOGOUT";
    public static final String ACTION_MAPS_VIEW = "MAPS_VIEW";
    /**
     * Listed in isFragment as opened outside a fragment, and no other helper here has a case for
     * it, so its icons are the defaults.
     */
    public static final String ACTION_MAPWIZE_MAP_VIEW = "MAPWIZE_MAP_VIEW";
    public static final String ACTION_MESSAGES_ARCHIVE_VIEW = "MESSAGES_ARCHIVE_VIEW";
    public static final String ACTION_MESSAGES_INBOX_VIEW = "MESSAGES_INBOX_VIEW";
    public static final String ACTION_MESSAGES_SENT_VIEW = "MESSAGES_SENT_VIEW";
    /**
     * Handled the same way as MESSAGES_INBOX_VIEW everywhere in this class: same fragment, same
     * drawable, same "mail" ligature.
     */
    public static final String ACTION_MESSAGES_VIEW = "MESSAGES_VIEW";
    public static final String ACTION_MY_CONFERENCE_VIEW = "MY_CONFERENCE_VIEW";
    public static final String ACTION_MEETINGS_VIEW = "MEETINGS_VIEW";
    public static final String ACTION_MEETING_ACCEPT = "MEETING_ACCEPT";
    public static final String ACTION_MEETING_DECLINE = "MEETING_DECLINE";
    public static final String ACTION_MY_CONTACTS_VIEW = "MY_CONTACTS_VIEW";
    public static final String ACTION_MY_EVENTS_VIEW = "MY_EVENTS_VIEW";
    public static final String ACTION_MY_EXHIBITORS_VIEW = "MY_EXHIBITORS_VIEW";
    public static final String ACTION_MY_NOTES_VIEW = "MY_NOTES_VIEW";
    public static final String ACTION_MY_POSTERS_VIEW = "MY_POSTERS_VIEW";
    public static final String ACTION_MY_QR_CODE_VIEW = "MY_QR_CODE_VIEW";
    public static final String ACTION_MY_SPONSORS_VIEW = "MY_SPONSORS_VIEW";
    public static final String ACTION_MY_SURVEYS_VIEW = "MY_SURVEYS_VIEW";
    public static final String ACTION_NEWS_VIEW = "NEWS_VIEW";
    public static final String ACTION_NOTE_CREATE = "NOTE_CREATE";
    /**
     * Opens a card-swipe fragment, but getIconString swaps it for USERS_VIEW, so it shares that
     * glyph.
     */
    public static final String ACTION_RECOMMENDATION_USERS_VIEW = "RECOMMENDATION_USERS_VIEW";
    public static final String ACTION_PAGE_VIEW = "PAGE_VIEW";
    public static final String ACTION_PAST_CONFERENCES_VIEW = "PAST_CONFERENCES_VIEW";
    public static final String ACTION_POSTERS_VIEW = "POSTERS_VIEW";
    public static final String ACTION_POSTER_ADD = "POSTER_ADD";
    public static final String ACTION_POSTER_REMOVE = "POSTER_REMOVE";
    public static final String ACTION_POST_NOTES_VIEW= "POST_NOTES_VIEW";
    public static final String ACTION_POST_STATUSES_VIEW= "POST_STATUSES_VIEW";
    public static final String ACTION_POST_TOPICS_VIEW= "POST_TOPICS_VIEW";
    public static final String ACTION_PROFILE_UPDATE = "PROFILE_UPDATE";
    /**
     * Only the icon helpers know this type. getClassName returns the TestFragment fallback and
     * isFragment returns false, so it is never loaded as a fragment.
     */
    public static final String ACTION_QR_SCANNER_VIEW = "QR_SCANNER_VIEW";
    public static final String ACTION_SCHEDULE_VIEW = "SCHEDULE_VIEW";
    public static final String ACTION_SPEAKERS_VIEW = "SPEAKERS_VIEW";
    public static final String ACTION_SPONSORS_VIEW = "SPONSORS_VIEW";
    /**
     * Unlike SYNC_PENDING_VIEW, this type is in the isFragment exclusion list and gets the
     * TestFragment fallback from getClassName.
     */
    public static final String ACTION_SYNC_HISTORY_VIEW = "SYNC_HISTORY_VIEW";
    public static final String ACTION_SYNC_PENDING_VIEW = "SYNC_PENDING_VIEW";
    public static final String ACTION_UPCOMING_CONFERENCES_VIEW = "UPCOMING_CONFERENCES_VIEW";
    public static final String ACTION_USERS_VIEW = "USERS_VIEW";
    public static final String ACTION_USER_FOLLOW = "USER_FOLLOW";
    public static final String ACTION_USER_MEETING = "USER_MEETING";
    public static final String ACTION_USER_MESSAGE = "USER_MESSAGE";
    public static final String ACTION_USER_UNFOLLOW = "USER_UNFOLLOW";

    /**
     * Returns the fully qualified class name of the fragment for a type, using a chain of equals
     * tests where the first match wins. No literal appears twice, so the order of the tests only
     * affects how many comparisons run. Any type not listed gets TestFragment's name, including
     * ABOUT_VIEW and LOGOUT, and so do differences in letter case, because equals is
     * case-sensitive. The literals must stay the same as the ACTION_ constant values above, or
     * those actions will quietly get the fallback.
     */
    public static String getClassName(String actionType) {
        if (actionType.equals("USERS_VIEW")) {
            return AttendeeListFragment.class.getName();
        } else if (actionType.equals("EXHIBITOR_LEADS_VIEW")) {
            return LeadListFragment.class.getName();
        } else if (actionType.equals("MY_CONTACTS_VIEW")) {
            return MyContactListFragment.class.getName();
        } else if (actionType.equals("DISCOVER_USERS_VIEW")) {
            return DiscoverUserListFragment.class.getName();
        } else if(actionType.equals("RECOMMENDATION_USERS_VIEW")){
            return RecommendedUserCardSwipeFragment.class.getName();
        } else if (actionType.equals("EXHIBITORS_VIEW")) {
            return ExhibitorGridFragment.class.getName();
        } else if (actionType.equals("MY_EXHIBITORS_VIEW")) {
            return MyExhibitorGridFragment.class.getName();
        } else if (actionType.equals("SPONSORS_VIEW")) {
            return SponsorListFragment.class.getName();
        } else if (actionType.equals("MY_SPONSORS_VIEW")) {
            return MySponsorListFragment.class.getName();
        } else if (actionType.equals("DISCOVER_SPONSORS_VIEW")) {
            return DiscoverSponsorListFragment.class.getName();
        } else if (actionType.equals("DISCOVER_EXHIBITORS_VIEW")) {
            return DiscoverExhibitorListFragment.class.getName();
        } else if (actionType.equals("EVENTS_VIEW")) {
            return SessionListFragment.class.getName();
        } else if (actionType.equals("SCHEDULE_VIEW")) {
            return MyScheduleListFragment.class.getName();
        } else if (actionType.equals("MEETINGS_VIEW")) {
            return MeetingListFragment.class.getName();
        } else if (actionType.equals("DISCOVER_EVENTS_VIEW")) {
            return DiscoverEventListFragment.class.getName();
        } else if (actionType.equals("MESSAGES_VIEW")) {
            // The general messages view and the inbox view open the same inbox list. Sent and
            // archive messages each have their own fragment below.
            return InboxMessageListFragment.class.getName();
        } else if (actionType.equals("MESSAGES_INBOX_VIEW")) {
            return InboxMessageListFragment.class.getName();
        } else if (actionType.equals("MESSAGES_SENT_VIEW")) {
            return SentMessageListFragment.class.getName();
        } else if (actionType.equals("MESSAGES_ARCHIVE_VIEW")) {
            return ArchiveMessageListFragment.class.getName();
        } else if (actionType.equals("MAPS_VIEW")) {
            return MapListFragment.class.getName();
        } else if (actionType.equals("MY_EVENTS_VIEW")) {
            return MyEventListFragment.class.getName();
        } else if (actionType.equals("SPEAKERS_VIEW")) {
            return SpeakerListFragment.class.getName();
        } else if (actionType.equals("HELP_VIEW")) {
            return HelpFragment.class.getName();
        } else if (actionType.equals("CONFERENCE_VIEW")) {
            // The conference's main view is the home-section fragment, not a conference-specific
            // class.
            return HomeSectionFragment.class.getName();
        } else if (actionType.equals("LEADERBOARD_VIEW")) {
            return LeaderboardListFragment.class.getName();
        } else if (actionType.equals("ACCOUNT_SETTINGS")) {
            return SettingsFragment.class.getName();
        } else if (actionType.equals("MY_QR_CODE_VIEW")) {
            return MyQRCodeFragment.class.getName();
        } else if (actionType.equals("PAGE_VIEW")) {
            return PageFragment.class.getName();
        } else if (actionType.equals("LINK_VIEW")) {
            return LinkFragment.class.getName();
        } else if (actionType.equals("NEWS_VIEW")) {
            return FeedEntryListFragment.class.getName();
        } else if (actionType.equals("POSTERS_VIEW")) {
            return PosterListFragment.class.getName();
        } else if (actionType.equals("MY_POSTERS_VIEW")) {
            return MyPosterListFragment.class.getName();
        } else if (actionType.equals("DISCOVER_POSTERS_VIEW")) {
            return DiscoverPosterListFragment.class.getName();
        } else if (actionType.equals("MY_NOTES_VIEW")) {
            return NoteListFragment.class.getName();
        } else if (actionType.equals("EVENT_TRACKS_VIEW")) {
            return TrackListFragment.class.getName();
        } else if (actionType.equals("CONFERENCE_MORE_VIEW")) {
            return ConferenceMoreViewFragment.class.getName();
        } else if(actionType.equals("POST_STATUSES_VIEW")) {
            return PostStatusListFragment.class.getName();
        } else if(actionType.equals("POST_TOPICS_VIEW")) {
            return PostTopicListFragment.class.getName();
        } else if(actionType.equals("POST_NOTES_VIEW")) {
            return PostNoteListFragment.class.getName();
        } else if(actionType.equals("MY_CONFERENCE_VIEW")) {
            return MyConferenceViewFragment.class.getName();
        } else if(actionType.equals("MY_SURVEYS_VIEW")) {
            return PendingSurveyTargetListFragment.class.getName();
        } else if(actionType.equals("GREEN_LIBRARY_VIEW")) {
            return LibraryListFragment.class.getName();
        } else if(actionType.equals("GREEN_LIBRARY_EVENTS_VIEW")) {
            return LibraryEventListFragment.class.getName();
        } else if(actionType.equals("GREEN_LIBRARY_EXHIBITORS_VIEW")) {
            return LibraryExhibitorListFragment.class.getName();
        } else if(actionType.equals("GREEN_LIBRARY_POSTERS_VIEW")) {
            return LibraryPosterListFragment.class.getName();
        } else if(actionType.equals("SYNC_PENDING_VIEW")) {
            // Pending sync items are shown by the generic action list fragment.
            return ActionListFragment.class.getName();
        } else if(actionType.equals("CONFERENCES_VIEW")) {
            // CONFERENCES_VIEW and UPCOMING_CONFERENCES_VIEW resolve to the same fragment.
            return UpcomingConferencesFragment.class.getName();
        } else if(actionType.equals("UPCOMING_CONFERENCES_VIEW")) {
            return UpcomingConferencesFragment.class.getName();
        } else if(actionType.equals("PAST_CONFERENCES_VIEW")) {
            return PastConferencesFragment.class.getName();
        }
        else {
            // Catch-all for every type not matched above. Callers get a loadable class name, never
            // null.
            return TestFragment.class.getName();
    }
    }

    /**
     * Picks a drawable resource for a type and always returns a real resource ID, never 0. The
     * first nine types each get their own icon. The nested negative checks then sort out the
     * message types, then the exhibitor and sponsor types, and everything else gets ic_page_view.
     */
    public static int getIconResId(String actionType) {
        if (actionType.equals("CONFERENCE_VIEW")) {
            return R.drawable.ic_conference_view;
        }
        if (actionType.equals("PAGE_VIEW")) {
            return R.drawable.ic_page_view;
        }
        if (actionType.equals("SCHEDULE_VIEW")) {
            return R.drawable.ic_schedule_view;
        }
        if (actionType.equals("EVENTS_VIEW")) {
            return R.drawable.ic_events_view;
        }
        if (actionType.equals("POST_STATUSES_VIEW")) {
            return R.drawable.ic_post_statuses_view;
        }
        if (actionType.equals("POST_TOPICS_VIEW")) {
            // Topics reuse the statuses icon, so both post views look the same in menus.
            return R.drawable.ic_post_statuses_view;
        }
        if (actionType.equals("MAPS_VIEW")) {
            return R.drawable.ic_maps_view;
        }
        if (actionType.equals("SPEAKERS_VIEW")) {
            return R.drawable.ic_speakers_view;
        }
        if (actionType.equals("USERS_VIEW")) {
            return R.drawable.ic_users_view;
        }
        // Both message types fail this check and skip to ic_messages_view at the end. For example,
        // "MESSAGES_INBOX_VIEW" misses the nine tests above, fails here, and returns
        // ic_messages_view.
        if (((!actionType.equals("MESSAGES_VIEW")) && (!actionType.equals("MESSAGES_INBOX_VIEW")))) {
            if (actionType.equals("MY_NOTES_VIEW")) {
                return R.drawable.ic_my_notes_view;
            }
            if (actionType.equals("LINK_VIEW")) {
                return R.drawable.ic_link_view;
            }
            if (actionType.equals("ACCOUNT_SETTINGS")) {
                return R.drawable.ic_account_settings;
            }
            if (actionType.equals("HELP_VIEW")) {
                return R.drawable.ic_help_view;
            }
            // EXHIBITORS_VIEW and SPONSORS_VIEW both fail this check and share ic_exhibitors_view.
            // For example, "SPONSORS_VIEW" passes the message check, fails here, and returns
            // ic_exhibitors_view.
            if (((!actionType.equals("EXHIBITORS_VIEW")) && (!actionType.equals("SPONSORS_VIEW")))) {
                if (actionType.equals("QR_SCANNER_VIEW")) {
                    return R.drawable.ic_qr_scanner_view;
                }
                if (actionType.equals("MY_QR_CODE_VIEW")) {
                    return R.drawable.ic_my_qr_code_view;
                }
                if(actionType.equals("MY_CONFERENCE_VIEW")) {
                    return R.drawable.ic_conference_my;
                }
                // Default for every other type that reaches this point. For example, "NEWS_VIEW"
                // or "DISCOVER_USERS_VIEW" gets the same icon as PAGE_VIEW.
                return R.drawable.ic_page_view;
            }
            return R.drawable.ic_exhibitors_view;
        }
        return R.drawable.ic_messages_view;
    }

    /**
     * Returns a ligature word, which an icon font draws as a single glyph. The branching follows
     * getIconResId for the message types, but here exhibitors and sponsors get separate words, and
     * more types have their own case. Unknown types get "web", the same word as PAGE_VIEW, so the
     * result is never null.
     */
    public static String getIconLigature(String actionType) {
        if (actionType.equals("CONFERENCE_VIEW")) {
            return "home";
        }
        if (actionType.equals("PAGE_VIEW")) {
            return "web";
        }
        if (actionType.equals("SCHEDULE_VIEW")) {
            return "event_available";
        }
        if (actionType.equals("EVENTS_VIEW")) {
            return "event_note";
        }
        // Statuses and topics share "message", just as they share a drawable in getIconResId.
        if (actionType.equals("POST_STATUSES_VIEW")) {
            return "message";
        }
        if (actionType.equals("POST_TOPICS_VIEW")) {
            return "message";
        }
        if (actionType.equals("MAPS_VIEW")) {
            return "map";
        }
        if (actionType.equals("SPEAKERS_VIEW")) {
            return "mic";
        }
        if (actionType.equals("USERS_VIEW")) {
            return "people";
        }
        // Messages are handled the same way as in getIconResId: both message types skip every case
        // inside this block and get "mail".
        if (((!actionType.equals("MESSAGES_VIEW")) && (!actionType.equals("MESSAGES_INBOX_VIEW")))) {
            if (actionType.equals("MY_NOTES_VIEW")) {
                return "note_add";
            }
            if (actionType.equals("LINK_VIEW")) {
                return "link";
            }
            if (actionType.equals("ACCOUNT_SETTINGS")) {
                return "settings";
            }
            if (actionType.equals("HELP_VIEW")) {
                return "help";
            }
            if (actionType.equals("EXHIBITORS_VIEW")) {
                return "business";
            }
            if (actionType.equals("SPONSORS_VIEW")) {
                return "local_activity";
            }
            if (actionType.equals("QR_SCANNER_VIEW")) {
                return "camera_alt";
            }
            if (actionType.equals("MY_QR_CODE_VIEW")) {
                return "border_clear";
            }
            if(actionType.equals("MY_CONFERENCE_VIEW")) {
                return "account_circle";
            }
            if(actionType.equals("CONFERENCE_MORE_VIEW")) {
                return "menu";
            }
            if(actionType.equals("LOGOUT")) {
                return "power_settings_new";
            }
            // News uses the same ligature as LINK_VIEW.
            if(actionType.equals("NEWS_VIEW")) {
                return "link";
            }
            // Four of the five discover types share "explore". DISCOVER_SPONSORS_VIEW is not in
            // this list, so it falls through to "web".
            if(actionType.equals("DISCOVER_USERS_VIEW") || actionType.equals("DISCOVER_EVENTS_VIEW")
                    || actionType.equals("DISCOVER_POSTERS_VIEW") || actionType.equals("DISCOVER_EXHIBITORS_VIEW")) {
                return "explore";
            }
            return "web";
        }
        return "mail";
    }

    /**
     * Returns a one-character string holding a type's glyph. The code point is looked up in
     * ActionTypeIdMapping.ACTION_TYPE_IDS, and the method returns null when the type has no entry.
     * Some types first borrow another type's key. Because these are else-if branches, at most one
     * swap happens, and it only changes the local parameter, not the caller's value.
     */
    public static String getIconString(String actionType) {
        if (actionType.equals("LOGOUT")) {
            // LOGOUT borrows the PAGE_VIEW glyph. The discover and recommendation variants below
            // map to the matching main list type, so they share its glyph.
            actionType = Action.ACTION_PAGE_VIEW;
        }else if (actionType.equals(Action.ACTION_DISCOVER_USERS_VIEW) || actionType.equals(Action.ACTION_RECOMMENDATION_USERS_VIEW))
        {
            actionType = Action.ACTION_USERS_VIEW;
        } else if (actionType.equals(Action.ACTION_DISCOVER_EVENTS_VIEW)) {
            actionType = Action.ACTION_EVENTS_VIEW;
        } else if (actionType.equals(Action.ACTION_DISCOVER_EXHIBITORS_VIEW)) {
            actionType = Action.ACTION_EXHIBITORS_VIEW;
        }

        // Uses the swapped type, so for example "DISCOVER_EVENTS_VIEW" is looked up as
        // "EVENTS_VIEW".
        Integer id = ActionTypeIdMapping.ACTION_TYPE_IDS.get(actionType);
        if (id != null) {
            // Builds an HTML numeric character reference and decodes it. For example, an id of 65
            // gives "&#65;", which decodes to "A".
            return Html.fromHtml("&#" + id + ";").toString();
        } else {
            // Null means no glyph is mapped, so callers have to handle a missing icon.
            return null;
        }
    }

    /**
     * Returns false only for the eight types added below. Every other string counts as a fragment,
     * including unknown types and null, because ArrayList.contains accepts null without throwing.
     * The list is rebuilt on each call and matched with equals, so the match is case-sensitive.
     */
    public static boolean isFragment(String actionType) {
        // Action types opened as activities rather than fragments
        List nonFragmentActions = new ArrayList();
        nonFragmentActions.add("QR_SCANNER_VIEW");
        nonFragmentActions.add("LOGOUT");
        nonFragmentActions.add("ABOUT_VIEW");
        // CONFERENCES_VIEW also has a fragment mapping in getClassName. This list wins for callers
        // that check isFragment before choosing how to open an action.
        nonFragmentActions.add("CONFERENCES_VIEW");
        nonFragmentActions.add("CHANGE_PASSWORD");
        nonFragmentActions.add("JALNOZA_AUTHS_VIEW");
        nonFragmentActions.add("SYNC_HISTORY_VIEW");
        nonFragmentActions.add("MAPWIZE_MAP_VIEW");
        return !nonFragmentActions.contains(actionType);
    }
}
