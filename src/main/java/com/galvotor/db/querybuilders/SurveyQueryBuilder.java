/*
 * Builds queries on the surveys table, using Survey's default columns and column map through the
 * QueryBuilder base. readParams runs the base parameter handling first, then narrows the result to
 * surveys targeted at one event when an event_id parameter is present.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.Survey;

import java.util.Map;

public class SurveyQueryBuilder extends QueryBuilder {

    /**
     * A narrower column list offered to callers; nothing in this class applies it.
     */
    public static final String[] EVENT_SURVEY_PROJECTION = new String[] {
        "_id",
        "is_public",
        "link_text",
        "link_url",
        "title",

        "event_survey_target_id",
        "event_survey_required",
    };

    public SurveyQueryBuilder(String[] inputProjection, Map<String, Object> queryParams) {
        super("surveys", Survey.PROJECTION_MAP, inputProjection, queryParams);
    }

    @Override
    public String[] getDefaultProjection() {
        return Survey.PROJECTION;
    }

    public static final String EVENT_ID_PARAM = "event_id";

    @Override
    public void readParams() {
        super.readParams();

        readEventId();
    }

    public void readEventId() {
        String eventId = getQueryParameter(EVENT_ID_PARAM);

        if (! StringUtils.isEmpty(eventId)) {
            // The arguments follow the two placeholders in order, the event id first and the fixed
            // type id 4 second, passed as the text "4".
            mSqlBuilder.joins("JOIN survey_targets ON survey_targets.survey_id = surveys._id")
                    .where("survey_targets.z_id = ? AND survey_targets.z_type_id = ?", eventId, 4);
        }
    }

}
