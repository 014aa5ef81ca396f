/*
 * Recommendation of an item to an account, with a weight, a raw JSON reason, and reviewed, inverse
 * and current state strings.
 */
package com.galvotor.api.dto;

import com.galvotor.api.utils.JsonString;

public class RecommendationDTO {
    public long id;
    public ItemDTO item;
    public ItemDTO account;
    public JsonString reason;
    public String updatedOn;
    public int weight;
    public String reviewedState;
    public String reviewedInverseState;
    public String currentState;

}
