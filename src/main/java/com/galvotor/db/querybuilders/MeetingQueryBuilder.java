/*
 * Runs every ItemQueryBuilder reader against the events table with Event's projection map. After
 * those inherited filters, it adds an events._id filter when an id parameter is given.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.Event;

import java.util.Map;

public class MeetingQueryBuilder extends ItemQueryBuilder {
    public MeetingQueryBuilder(String[] projection, Map<String, Object> params) {
        super("events", Event.PROJECTION_MAP, projection, params);
    }

    @Override
    public void readParams() {
        super.readParams();

        final String id = getQueryParameter("id");
        if (!StringUtils.isEmpty(id)) {
            mSqlBuilder.where("events._id = ?", id);
        }
    }

    @Override
    public String[] getDefaultProjection() {
        return Event.PROJECTION;
    }
}
