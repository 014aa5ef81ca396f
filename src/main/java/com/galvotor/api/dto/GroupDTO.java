/*
 * Named group with a color string and an ordering position.
 */
package com.galvotor.api.dto;

public class GroupDTO {
    public long id;
    public String name;
    public String color;
    public int position;
}
