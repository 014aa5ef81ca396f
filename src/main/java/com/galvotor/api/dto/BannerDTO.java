/*
 * Weighted banner with a title, a target URI and its image variants.
 */
package com.galvotor.api.dto;

import java.util.List;

public class BannerDTO {
    public long id;
    public String title;
    public String targetUri;
    public int weight;
    public List<BannerImageDTO> bannerImages;
}
