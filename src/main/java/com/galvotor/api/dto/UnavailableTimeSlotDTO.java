/*
 * A time slot given by id and start and finish times, kept as strings.
 */
package com.galvotor.api.dto;

public class UnavailableTimeSlotDTO {
    public long id;
    public String start;
    public String finish;
}
