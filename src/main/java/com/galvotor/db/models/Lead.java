/*
 * Holds ORDER BY choices for lead lists and hands lead DTOs with a sourceId to LeadReader. The
 * resulting operations run in one batch with "users" as the table argument; exceptions propagate.
 */
package com.galvotor.db.models;

import com.galvotor.api.dto.LeadDTO;
import com.galvotor.db.DbHelper;
import com.galvotor.db.models.gen.BaseLead;
import com.galvotor.db.readers.LeadReader;

import java.util.ArrayList;
import java.util.List;

public class Lead extends BaseLead {

    public static final ArrayList<String> SORT_OPTIONS;
    static {
        SORT_OPTIONS = new ArrayList<String>();
        SORT_OPTIONS.add("UPPER(users.first_name) ASC");
        SORT_OPTIONS.add("UPPER(users.last_name) ASC");
        // The IS NULL term is false for present values and true for nulls, so ascending order
        // places leads without an organization after all the others.
        SORT_OPTIONS.add("UPPER(users.organization) IS NULL, UPPER(users.organization) ASC, UPPER(users.last_name) ASC");
        SORT_OPTIONS.add("items.updated_on DESC, UPPER(users.last_name) ASC");
        SORT_OPTIONS.add("UPPER(addresses.state) IS NULL, UPPER(addresses.state) ASC, UPPER(users.last_name) ASC");
        SORT_OPTIONS.add("UPPER(addresses.country_code) IS NULL, UPPER(addresses.country_code) ASC, UPPER(users.last_name) ASC");
        SORT_OPTIONS.add("leads.updated_on DESC, UPPER(users.last_name) ASC");
    }

    public static void createOrUpdate(DbHelper dbHelper, List<LeadDTO> dtoList, Long sourceId) throws Exception {
        dbHelper.batchProcess(new LeadReader(dbHelper, sourceId).parse(dtoList), "users");
    }

    public static void createOrUpdate(DbHelper dbHelper, LeadDTO dto, Long sourceId) throws Exception {
        dbHelper.batchProcess(new LeadReader(dbHelper, sourceId).parse(dto), "users");
    }
}
