/*
 * Comment with path and parent fields, author id, status, content, and the item it is about.
 */
package com.galvotor.api.dto;

public class CommentDTO {
    public long id;
    public String path;
    public long parentId;
    public String parent;
    public long authorId;
    public String subject;
    public String status;
    public ItemDTO about;
    public String content;
    public String updatedOn;
}
