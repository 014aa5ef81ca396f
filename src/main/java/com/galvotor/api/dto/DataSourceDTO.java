/*
 * Map data source descriptor. The type string decides how the source is treated, and settings
 * supplies an optional path template. hasFeatures, isMicello and isMapwize compare type exactly
 * and case-sensitively, so any other spelling counts as false.
 */
package com.galvotor.api.dto;

import com.galvotor.api.utils.StringUtils;

public class DataSourceDTO {
    public long id;
    public String name;
    public String type;
    public boolean visible;
    public int zIndex;
    public DataSourceSettingsDTO settings;
    public String featuresJson;

    /**
     * True for six specific type strings only; type must be non-null because equals is called on
     * it.
     */
    public boolean hasFeatures() {
        return type.equals("DataSources::GalvotorFeature") ||
                type.equals("DataSources::GalvotorEvent") ||
                type.equals("DataSources::GalvotorExhibitor") ||
                type.equals("DataSources::GalvotorPoster") ||
                type.equals("DataSources::Mapwize") ||
                type.equals("DataSources::Micello");
    }

    /**
     * Defaults to /map_feature/ plus id. A non-empty settings.template replaces that, with every
     * {id} swapped for the id. For example, id 42 with template /x/{id}/y gives /x/42/y, while no
     * template gives /map_feature/42.
     */
    public String getPath(){
        String templated = "/map_feature/" + this.id;
        if(!StringUtils.isEmpty(this.settings.template)){
            templated = this.settings.template.replace("{id}", String.valueOf(this.id));
        }

        return templated;
    }

    public boolean isMicello() {
        return type.equals("DataSources::Micello");
    }

    public boolean isMapwize() {
        return type.equals("DataSources::Mapwize");
    }
}
