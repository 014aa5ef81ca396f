/*
 * Location reference with id, name and type string.
 */
package com.galvotor.api.dto;

public class LocationDTO {
    public long id;
    public String name;
    public String type;
}
