/*
 * Campaign with start and finish kept as raw strings, a weight, and the roles and tag ids it
 * applies to.
 */
package com.galvotor.api.dto;

import java.util.List;

public class CampaignDTO {
    public long id;
    public String name;
    public String start;
    public String finish;
    public int weight;
    public List<RoleDTO> roles;
    public List<Long> tagIds;
    public String createdOn;
    public String updatedOn;
}
