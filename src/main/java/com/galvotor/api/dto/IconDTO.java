/*
 * Icon reference: id and image URI.
 */
package com.galvotor.api.dto;

public class IconDTO {
    public long id;
    public String uri;
}
