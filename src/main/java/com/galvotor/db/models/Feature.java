/*
 * Location feature rows: batch writes from FeatureReader, a list of names used when an event is
 * edited, deletes by id, and a one-page location sync.
 */
package com.galvotor.db.models;

import com.galvotor.api.dto.FeatureDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.jobs.SyncLocationsJob;
import com.galvotor.db.models.gen.BaseFeature;
import com.galvotor.db.readers.FeatureReader;

import java.util.ArrayList;
import java.util.List;

public class Feature extends BaseFeature {

    public static void createOrUpdate(DbHelper dbHelper, List<FeatureDTO> featureDTOs) throws Exception {
        FeatureReader reader = new FeatureReader(dbHelper);
        List<DbOperation> dbOperations = reader.parse(featureDTOs);
        dbHelper.batchProcess(dbOperations, "features");
    }

    /**
     * Reads the name column of every features row in cursor order. Any exception is printed and
     * swallowed, so the list may be empty or hold only the names read before the failure.
     */
    public static List<String> getFeatureNames(DbHelper dbHelper) {
        List<String> names = new ArrayList<String>();

        try {
            DbRowSet cursor = dbHelper.query("features", new String[] { "name" }, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                names.add(cursor.getString("name"));
                cursor.moveToNext();
            }
            cursor.cleanup();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return names;
    }

    public static void delete(DbHelper dbHelper, List<Long> deletedLocationIds) throws Exception {
        List<DbOperation> operations = new ArrayList<DbOperation>();
        for (Long deletedLocationId : deletedLocationIds) {
            operations.addAll(getDeleteOperations(deletedLocationId));
        }

        dbHelper.batchProcess(operations, "features");
    }

    /**
     * Removes only the features row, with the id bound as a string; unlike events and exhibitors,
     * no item rows are deleted.
     */
    public static List<DbOperation> getDeleteOperations(Long featureId) {
        List<DbOperation> deleteOperations = new ArrayList<DbOperation>();

        DbOperation operation = DbOperation.newDelete("features");
        operation.setSelection("_id = ?", String.valueOf(featureId));
        deleteOperations.add(operation);
        return deleteOperations;
    }

    /**
     * Fetches only page 1 of SyncLocationsJob, with no paging loop, when the server time compares
     * as 1 against the time stored for that job.
     */
    public static void sync(AppConfig config, String serverTime) throws Exception {
        String zsyncLastUpdatedDate = ZSyncResult.getLastUpdatedRecordTime(config, SyncLocationsJob.class);

        if (DateUtils.compare(serverTime, zsyncLastUpdatedDate) == 1) {
            new SyncLocationsJob(config, 1, zsyncLastUpdatedDate).execute();
        }
    }
}
