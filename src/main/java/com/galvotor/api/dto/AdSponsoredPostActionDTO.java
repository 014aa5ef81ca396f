/*
 * One labelled link action of a sponsored post, ordered by position.
 */
package com.galvotor.api.dto;

public class AdSponsoredPostActionDTO {
    public long id;
    public String targetUri;
    public int position;
    public String label;
}
