/*
 * A survey's targets for one conference are written by having the reader turn the DTOs into
 * operations tied to the given survey and conference ids, then running them in one batch.
 */
package com.galvotor.db.models;

import com.galvotor.api.dto.SurveyTargetDTO;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.models.gen.BaseSurveyTarget;
import com.galvotor.db.readers.SurveyTargetReader;

import java.util.List;

public class SurveyTarget extends BaseSurveyTarget {

    public static void createOrUpdate(final DbHelper dbHelper, final long surveyId, final int conferenceId, final List<SurveyTargetDTO> surveyTargetDTOs) throws Exception {
        final SurveyTargetReader reader = new SurveyTargetReader(dbHelper);
        final List<DbOperation> ops = reader.parse(surveyId, conferenceId, surveyTargetDTOs);
        dbHelper.batchProcess(ops);
    }
}
