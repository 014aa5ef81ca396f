/*
 * Collateral entry with media and MIME types, a URI or inline value, a thumbnail, and the item it
 * belongs to.
 */
package com.galvotor.api.dto;

public class CollateralDTO {
    public long id;
    public String type;
    public String name;
    public String mediaType;
    public String mimeType;
    public String uri;
    public String value;
    public String updatedOn;
    public String thumbnail;
    public ItemDTO item;
}
