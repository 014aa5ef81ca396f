/*
 * Message from one item to a list of items, with separate syncState and state strings and
 * timestamps.
 */
package com.galvotor.api.dto;

import java.util.List;

public class MessageDTO {
    public long id;
    public String syncState;
    public String state;
    public ItemDTO from;
    public List<ItemDTO> to;
    public String sentAt;
    public String subject;
    public String content;
    public String updatedOn;
}
