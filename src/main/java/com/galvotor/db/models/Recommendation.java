/*
 * Recommendation storage and sync. RecommendationReader turns DTOs into operations that run in one
 * batch naming both the recommendations and users tables. A reason's display text is pulled from
 * its JSON, and sync runs a single SyncRecommendationsJob when the new timestamp compares as
 * later.
 */
package com.galvotor.db.models;

import com.galvotor.api.dto.RecommendationDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.jobs.SyncRecommendationsJob;
import com.galvotor.db.models.gen.BaseRecommendation;
import com.galvotor.db.readers.RecommendationReader;

import java.util.List;

public class Recommendation extends BaseRecommendation {

    public static void createOrUpdate(DbHelper dbHelper, List<RecommendationDTO> records) throws Exception {
        RecommendationReader recommendationReader = new RecommendationReader(dbHelper);
        List<DbOperation> operations = recommendationReader.parse(records);

        // Both table names go to batchProcess, unlike the single-table batches of the other
        // models.
        dbHelper.batchProcess(operations, "recommendations", "users");
    }

    public static String getReasonDisplayValue(String reasonJson) {
        String reasonDisplayValue = null;

        // Empty or null JSON returns null without parsing. A parse failure is ignored and also
        // returns null, so callers must handle null.
        if (!StringUtils.isEmpty(reasonJson)) {
            try {
                // Reads the "display_value" key through Item.getValueForCustomData.
                reasonDisplayValue = Item.getValueForCustomData("display_value", reasonJson);
            } catch (Exception e) {
                // no-op
            }
        }

        return reasonDisplayValue;
    }

    public static void sync(AppConfig appConfig, String newSyncTimestamp) throws Exception {
        SyncJob syncJob;
        String lastUpdatedOn = ZSyncResult.getLastUpdatedRecordTime(appConfig, SyncRecommendationsJob.class);

        // A single job run: no paging loop as in the note or post sync.
        if (DateUtils.compare(newSyncTimestamp, lastUpdatedOn) == 1) {
            syncJob = new SyncRecommendationsJob(appConfig, 1, lastUpdatedOn);
            syncJob.execute();
        }
    }
}
