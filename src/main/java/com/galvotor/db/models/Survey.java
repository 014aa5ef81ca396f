/*
 * Survey model helpers turn server survey data into batched database operations and decide when to
 * pull fresh survey data. Survey DTOs go to a reader that produces operations, and those run in
 * one batch. Deletion builds one delete per id on the surveys table. sync compares the server
 * timestamp with the last recorded sync time, and only when it is newer does it run the survey job
 * followed by the conference survey targets job.
 */
package com.galvotor.db.models;

import com.galvotor.api.dto.SurveyDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.jobs.SyncConferenceSurveyTargetsJob;
import com.galvotor.db.jobs.SyncSurveysJob;
import com.galvotor.db.models.gen.BaseSurvey;
import com.galvotor.db.readers.SurveyReader;

import java.util.ArrayList;
import java.util.List;

public class Survey extends BaseSurvey {

    public static void recreate(final DbHelper dbHelper, final List<SurveyDTO> surveyDTOs) throws Exception {
        final SurveyReader reader = new SurveyReader(dbHelper);
        final List<DbOperation> ops = reader.parse(surveyDTOs);
        dbHelper.batchProcess(ops);
    }

    public static void delete(final DbHelper dbHelper, final List<Long> ids) throws Exception {
        final List<DbOperation> ops = new ArrayList<>();
        for (final Long id : ids) {
            ops.addAll(getDeleteOperations(id));
        }
        // The table name is passed along with the operations here, while recreate calls the
        // single-argument batchProcess.
        dbHelper.batchProcess(ops, "surveys");
    }

    public static List<DbOperation> getDeleteOperations(final Long id) {
        final List<DbOperation> ops = new ArrayList<>();

        final DbOperation surveyOp = DbOperation.newDelete("surveys");
        // The id is bound as its string form against the plain _id column.
        surveyOp.setSelection("_id = ?", String.valueOf(id));
        ops.add(surveyOp);

        return ops;
    }

    public static void sync(final AppConfig appConfig, final String newTimeStampString) throws Exception {
        final String oldTimeStampString = ZSyncResult.getLastUpdatedRecordTime(appConfig, SyncSurveysJob.class);

        final int compare = DateUtils.compare(newTimeStampString, oldTimeStampString);
        // 1: the new timestamp is after the last synced one
        if(compare == 1) {
            // Targets are fetched only after the survey job has returned.
            new SyncSurveysJob(appConfig).execute();
            new SyncConferenceSurveyTargetsJob(appConfig).execute();
        }
    }
}
