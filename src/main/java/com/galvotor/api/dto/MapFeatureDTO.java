/*
 * Map feature wrapper that exposes only its properties object.
 */
package com.galvotor.api.dto;

public class MapFeatureDTO {
    public FeaturePropertiesDTO properties;
}
