/*
 * Queries meeting_time_slots. When getQueryType returns 1, it left-joins unavailable_time_slots so
 * that each slot row carries the columns of an unavailable slot with the same times, or nulls when
 * none matches.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.db.models.MeetingTimeSlot;

import java.util.Map;

public class MeetingTimeSlotQueryBuilder extends QueryBuilder {
    public static final int QUERY_TYPE_UNAVAILABLE_TIME_SLOTS = 1;

    public static final String[] UNAVAILABLE_TIME_SLOT_LIST_PROJECTION = {
            "_id", "start", "finish",
            "unavailable_id"
    };

    public MeetingTimeSlotQueryBuilder(String[] projection, Map<String, Object> params) {
        super("meeting_time_slots", MeetingTimeSlot.PROJECTION_MAP, projection, params);
    }

    @Override
    public void readParams() {
        super.readParams();

        readQueryType();
    }

    public void readQueryType() {
        final int queryType = getQueryType();
        // Values other than 1, including -1, add no join.
        if (queryType != -1) {
            switch (queryType) {
                case QUERY_TYPE_UNAVAILABLE_TIME_SLOTS:
                    readQueryTypeUnavailableTimeSlots();
                    break;
            }
        }
    }

    public void readQueryTypeUnavailableTimeSlots() {
        StringBuilder join = new StringBuilder();
        // Both start and finish must be equal; an unavailable range that only overlaps a slot does
        // not match.
        join.append("LEFT OUTER JOIN ").append("unavailable_time_slots").append(" ON ");
        join.append("unavailable_time_slots").append(".").append("start");
        join.append(" = ");
        join.append("meeting_time_slots").append(".").append("start");
        join.append(" AND ");
        join.append("unavailable_time_slots").append(".").append("finish");
        join.append(" = ");
        join.append("meeting_time_slots").append(".").append("finish");

        mSqlBuilder.joins(join.toString());
    }

    @Override
    public String[] getDefaultProjection() {
        return MeetingTimeSlot.PROJECTION;
    }
}
