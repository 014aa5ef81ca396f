/*
 * Survey responses are stored, removed and pulled from the server in pages. The single-item
 * overloads wrap their argument in a one-element list and delegate to the list versions, so every
 * write goes through the reader or getDeleteOperations and then one batchProcess call. sync reads
 * the last recorded sync time. Only when the server timestamp is newer does it fetch up to two
 * pages of changes since that time, stopping early when a page downloads nothing.
 */
package com.galvotor.db.models;

import com.galvotor.api.dto.SurveyResponseDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.jobs.SyncSurveyResponsesJob;
import com.galvotor.db.models.gen.BaseSurveyResponse;
import com.galvotor.db.readers.SurveyResponseReader;

import java.util.ArrayList;
import java.util.List;

public class SurveyResponse extends BaseSurveyResponse {

    public static void createOrUpdate(final DbHelper dbHelper, final List<SurveyResponseDTO> surveyResponseDTOs) throws Exception {
        final SurveyResponseReader reader = new SurveyResponseReader(dbHelper);
        final List<DbOperation> ops = reader.parse(surveyResponseDTOs);
        batchProcess(dbHelper, ops);
    }

    public static void createOrUpdate(final DbHelper dbHelper, final SurveyResponseDTO surveyResponseDTO) throws Exception {
        final List<SurveyResponseDTO> surveyResponseDTOs = new ArrayList<>();
        surveyResponseDTOs.add(surveyResponseDTO);
        createOrUpdate(dbHelper, surveyResponseDTOs);
    }

    public static void delete(final DbHelper dbHelper, final List<Long> ids) throws Exception {
        final List<DbOperation> ops = new ArrayList<>();
        for (final Long id : ids) {
            ops.addAll(getDeleteOperations(id));
        }
        batchProcess(dbHelper, ops);
    }

    /**
     * The value is matched against survey_responses._id by the delete operation built below.
     */
    public static void delete(final DbHelper dbHelper, long surveyId) throws  Exception {
        final List<Long> ids = new ArrayList<>();
        ids.add(surveyId);
        delete(dbHelper, ids);
    }

    public static List<DbOperation> getDeleteOperations(final Long id) {
        final List<DbOperation> ops = new ArrayList<>();

        final DbOperation surveyOp = DbOperation.newDelete("survey_responses");
        // The selection qualifies the column with the table name and binds the Long itself rather
        // than its string form.
        surveyOp.setSelection("survey_responses._id = ?", id);
        ops.add(surveyOp);

        return ops;
    }

    public static void sync(final AppConfig appConfig, final String newTimeStampString) throws Exception {
        final String oldTimeStampString = ZSyncResult.getLastUpdatedRecordTime(appConfig, SyncSurveyResponsesJob.class);

        final int compare = DateUtils.compare(newTimeStampString, oldTimeStampString);

        // Only a result of 1 triggers a download; any other result from DateUtils.compare leaves
        // the stored responses as they are.
        if(compare == 1) {
            //we do max of 2 pages when it's an incremental update
            for(int page = 1; page <= 2; page++) {
                // The old timestamp is handed to each page's job, and pages are numbered from 1.
                SyncJob job = new SyncSurveyResponsesJob(appConfig, page, oldTimeStampString);
                job.execute();

                // An empty page ends the loop early: if page 1 downloads 0 records, page 2 is
                // never requested.
                if(job.getDownloadCount() <= 0) {
                    break;
                }
            }
        }
    }
}
