/*
 * Links a user to an event, with a speaker type string.
 */
package com.galvotor.api.dto;

public class SpeakerDTO {
    public long eventId;
    public long userId;
    public String speakerType;
}
