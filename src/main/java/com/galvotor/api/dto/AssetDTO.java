/*
 * Attachment reference: id, download URL and a numeric type id.
 */
package com.galvotor.api.dto;

public class AssetDTO {
    public long id;
    public String attachmentUrl;
    public long typeId;
}
