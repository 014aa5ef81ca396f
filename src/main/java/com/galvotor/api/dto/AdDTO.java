/*
 * Ad payload: owning exhibitor id, target URI, sponsored post text, its ordered link actions and
 * attached assets, with timestamps kept as strings.
 */
package com.galvotor.api.dto;

import java.util.List;

public class AdDTO {
    public long id;
    public long exhibitorId;
    public String name;
    public String targetUri;
    public String createdOn;
    public String updatedOn;
    public String sponsoredPostContent;
    public List<AdSponsoredPostActionDTO> sponsoredPostActions;
    public List<AssetDTO> assets;
}
