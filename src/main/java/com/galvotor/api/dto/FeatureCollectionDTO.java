/*
 * Collection id with its list of map features.
 */
package com.galvotor.api.dto;

import java.util.List;

public class FeatureCollectionDTO {
    public long id;
    public List<MapFeatureDTO> features;
}
