/*
 * Properties of one map feature: id, display text and booth name.
 */
package com.galvotor.api.dto;

public class FeaturePropertiesDTO {
    public long id;
    public String displayValue;
    public String boothName;
}
