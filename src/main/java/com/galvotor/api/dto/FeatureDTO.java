/*
 * Feature with display text, update time and client ids.
 */
package com.galvotor.api.dto;

import java.util.List;

public class FeatureDTO {
    public long id;
    public String displayValue;
    public String updatedOn;
    public List<String> clientIds;
}
