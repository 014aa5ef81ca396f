/*
 * Tag id paired with a purpose string.
 */
package com.galvotor.api.dto;

public class TagWithPurposeDTO {
    public long id;
    public String purpose;
}
