/*
 * Check-in record pointing at a location item, with display text and timestamps.
 */
package com.galvotor.api.dto;

public class CheckInDTO {
    public long id;
    public ItemDTO location;
    public String displayValue;
    public String createdOn;
    public String updatedOn;
}
