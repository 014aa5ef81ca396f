/*
 * Generic item reference embedded by several DTOs here: id, type, URIs and display text.
 */
package com.galvotor.api.dto;

public class ItemDTO {
    public long id;
    public String type;
    public String updatedOn;
    public String iconUri;
    public String uri;
    public String displayValue;
}
