/*
 * Turns SponsorshipDTO lists into database operations through SponsorshipReader and applies them
 * in one batch.
 */
package com.galvotor.db.models;

import com.galvotor.api.dto.SponsorshipDTO;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.models.gen.BaseSponsorship;
import com.galvotor.db.readers.SponsorshipReader;

import java.util.List;

public class Sponsorship extends BaseSponsorship {

    public static void createOrUpdate(DbHelper dbHelper, List<SponsorshipDTO> records) throws Exception {
        SponsorshipReader sponsorshipReader = new SponsorshipReader(dbHelper);
        List<DbOperation> operations = sponsorshipReader.parse(records);

        // Unlike the other models, no table name is passed to batchProcess.
        dbHelper.batchProcess(operations);
    }

}
