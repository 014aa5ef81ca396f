/*
 * Per-source settings: key, venue and map ids, tile size, a path template containing an {id}
 * placeholder, and navigation options whose JSON names are set explicitly for Gson.
 */
package com.galvotor.api.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataSourceSettingsDTO {
    public String key;
    public String venueId;
    public long mapId;
    public String tileSize;

    public String template;

    @SerializedName("enhancedNav")
    public boolean enhancedNav;

    @SerializedName("navOptions")
    public List<String> navOptions;

}
