/*
 * Sponsorship level with a name and an ordering position.
 */
package com.galvotor.api.dto;

public class SponsorshipDTO {
    public long id;
    public String name;
    public int position;
}
