/*
 * Poster storage and sync. PosterReader turns PosterDTO lists into one batch on "posters", and
 * getDeleteOperations removes a poster together with its poster_groups rows and item data. Two
 * sync paths exist, each gated by its own last recorded update time: sync pages through
 * SyncPostersJob up to ten times, while syncMyPosters runs SyncMyPostersFromNetworkJob once.
 * findByFeatureClientId fetches a poster by its feature client id with the default projection.
 */
package com.galvotor.db.models;

import com.galvotor.api.dto.PosterDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.jobs.SyncMyPostersFromNetworkJob;
import com.galvotor.db.jobs.SyncPostersJob;
import com.galvotor.db.models.gen.BasePoster;
import com.galvotor.db.readers.PosterReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Poster extends BasePoster {
    /**
     * Six order-by clauses picked by index. Sorting first on "IS NULL" places posters that have
     * group names or an institution ahead of those that don't, and the last option puts the most
     * recently updated items first.
     */
    public static final ArrayList<String> SORT_OPTIONS = new ArrayList<>();

    static {
        SORT_OPTIONS.add("UPPER(items.display_value) ASC");
        SORT_OPTIONS.add("posters.group_names IS NULL, UPPER(posters.group_names) ASC");
        SORT_OPTIONS.add("posters.institution IS NULL, UPPER(posters.institution) ASC");
        SORT_OPTIONS.add("UPPER(posters.institution) ASC, UPPER(posters.location) ASC");
        SORT_OPTIONS.add("UPPER(posters.location) ASC");
        SORT_OPTIONS.add("items.updated_on DESC, UPPER(items.display_value) ASC");
    }

    public static void createOrUpdate(DbHelper dbHelper, PosterDTO record) throws Exception {
        // Wraps one record in a list so it takes the bulk reader and batch path.
        List<PosterDTO> records = new ArrayList<>();
        records.add(record);
        createOrUpdate(dbHelper, records);
    }

    public static Poster findByFeatureClientId(DbHelper dbHelper, String featureClientId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("feature_client_id", featureClientId);

        return findByParams(dbHelper, PROJECTION, params);
    }

    public static void createOrUpdate(DbHelper dbHelper, List<PosterDTO> records) throws Exception {
        PosterReader posterReader = new PosterReader(dbHelper);
        List<DbOperation> operations = posterReader.parse(records);
        dbHelper.batchProcess(operations, "posters");
    }

    public static void delete(DbHelper dbHelper, List<Long> ids) throws Exception {
        List<DbOperation> operations = new ArrayList<>();

        // All ids feed one operation list, so every delete runs as a single batch.
        for (Long id: ids) {
            operations.addAll(getDeleteOperations(id));
        }

        dbHelper.batchProcess(operations, "posters");
    }

    public static List<DbOperation> getDeleteOperations(Long id) {
        List<DbOperation> operations = new ArrayList<>();

        DbOperation delete = DbOperation.newDelete("posters");
        delete.setSelection("posters._id = ?", id);
        operations.add(delete);

        // Group membership rows for the poster are deleted alongside the poster row, matched by
        // poster_id.
        delete = DbOperation.newDelete("poster_groups");
        delete.setSelection("poster_groups.poster_id = ?", id);
        operations.add(delete);

        // The item operations for the same id are built by Item.getDeleteOperations with the
        // constant 7.
        operations.addAll(Item.getDeleteOperations(id, 7));

        return operations;
    }

    public static void sync(AppConfig appConfig, String newSyncTimestamp) throws Exception {
        SyncJob syncJob;
        String lastUpdatedOn = ZSyncResult.getLastUpdatedRecordTime(appConfig, SyncPostersJob.class);

        if (DateUtils.compare(newSyncTimestamp, lastUpdatedOn) == 1) {
            // Runs at most ten jobs with the counter 1 to 10 and the same lastUpdatedOn. It stops
            // after the first job with no downloads; for example, downloads of 50 then 0 mean two
            // jobs run.
            for (int i = 1; i <= 10; i++) {
                syncJob = new SyncPostersJob(appConfig, i, lastUpdatedOn);
                syncJob.execute();

                if (syncJob.getDownloadCount() <= 0) {
                    break;
                }
            }
        }
    }

    public static void syncMyPosters(AppConfig appConfig, String newSyncTimestamp) throws Exception {
        // The last update time is read for SyncMyPostersFromNetworkJob, not SyncPostersJob, so
        // each path tracks its own timestamp.
        String lastUpdatedOn = ZSyncResult.getLastUpdatedRecordTime(appConfig, SyncMyPostersFromNetworkJob.class);

        if (DateUtils.compare(newSyncTimestamp, lastUpdatedOn) == 1) {
            new SyncMyPostersFromNetworkJob(appConfig).execute();
        }
    }

}
