package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Notification;

/**
 * Notification settings live in the Room store (db1): dbext.NotificationProcessor syncs them
 * through NotificationSettingRepository for this type, so process() keeps the default.
 */
public class NotificationSettingsUpdatedUser extends Notification {

}
