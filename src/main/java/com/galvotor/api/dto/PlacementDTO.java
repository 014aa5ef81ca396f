/*
 * Placement that ties a campaign and a creative to a UI section, with a weight.
 */
package com.galvotor.api.dto;

public class PlacementDTO {
    public long id;
    public int weight;
    public long campaignId;
    public long creativeId;
    public long uiSectionId;
    public String createdOn;
    public String updatedOn;

}
