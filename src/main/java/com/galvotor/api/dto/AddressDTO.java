/*
 * Postal address fields, keeping both country name and country code as strings.
 */
package com.galvotor.api.dto;

public class AddressDTO {
    public String street;
    public String street2;
    public String city;
    public String state;
    public String postalCode;
    public String countryName;
    public String countryCode;
}
