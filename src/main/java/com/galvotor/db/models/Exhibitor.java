/*
 * Exhibitor model with lists of SQL sort clauses, batch writes and deletes of exhibitor rows, and
 * three network syncs. The createOrUpdate paths parse DTOs with ExhibitorReader and apply the
 * operations through the inherited batchProcess helper. Each sync method compares the server time
 * with the last-updated time stored for its own job class and runs the job only when
 * DateUtils.compare returns exactly 1. dto rebuilds the server DTO from the stored JSON.
 */
package com.galvotor.db.models;

import com.galvotor.api.NetworkModule;
import com.galvotor.api.dto.ExhibitorDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.jobs.SyncExhibitorsJob;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.jobs.SyncMyExhibitorsFromNetworkJob;
import com.galvotor.db.jobs.SyncMyExhibitorsJob;
import com.galvotor.db.models.gen.BaseExhibitor;
import com.galvotor.db.readers.ExhibitorReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Exhibitor extends BaseExhibitor {
    private static final String TAG = Exhibitor.class.getSimpleName();

    /**
     * ORDER BY clauses by index: 0 sorts by sort value, 1 by booth with booth-less exhibitors
     * last, and 2 puts the most recently updated first.
     */
    public static final ArrayList<String> SORT_OPTIONS = new ArrayList<>();
    static {
        SORT_OPTIONS.add("UPPER(items.sort_value) ASC");
        SORT_OPTIONS.add("UPPER(exhibitors.booth) IS NULL, exhibitors.booth ASC, UPPER(items.sort_value) ASC");
        SORT_OPTIONS.add("items.updated_on DESC, UPPER(items.sort_value) ASC");
    }

    /**
     * Static blocks run in textual order, so SORT_OPTIONS is already filled when it is copied
     * here. Recommendation weight goes last, at index 3, so the shared indexes stay the same.
     */
    public static final ArrayList<String> RECOMMENDATION_SORT_OPTIONS = new ArrayList<>();
    static {
        RECOMMENDATION_SORT_OPTIONS.addAll(SORT_OPTIONS);
        RECOMMENDATION_SORT_OPTIONS.add("recommendations.weight ASC, UPPER(items.sort_value) ASC");
    }

    /**
     * Sponsorship position goes first and moves every shared option up by one: index 1 here is
     * index 0 of SORT_OPTIONS.
     */
    public static final ArrayList<String> SPONSOR_SORT_OPTIONS = new ArrayList<>();
    static {
        SPONSOR_SORT_OPTIONS.add("sponsorships.position ASC, UPPER(items.sort_value) ASC");
        SPONSOR_SORT_OPTIONS.addAll(SORT_OPTIONS);
    }

    /**
     * The sponsor list plus recommendation weight at index 4.
     */
    public static final ArrayList<String> RECOMMENDATION_SPONSOR_SORT_OPTIONS = new ArrayList<>();
    static {
        RECOMMENDATION_SPONSOR_SORT_OPTIONS.addAll(SPONSOR_SORT_OPTIONS);
        RECOMMENDATION_SPONSOR_SORT_OPTIONS.add("recommendations.weight ASC, UPPER(items.sort_value) ASC");
    }

    private Address address;
    private Phone phone;

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public Phone getPhone() {
        return phone;
    }

    public void setPhone(Phone phone) {
        this.phone = phone;
    }

    public static void createOrUpdate(DbHelper dbHelper, List<ExhibitorDTO> exhibitorDTOs) throws Exception {
        ExhibitorReader reader = new ExhibitorReader(dbHelper);
        List<DbOperation> dbOperations = reader.parse(exhibitorDTOs);
        batchProcess(dbHelper, dbOperations);
    }

    /**
     * Differs from createOrUpdate only in calling parseMyExhibitors instead of parse.
     */
    public static void createOrUpdateMyExhibitors(DbHelper dbHelper, List<ExhibitorDTO> exhibitorDTOs) throws Exception {
        ExhibitorReader reader = new ExhibitorReader(dbHelper);
        List<DbOperation> dbOperations = reader.parseMyExhibitors(exhibitorDTOs);

        batchProcess(dbHelper, dbOperations);
    }

    public static void createOrUpdate(DbHelper dbHelper, ExhibitorDTO exhibitorDTO) throws Exception {
        List<ExhibitorDTO> dtos = new ArrayList<ExhibitorDTO>();
        dtos.add(exhibitorDTO);

        Exhibitor.createOrUpdate(dbHelper, dtos);
    }

    /**
     * Skips the database call when the id list produces no operations.
     */
    public static void delete(DbHelper dbHelper, List<Long> deletedExhibitorIds) throws Exception {
        List<DbOperation> operations = new ArrayList<DbOperation>();
        for (Long exhibitorId : deletedExhibitorIds) {
            operations.addAll(getDeleteOperations(exhibitorId));
        }

        if (!operations.isEmpty()) {
            dbHelper.batchProcess(operations, "exhibitors");
        }
    }

    /**
     * Removes the exhibitors row, then the item rows that Item.getDeleteOperations returns for the
     * same id with type id 3.
     */
    public static List<DbOperation> getDeleteOperations(Long exhibitorId) {
        List<DbOperation> deleteOperations = new ArrayList<DbOperation>();

        DbOperation operation = DbOperation.newDelete("exhibitors");
        operation.setSelection("_id = ?", exhibitorId);
        deleteOperations.add(operation);
        deleteOperations.addAll(Item.getDeleteOperations(exhibitorId, 3));

        return deleteOperations;
    }

    /**
     * SyncExhibitorsJob runs pages 1 to 10 and stops early after a page that downloads nothing.
     */
    public static void sync(AppConfig config, String serverTime) throws Exception {
        String zsyncLastUpdatedDate = ZSyncResult.getLastUpdatedRecordTime(config, SyncExhibitorsJob.class);

        if (DateUtils.compare(serverTime, zsyncLastUpdatedDate) == 1) {
            int page = 1;
            while (page <= 10) {
                SyncJob syncJob = new SyncExhibitorsJob(config, page, zsyncLastUpdatedDate);
                syncJob.execute();

                if (syncJob.getDownloadCount() <= 0) break;

                page += 1;
            }
        }
    }

    /**
     * Runs SyncMyExhibitorsFromNetworkJob once, gated on the time stored for that job.
     */
    public static void syncMyFollowingExhibitors(AppConfig config, String serverTime) throws Exception {
        String zsyncLastUpdatedDate = ZSyncResult.getLastUpdatedRecordTime(config, SyncMyExhibitorsFromNetworkJob.class);

        if (DateUtils.compare(serverTime, zsyncLastUpdatedDate) == 1) {
            new SyncMyExhibitorsFromNetworkJob(config).execute();
        }
    }

    /**
     * Same gate keyed to SyncMyExhibitorsJob, so the two my-exhibitor syncs track separate times.
     */
    public static void syncMyExhibitors(AppConfig config, String serverTime) throws Exception {
        String zsyncLastUpdatedDate = ZSyncResult.getLastUpdatedRecordTime(config, SyncMyExhibitorsJob.class);

        if (DateUtils.compare(serverTime, zsyncLastUpdatedDate) == 1) {
            new SyncMyExhibitorsJob(config).execute();
        }
    }

    /**
     * Deserializes the stored json field with the shared Gson instance and builds a fresh DTO on
     * every call.
     */
    public ExhibitorDTO dto() {
        return NetworkModule.Companion.getGSON().fromJson(json, ExhibitorDTO.class);
    }

    public static Exhibitor findByFeatureClientId(DbHelper dbHelper, String featureClientId) {
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("feature_client_id", featureClientId);
        return findByParams(dbHelper, PROJECTION, params);
    }
}
