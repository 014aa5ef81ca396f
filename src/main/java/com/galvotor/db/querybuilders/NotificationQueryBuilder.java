/*
 * Builds queries over the notifications table using Notification's projection map, and supplies
 * Notification's projection as the default columns.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.db.models.Notification;

import java.util.Map;

public class NotificationQueryBuilder extends QueryBuilder {
    public NotificationQueryBuilder(String[] projection, Map<String, Object> params) {
        super("notifications", Notification.PROJECTION_MAP, projection, params);
    }

    @Override
    public String[] getDefaultProjection() {
        return Notification.PROJECTION;
    }
}
