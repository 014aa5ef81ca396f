/*
 * Links an account to a tag id and gives it an ordering position.
 */
package com.galvotor.api.dto;

public class AccountTagDTO {
    public long tagId;
    public int position;
    public String type;
}
