/*
 * Feed post with a type, creator, owner, the item it is about, content, image and like count.
 */
package com.galvotor.api.dto;

public class PostDTO {
    /**
     * Known values for the type field; compare with equals, because type is a plain string.
     */
    public static final String TYPE_NOTE = "note";
    public static final String TYPE_COMMENT = "comment";
    public static final String TYPE_TWITTER = "twitter";
    public static final String TYPE_STATUS = "status";
    public static final String TYPE_TOPIC = "topic";
    public static final String TYPE_SPONSORED = "sponsored";

    public long id;
    public long parentId;
    public String type;
    public ItemDTO creator;
    public ItemDTO owner;
    public String displayValue;
    public String content;
    public String imageUri;
    public String updatedOn;
    public String createdOn;
    public ItemDTO about;
    public int likeCount;
}
