/*
 * Poster with title, institution, location, groups, tags and the ids of related events.
 */
package com.galvotor.api.dto;

import java.util.List;

public class PosterDTO {
    /**
     * Fixed item key id for posters, following the same pattern as EventDTO and ExhibitorDTO.
     */
    public static final int POSTER_ITEM_KEY_ID = 17;

    public long id;
    public String title;
    public String content;
    public String institution;
    public LocationDTO location;
    public IconDTO icon;
    public String updatedOn;
    public List<GroupDTO> groups;
    public List<TagWithPurposeDTO> tags;
    public List<String> clientIds;
    public List<Long> eventIds;
}
