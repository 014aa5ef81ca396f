/*
 * One feed entry; the published time stays an unparsed string.
 */
package com.galvotor.api.dto;

public class FeedEntryDTO {
    public String title;
    public String uri;
    public String summary;
    public String content;
    public String published;
}
