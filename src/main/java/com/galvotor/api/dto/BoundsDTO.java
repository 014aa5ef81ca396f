/*
 * Rectangle bounds as minimum and maximum x and y, plus an SRID value, all doubles.
 */
package com.galvotor.api.dto;

public class BoundsDTO {
    public double srid;
    public double xmin;
    public double ymin;
    public double xmax;
    public double ymax;
}
