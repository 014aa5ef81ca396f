/*
 * Lead contact: user id, first and last name, email, phone and update time.
 */
package com.galvotor.api.dto;

public class LeadDTO {
    public long userId;
    public String firstName;
    public String lastName;
    public String email;
    public String phone;
    public String updatedOn;
}
