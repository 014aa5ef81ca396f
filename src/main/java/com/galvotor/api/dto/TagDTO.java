/*
 * Tag id with its tag name.
 */
package com.galvotor.api.dto;

public class TagDTO {
    public long id;
    public String tagName;
}
