/*
 * Booth identity, with the building and booth names as strings.
 */
package com.galvotor.api.dto;

public class BoothDTO {
    public long id;
    public String buildingName;
    public String boothName;
}
