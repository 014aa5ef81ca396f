/*
 * Notification with an array of target ids, plus action type and time strings.
 */
package com.galvotor.api.dto;

public class NotificationDTO {
    public long[] targetIds;
    public String actionType;
    public String actionTime;
    public String notificationType;
}
