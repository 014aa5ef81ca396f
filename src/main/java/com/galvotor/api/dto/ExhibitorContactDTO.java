/*
 * Pairs an exhibitor id with the user id of one contact.
 */
package com.galvotor.api.dto;

public class ExhibitorContactDTO {
    public long exhibitorId;
    public long userId;
}
