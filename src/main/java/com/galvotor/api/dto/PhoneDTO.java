/*
 * Cell, fax and work numbers for one contact, as strings.
 */
package com.galvotor.api.dto;

public class PhoneDTO {
    public String cellNumber;
    public String faxNumber;
    public String workNumber;
}
