/*
 * Gson shape of a track: id, name, label, color string and position.
 */
package com.galvotor.api.dto;

public class TrackDTO {
    public long id;
    public String name;
    public String label;
    public String color;
    public int position;
}
