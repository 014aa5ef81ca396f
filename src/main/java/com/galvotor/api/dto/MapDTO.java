/*
 * Map definition: data sources, world, bounds, center, zoom, facet and a viewer string.
 */
package com.galvotor.api.dto;

import java.util.List;

public class MapDTO {
    /**
     * Known viewer names to compare against the viewer field using equals.
     */
    public static String VIEWER_MAPWIZE = "mapwize";
    public static String VIEWER_MICELLO = "micello";

    public long id;
    public String displayValue;
    public String updatedOn;
    public List<DataSourceDTO> dataSources;
    public WorldDTO world;
    public BoundsDTO bounds;
    public String viewer;
    public CenterDTO center;
    public int zoom;
    public String facet;
}
