/*
 * Point-style geometry: a type string plus a list of coordinate doubles.
 */
package com.galvotor.api.dto;

import java.util.List;

public class CenterDTO {
    public String type;
    public List<Double> coordinates;
}
