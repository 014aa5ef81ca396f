/*
 * Schedule event with start and finish as raw strings, a parent id, location, track, survey
 * target, speakers and tags.
 */
package com.galvotor.api.dto;

import java.util.List;

public class EventDTO {

    /**
     * Fixed item key id for events; ExhibitorDTO and PosterDTO declare their own, 11 and 17.
     */
    public static final int EVENT_ITEM_KEY_ID = 9;

    public long id;
    public long parentId;
    public String name;
    public String start;
    public String finish;
    public LocationDTO location;
    public IconDTO icon;
    public String hashtags;
    public String updatedOn;
    public String content;
    public TrackDTO track;
    public SurveyTargetDTO surveyTarget;
    public List<String> clientIds;
    public List<SpeakerDTO> speakers;
    public List<TagDTO> tags;
}
