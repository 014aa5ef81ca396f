/*
 * Feature record with client ids, assigned accounts, and a meeting capacity next to the current
 * meetings count.
 */
package com.galvotor.api.dto;

import java.util.List;

public class AvailableFeatureDTO {
    public long id;
    public String displayValue;
    public List<String> clientIds;
    public String updatedOn;
    public List<AccountDTO> assignments;
    public int meetingCapacity;
    public int meetingsCount;
}
