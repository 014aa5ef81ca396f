/*
 * Meeting with state, start and finish strings, location, participants and a survey target.
 */
package com.galvotor.api.dto;

import java.util.List;

public class MeetingDTO {
    public long id;
    public String state;
    public String start;
    public String finish;
    public IconDTO icon;
    public String name;
    public String content;
    public LocationDTO location;
    public String updatedOn;
    public List<MeetingParticipantDTO> participants;
    public SurveyTargetDTO surveyTarget;
}
