/*
 * Push endpoint registration: app id, user id and ARN string.
 */
package com.galvotor.api.dto;

public class SnsEndpointDTO {
    public long id;
    public long snsAppId;
    public long userId;
    public String arn;
    public String updatedOn;
}
