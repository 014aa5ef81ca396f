/*
 * Participant entry: id, type, name and its own state string.
 */
package com.galvotor.api.dto;

public class MeetingParticipantDTO {
    public long id;
    public String type;
    public String name;
    public String state;
}
