/*
 * Feed with title, URI, stylesheet and its list of entries.
 */
package com.galvotor.api.dto;

import java.util.List;

public class FeedDTO {
    public String title;
    public String uri;
    public String stylesheet;
    public List<FeedEntryDTO> entries;
}
