/*
 * Per-action-type setting: notification type and delivery string.
 */
package com.galvotor.api.dto;

public class NotificationSettingDTO {
    public long actionTypeId;
    public String notificationType;
    public String delivery;
}
