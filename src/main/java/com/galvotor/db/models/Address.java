/*
 * Formats an address row into two display lines joined with ", " through StringUtils.join, and
 * reports it blank when both lines are empty.
 */
package com.galvotor.db.models;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.gen.BaseAddress;

import java.util.ArrayList;
import java.util.List;

public class Address extends BaseAddress {

    public String getAddressLine1() {
        List<String> parts = new ArrayList<String>();
        parts.add(getStreet());
        parts.add(getStreet2());
        return StringUtils.join(parts, ", ");
    }

    /**
     * Joins city, state, postal code and country code, in that order.
     */
    public String getAddressLine2() {
        List<String> parts = new ArrayList<String>();
        parts.add(getCity());
        parts.add(getState());
        parts.add(getPostalCode());
        parts.add(getCountryCode());
        return StringUtils.join(parts, ", ");
    }

    public boolean isBlank() {
        String line1 = getAddressLine1();
        String line2 = getAddressLine2();
        return StringUtils.isEmpty(line1) && StringUtils.isEmpty(line2);
    }

}
