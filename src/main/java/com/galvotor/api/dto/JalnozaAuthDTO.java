/*
 * Links a user id to a provider id, with an identifier and a username.
 */
package com.galvotor.api.dto;

public class JalnozaAuthDTO {
    public long userId;
    public long providerId;
    public String identifier;
    public String username;
}
