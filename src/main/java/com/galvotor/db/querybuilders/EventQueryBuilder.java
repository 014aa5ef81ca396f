/*
 * Builds the query over the events table. readParams runs the base item reading, then simple
 * filters for id, track, feature client id, start date, parent, poster and speaker, and finally
 * the query type, whose handlers add the joins to items, my_items, item_roles and the map tables.
 * Most query types start from readQueryTypeEvents and add where clauses on top, and several stack,
 * such as my sessions on sessions on events. The poster and speaker filters and readTerms refer to
 * the items alias that the query-type joins supply.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.Event;

import java.util.Map;

public class EventQueryBuilder extends ItemQueryBuilder {

    /**
     * Passed as an SQLite date modifier in readStartDate.
     */
    public static final String TIMEZONE_OFFSET_PARAM = "timezone_offset";
    public static final String CHILD_ID_PARAM = "child_id";
    public static final String PARENT_ID_PARAM = "parent_id";
    public static final String POSTER_ID_PARAM = "poster_id";
    public static final String SPEAKER_USER_ID_PARAM = "speaker_user_id";
    public static final String TRACK_ID_PARAM = "track_id";
    public static final String START_DATE_PARAM = "start_date";
    public static final String FEATURE_CLIENT_ID_PARAM = "feature_client_id";

    /**
     * Values read by readQueryType; -1 or any value not listed here adds no query-type joins.
     */
    public static final int QUERY_TYPE_SESSIONS = 1;
    public static final int QUERY_TYPE_PARENT_SESSIONS = 2;
    public static final int QUERY_TYPE_UPCOMING_SESSIONS = 3;
    public static final int QUERY_TYPE_UPCOMING_PARENT_SESSIONS = 4;
    public static final int QUERY_TYPE_UPCOMING_SCHEDULE = 5;
    public static final int QUERY_TYPE_MEETINGS = 6;
    public static final int QUERY_TYPE_SCHEDULE = 7;
    public static final int QUERY_TYPE_MY_SESSIONS = 8;
    public static final int QUERY_TYPE_UPCOMING_MEETINGS = 9;
    public static final int QUERY_TYPE_EVENTS = 10;
    public static final int QUERY_TYPE_PAST_SCHEDULE = 11;
    public static final int QUERY_TYPE_PARENT_EVENT = 12;
    public static final int QUERY_TYPE_PENDING_SURVEYS = 13;
    public static final int QUERY_TYPE_FUTURE_SCHEDULE = 14;
    public static final int QUERY_TYPE_UPCOMING_SCHEDULE_FOR_MY_EVENT = 15;

    /**
     * A subset of SESSIONS_PROJECTION that leaves out the track, map, speaker, attendance,
     * check-in and collateral columns.
     */
    public static final String[] SIMPLE_EVENT_PROJECTION = {"_id",
            "title",
            "start",
            "finish",
            "location_id",
            "location",
            "content",
            "parent_id",
            "hash_tags",
            "meeting_state",
            "pending_actions"};

    public static final String[] SESSIONS_PROJECTION = {"_id",
                "title",
                "track_id",
                "start",
                "finish",
                "map_id",
                "map_viewer",
                "location_id",
                "location",
                "track",
                "is_my_event",
                "icon_uri",
                "content",
                "hash_tags",
                "is_meeting",
                "attendee_state",
                "parent_id",
                "track_color",
                "meeting_state",
                "speaker_names",
                "pending_actions",
                "checked_in",
                "has_collateral"};

    public EventQueryBuilder(String[] projection, Map<String, Object> hints) {
        super("events", Event.PROJECTION_MAP, projection, hints);
    }

    @Override
    public void readParams() {
        super.readParams();
        readId();
        readTrackId();
        readFeatureClientId();
        readStartDate();
        readParentId();
        readPosterId();
        readSpeakerUserId();
        readQueryType();
    }

    public void readId() {
        String id = getQueryParameter("id");
        if (!StringUtils.isEmpty(id)) {
            mSqlBuilder.where("events._id = ?", id);
        }
    }

    public void readTrackId() {
        String trackId = getQueryParameter(TRACK_ID_PARAM);
        if (!StringUtils.isEmpty(trackId)) {
            mSqlBuilder.where("events.track_id = ?", trackId);
        }
    }

    /**
     * Compares the calendar date of events.start after applying the offset as an SQLite date
     * modifier; e.g. with an offset of "-5 hours", an event starting at 02:00 UTC counts toward
     * the previous day's date.
     */
    public void readStartDate() {
        String startDate = getQueryParameter(START_DATE_PARAM);
        if (!StringUtils.isEmpty(startDate)) {
            String timezoneOffset = getQueryParameter(TIMEZONE_OFFSET_PARAM);
            mSqlBuilder.where("date(events.start, ?) = ?",
                              String.valueOf(timezoneOffset),
                              startDate);
        }
    }

    public void readParentId() {
        String parentId = getQueryParameter(EventQueryBuilder.PARENT_ID_PARAM);
        if (!StringUtils.isEmpty(parentId)) {
            mSqlBuilder.where("events.parent_id = ?", parentId);
        }
    }

    /**
     * Keeps events linked to the given poster through item_roles with role 8000 and source type 7,
     * the poster on the source side and the event item as target; the pe_ir alias keeps this join
     * apart from the unaliased item_roles join of the query types.
     */
    public void readPosterId() {
        String posterId = getQueryParameter(POSTER_ID_PARAM);
        if (!StringUtils.isEmpty(posterId)) {
            mSqlBuilder.joins("JOIN item_roles AS pe_ir ON pe_ir.source_type_id = 7 AND pe_ir.role_id = 8000 AND pe_ir.target_id = items.z_id AND pe_ir.target_type_id = items.z_type_id");
            mSqlBuilder.where("pe_ir.source_id = ?", posterId);
        }
    }

    /**
     * Speaker links run the other way from poster links: the event item is the source and the
     * user, target type 2, is the target with role 4001; es_ir is aliased for the same reason as
     * pe_ir.
     */
    public void readSpeakerUserId() {
        String speakerUserId = getQueryParameter(SPEAKER_USER_ID_PARAM);
        if (!StringUtils.isEmpty(speakerUserId)) {
            mSqlBuilder.joins("JOIN item_roles AS es_ir ON es_ir.source_id = items.z_id AND es_ir.source_type_id = items.z_type_id AND es_ir.role_id = 4001 AND es_ir.target_type_id = 2");
            mSqlBuilder.where("es_ir.target_id = ?", speakerUserId);
        }
    }

    /**
     * Matches terms against the event's own items.search_value or, through the subquery, against
     * the search value of any item linked to the event as speaker with role 4001 and source type
     * 4; the same "%terms%" value binds both placeholders, so a search for a speaker's name also
     * finds that speaker's sessions.
     */
    @Override
    public void readTerms() {
        String terms = getQueryParameter("terms");
        if (!StringUtils.isEmpty(terms)) {
            mSqlBuilder.where("LOWER(items.search_value) LIKE LOWER(?) OR events._id IN "
                                      + "(SELECT speaker_events._id FROM events AS speaker_events JOIN item_roles AS event_speaker_item_roles ON event_speaker_item_roles.source_id = speaker_events._id AND event_speaker_item_roles.source_type_id = 4 AND event_speaker_item_roles.role_id = 4001 JOIN items AS event_speaker_items ON event_speaker_items.z_id = event_speaker_item_roles.target_id AND event_speaker_items.z_type_id = event_speaker_item_roles.target_type_id WHERE LOWER(event_speaker_items.search_value) LIKE LOWER(?))",
                              "%" + terms + "%",
                              "%" + terms + "%");
        }
    }

    /**
     * The fc_ alias keeps this join apart from the unaliased features join added by
     * readQueryTypeEvents; events.location_id is the feature the event is held at.
     */
    public void readFeatureClientId() {
        String featureClientId = getQueryParameter(FEATURE_CLIENT_ID_PARAM);
        if (!StringUtils.isEmpty(featureClientId)) {
            mSqlBuilder.joins("JOIN features AS fc_features ON fc_features._id = events.location_id")
                    .joins("JOIN feature_client_ids ON feature_client_ids.feature_id = fc_features._id")
                    .where("feature_client_ids.client_id = ?",
                           featureClientId);
        }
    }

    /**
     * Each listed value runs exactly one handler; -1 skips the switch entirely.
     */
    public void readQueryType() {
        int queryType = getQueryType();
        if (queryType != -1) {
            switch (queryType) {
                case QUERY_TYPE_SESSIONS: {
                    readQueryTypeSessions();
                    break;
                }

                case QUERY_TYPE_PARENT_SESSIONS: {
                    readQueryTypeParentSessions();
                    break;
                }

                case QUERY_TYPE_UPCOMING_SESSIONS: {
                    readQueryTypeUpcomingSessions();
                    break;
                }

                case QUERY_TYPE_UPCOMING_PARENT_SESSIONS: {
                    readQueryTypeUpcomingParentSessions();
                    break;
                }

                case QUERY_TYPE_UPCOMING_SCHEDULE: {
                    readQueryTypeUpcomingSchedule();
                    break;
                }

                case QUERY_TYPE_MEETINGS: {
                    readQueryTypeMeetings();
                    break;
                }

                case QUERY_TYPE_SCHEDULE: {
                    readQueryTypeSchedule();
                    break;
                }

                case QUERY_TYPE_MY_SESSIONS: {
                    readQueryTypeMySessions();
                    break;
                }

                case QUERY_TYPE_UPCOMING_MEETINGS: {
                    readQueryTypeUpcomingMeetings();
                    break;
                }

                case QUERY_TYPE_EVENTS: {
                    readQueryTypeEvents();
                    break;
                }

                case QUERY_TYPE_PAST_SCHEDULE: {
                    readQueryTypePastSchedule();
                    break;
                }

                case QUERY_TYPE_PARENT_EVENT: {
                    readQueryTypeParentEvent();
                    break;
                }

                case QUERY_TYPE_PENDING_SURVEYS: {
                    readQueryTypePendingSurveys();
                    break;
                }

                case QUERY_TYPE_FUTURE_SCHEDULE: {
                    readQueryTypeFutureSchedule();
                    break;
                }

                case QUERY_TYPE_UPCOMING_SCHEDULE_FOR_MY_EVENT: {
                    readQueryTypeUpcomingScheduleForMyEvent();
                    break;
                }
            }
        }
    }

    /**
     * Shared base for most query types. The ids go through Long.parseLong, so a non-numeric value
     * throws NumberFormatException and only a parsed number reaches the concatenated join.
     * Example: current_user_id "42" with no exhibitor gives target_id = 42 and target_type_id = 2,
     * while adding current_exhibitor_id "7" gives 7 and 3. With neither, the join looks for
     * target_id -1.
     */
    public void readQueryTypeEvents() {
        String currentUserId = getQueryParameter("current_user_id");
        String currentExhibitorId = getQueryParameter("current_exhibitor_id");

        // the attendance role is looked up for the current exhibitor if given, otherwise for the current user
        long sourceId = -1;
        long sourceTypeId = 2;
        if (!StringUtils.isEmpty(currentUserId)) {
            sourceId = Long.parseLong(currentUserId);
        }
        if (!StringUtils.isEmpty(currentExhibitorId)) {
            sourceId = Long.parseLong(currentExhibitorId);
            sourceTypeId = 3;
        }

        // Item type 4 marks events; every other join is LEFT OUTER, so events without a track,
        // map, check-in or role row stay in the result.
        mSqlBuilder.joins("JOIN items ON items.z_id = events._id AND items.z_type_id = 4")
                .joins("LEFT OUTER JOIN my_items ON my_items.z_id = items.z_id AND my_items.z_type_id = items.z_type_id")
                .joins("LEFT OUTER JOIN collateral_owners ON collateral_owners.z_id = items.z_id AND collateral_owners.z_type_id = items.z_type_id")
                .joins("LEFT OUTER JOIN tracks ON events.track_id = tracks._id")
                .joins("LEFT OUTER JOIN features ON features._id = events.location_id")
                .joins("LEFT OUTER JOIN map_features ON map_features.feature_id = features._id")
                .joins("LEFT OUTER JOIN maps ON map_features.map_id = maps._id")
                .joins("LEFT OUTER JOIN check_ins ON check_ins.location_id = items.z_id AND check_ins.location_type_id = items.z_type_id")
                .joins("LEFT OUTER JOIN item_roles ON item_roles.source_id = items.z_id AND item_roles.source_type_id = items.z_type_id AND item_roles.role_id = 6000 AND item_roles.target_id = "
                               + sourceId + " AND item_roles.target_type_id = " + sourceTypeId)
                        // group by the event id so the joins yield one row per event
                .groupBy("events._id");

        // Called after the joins and grouping are set, on the same builder.
        joinGroupedActions();
    }

    /**
     * Returns the parent of child_id: the self-join keeps only events that have that child.
     */
    public void readQueryTypeParentEvent() {
        readQueryTypeEvents();

        mSqlBuilder.joins("JOIN events AS child_events ON child_events.parent_id = events._id");

        mSqlBuilder.where("child_events._id = ?", getQueryParameter(CHILD_ID_PARAM));
    }

    /**
     * is_meeting != 1 also drops rows where is_meeting is NULL, because a comparison with NULL is
     * never true.
     */
    public void readQueryTypeSessions() {
        readQueryTypeEvents();

        mSqlBuilder.where("events.is_meeting != 1");
    }

    /**
     * my_items.z_id is non-null only when the LEFT OUTER JOIN found the event in my_items.
     */
    public void readQueryTypeMySessions() {
        readQueryTypeSessions();

        mSqlBuilder.where("my_items.z_id IS NOT NULL");
    }

    /**
     * The != 'cancelled' test is not true when item_roles.info is NULL, so meetings with no
     * attendance row for the current user or exhibitor drop out, whereas the schedule types add OR
     * IS NULL to keep such rows.
     */
    public void readQueryTypeMeetings() {
        readQueryTypeEvents();

        mSqlBuilder.where("my_items.z_id IS NOT NULL");
        mSqlBuilder.where("events.is_meeting = 1");
        mSqlBuilder.where(
                "item_roles.info != ?",
                "cancelled");
    }

    /**
     * The ten-minute window keeps a meeting that began a little earlier; e.g. at 10:00 a start of
     * 09:52 passes and 09:49 does not.
     */
    public void readQueryTypeUpcomingMeetings() {
        readQueryTypeMeetings();

        mSqlBuilder.where(
                "datetime(events.start) > datetime('now', '-10 minutes')");
        mSqlBuilder.where(
                "item_roles.info != ? AND item_roles.info != ?",
                "declined",
                "pending");
    }

    /**
     * parent_id 0 marks a top-level event here.
     */
    public void readQueryTypeParentSessions() {
        readQueryTypeEvents();

        mSqlBuilder.where("events.parent_id = 0");
    }

    public void readQueryTypeUpcomingSessions() {
        readQueryTypeSessions();

        mSqlBuilder.where("datetime(events.start) > datetime('now', '-10 minutes')");
    }

    public void readQueryTypeUpcomingParentSessions() {
        readQueryTypeParentSessions();

        mSqlBuilder.where("datetime(events.start) > datetime('now', '-10 minutes')");
    }
    
    /**
     * Keeps events in my_items that started no more than ten minutes ago or later, with an
     * attendance state other than declined, pending or cancelled, or no state at all.
     */
    public void readQueryTypeUpcomingSchedule() {
        readQueryTypeEvents();

        mSqlBuilder.where("datetime(events.start) > datetime('now', '-10 minutes')");
        mSqlBuilder.where("my_items.z_id IS NOT NULL");
        mSqlBuilder.where(
                "(item_roles.info != ? AND item_roles.info != ? AND item_roles.info != ?) OR (item_roles.info IS NULL)",
                "declined",
                "pending",
                "cancelled");
    }

    /**
     * Tests finish rather than start, so an event that is still running is included.
     */
    public void readQueryTypeFutureSchedule() {
        readQueryTypeEvents();

        mSqlBuilder.where("datetime(events.finish) > datetime('now')");
        mSqlBuilder.where("my_items.z_id IS NOT NULL");
        mSqlBuilder.where(
                "(item_roles.info != ? AND item_roles.info != ? AND item_roles.info != ?) OR (item_roles.info IS NULL)",
                "declined",
                "pending",
                "cancelled");
    }

    /**
     * Mirror of the future schedule: only events that have already finished.
     */
    public void readQueryTypePastSchedule() {
        readQueryTypeEvents();

        mSqlBuilder.where("datetime(events.finish) < datetime('now')");
        mSqlBuilder.where("my_items.z_id IS NOT NULL");
        mSqlBuilder.where(
                "(item_roles.info != ? AND item_roles.info != ? AND item_roles.info != ?) OR (item_roles.info IS NULL)",
                "declined",
                "pending",
                "cancelled");
    }

    /**
     * No time or attendance filter, only membership in my_items.
     */
    public void readQueryTypeSchedule() {
        readQueryTypeEvents();

        mSqlBuilder.where("my_items.z_id IS NOT NULL");
    }

    /**
     * Unlike readQueryTypeUpcomingSchedule, adds no attendance filter, so declined, pending and
     * cancelled events stay in.
     */
    public void readQueryTypeUpcomingScheduleForMyEvent() {
        readQueryTypeEvents();

        mSqlBuilder.where("my_items.z_id IS NOT NULL");
        mSqlBuilder.where("datetime(events.start) > datetime('now', '-10 minutes')");
    }

    /**
     * Builds its own joins instead of calling readQueryTypeEvents, so there are no track or map
     * joins, no grouping and no grouped actions; the ids are parsed the same way. The LEFT OUTER
     * JOIN on survey_responses with IS NULL keeps only survey targets that have no response, for
     * finished events in my_items whose attendance is not declined, pending or cancelled.
     */
    public void readQueryTypePendingSurveys() {
        String currentUserId = getQueryParameter("current_user_id");
        String currentExhibitorId = getQueryParameter("current_exhibitor_id");

        // the attendance role is looked up for the current exhibitor if given, otherwise for the current user
        long sourceId = -1;
        long sourceTypeId = 2;
        if (!StringUtils.isEmpty(currentUserId)) {
            sourceId = Long.parseLong(currentUserId);
        }
        if (!StringUtils.isEmpty(currentExhibitorId)) {
            sourceId = Long.parseLong(currentExhibitorId);
            sourceTypeId = 3;
        }

        mSqlBuilder.joins("JOIN items ON items.z_id = events._id AND items.z_type_id = 4")
                .joins("LEFT OUTER JOIN my_items ON my_items.z_id = items.z_id AND my_items.z_type_id = items.z_type_id")
                .joins("LEFT OUTER JOIN item_roles ON item_roles.source_id = items.z_id AND item_roles.source_type_id = items.z_type_id AND item_roles.role_id = 6000 AND item_roles.target_id = "
                               + sourceId + " AND item_roles.target_type_id = " + sourceTypeId)
                .joins("JOIN survey_targets ON survey_targets.z_id = events._id AND survey_targets.z_type_id = 4")
                .joins("JOIN surveys ON surveys._id = survey_targets.survey_id")
                .joins("LEFT OUTER JOIN survey_responses ON survey_responses.survey_target_id = survey_targets._id")
                        .where("survey_responses._id IS NULL")
                        .where("datetime(events.finish) < datetime('now')")
                        .where("my_items.z_id IS NOT NULL")
                        .where(
                                "(item_roles.info != ? AND item_roles.info != ? AND item_roles.info != ?) OR (item_roles.info IS NULL)",
                "declined",
                "pending",
                "cancelled");
    }

    @Override
    public String[] getDefaultProjection() {
        return Event.PROJECTION;
    }
}
