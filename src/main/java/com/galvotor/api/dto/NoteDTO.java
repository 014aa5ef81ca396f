/*
 * Note text attached to an item, with its update time.
 */
package com.galvotor.api.dto;

public class NoteDTO {
    public long id;
    public ItemDTO about;
    public String content;
    public String updatedOn;
}
