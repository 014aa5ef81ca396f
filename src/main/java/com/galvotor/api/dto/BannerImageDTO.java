/*
 * One banner image linked back by bannerId; the two constants name the orientation strings used
 * for bannerType.
 */
package com.galvotor.api.dto;

public class BannerImageDTO {

    public static final String PORTRAIT = "portrait";
    public static final String LANDSCAPE = "landscape";
    public long id;
    public long bannerId;
    public String imageUri;
    public String bannerType;
}
