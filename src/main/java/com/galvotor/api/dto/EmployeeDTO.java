/*
 * Employment details for an id: organization and position strings.
 */
package com.galvotor.api.dto;

public class EmployeeDTO {
    public long id;
    public String organization;
    public String position;
}
