/*
 * A user's web presence: site, email, blog, social and feed links, each kept as a string.
 */
package com.galvotor.api.dto;

public class WebLinksDTO {
    public String website;
    public String email;
    public String blog;
    public String facebook;
    public String twitter;
    public String linkedin;
    public String rss;
}
