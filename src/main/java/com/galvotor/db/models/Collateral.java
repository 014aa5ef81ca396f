/*
 * Collateral rows are written, deleted and synced here, and several constants describe them. Type
 * keys map to plural display labels, and two ORDER BY clauses are kept for listing. After every
 * create or delete batch, change notifications go out for the users, events, exhibitors and
 * posters tables. Sync is skipped for anonymous sessions, and otherwise it pages until a page is
 * empty or a page cap is reached.
 */
package com.galvotor.db.models;

import com.galvotor.api.dto.CollateralDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.jobs.SyncCollateralJob;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.models.gen.BaseCollateral;
import com.galvotor.db.readers.CollateralReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Collateral extends BaseCollateral
{

    private static final String TAG = "Collateral";

    public static final String COLLATERAL_TYPE_LINK = "link";
    public static final String COLLATERAL_TYPE_RAW = "raw";
    public static final String COLLATERAL_TYPE_IFRAME = "iframe";
    public static final String COLLATERAL_TYPE_FLASH = "flash";
    public static final String COLLATERAL_TYPE_AUDIO = "audio";
    public static final String COLLATERAL_TYPE_SONIC = "sonic_foundry";
    public static final String COLLATERAL_TYPE_FLICKR = "flickr";
    public static final String COLLATERAL_TYPE_YOUTUBE = "youtube";
    public static final String COLLATERAL_TYPE_DOCUMENT = "document";
    public static final String COLLATERAL_TYPE_IMAGE = "image";
    public static final String COLLATERAL_TYPE_VIDEO = "video";

    /**
     * ORDER BY fragments. The first orders by owner type, then item display value, then name,
     * using UPPER for case-insensitive order, and it refers to the items table, so the query must
     * include it. The second orders by type alone.
     */
    public static final List<String> SORT_OPTIONS = new ArrayList<String>();
    /**
     * Maps each type key to its plural label. Being a HashMap, its iteration order is not the
     * insertion order below. Both collections are public and mutable and are filled once when the
     * class loads.
     */
    public static final HashMap<String, String> TYPES = new HashMap<String, String>();

    static {
        TYPES.put(COLLATERAL_TYPE_LINK, "Links");
        TYPES.put(COLLATERAL_TYPE_RAW, "Data");
        TYPES.put(COLLATERAL_TYPE_IFRAME, "IFrames");
        TYPES.put(COLLATERAL_TYPE_FLASH, "Flashes");
        TYPES.put(COLLATERAL_TYPE_AUDIO, "Audio");
        TYPES.put(COLLATERAL_TYPE_SONIC, "Sonic Foundry");
        TYPES.put(COLLATERAL_TYPE_FLICKR, "Flickr");
        TYPES.put(COLLATERAL_TYPE_YOUTUBE, "YouTube Videos");
        TYPES.put(COLLATERAL_TYPE_DOCUMENT, "Documents");
        TYPES.put(COLLATERAL_TYPE_IMAGE, "Images");
        TYPES.put(COLLATERAL_TYPE_VIDEO, "Videos");

        SORT_OPTIONS.add("collateral.owner_type_id ASC, " +
                "UPPER(items.display_value) ASC, " +
                "UPPER(collateral.name) ASC");
        SORT_OPTIONS.add("UPPER(collateral.type) ASC");
    }

    //
    // Static methods
    //

    public static void createOrUpdate(DbHelper dbHelper, List<CollateralDTO> dtos) throws Exception
    {
        CollateralReader reader = new CollateralReader(dbHelper);
        List<DbOperation> operations = reader.parse(dtos);

        // Notifications are sent after the batch, so anything reacting to them sees the rows
        // already written.
        batchProcess(dbHelper, operations);
        notifyDependentTables(dbHelper);
    }

    public static void delete(DbHelper dbHelper, List<Long> recordIds) throws Exception
    {
        List<DbOperation> operations = new ArrayList<DbOperation>();

        for ( Long id : recordIds ) {
            operations.addAll(getDeleteOperations(id));
        }

        batchProcess(dbHelper, operations);
        notifyDependentTables(dbHelper);
    }

    /**
     * Signals a change on these four tables even though only collateral rows are changed by the
     * callers.
     */
    public static void notifyDependentTables(DbHelper dbHelper)
    {
        dbHelper.notifyChange("users", "events", "exhibitors", "posters");
    }

    /**
     * Holds one delete on collateral matched by _id.
     */
    public static List<DbOperation> getDeleteOperations(Long id)
    {
        List<DbOperation> operations = new ArrayList<DbOperation>();

        DbOperation op = DbOperation.newDelete("collateral");
        op.setSelection("_id = ?", id);
        operations.add(op);

        return operations;
    }

    /**
     * Anonymous sessions never sync collateral. Otherwise, a newer remote time starts a paged sync
     * capped at 5 pages.
     */
    public static void sync(AppConfig appConfig, String remoteTime) throws Exception
    {
        if ( !appConfig.getSession().isAnonymousUser() ) {
            String lastUpdatedAt = ZSyncResult.getLastUpdatedRecordTime(appConfig, SyncCollateralJob.class);

            if ( DateUtils.compare(remoteTime, lastUpdatedAt) == 1 ) {
                sync(appConfig, 5);
            }
        }
    }

    /**
     * Reads lastUpdatedAt itself, so it can be called directly with any cap. A maxPages of 0 or
     * less runs no job; otherwise it stops after the first page that downloads nothing.
     */
    public static void sync(AppConfig appConfig, int maxPages) throws Exception
    {
        String lastUpdatedAt = ZSyncResult.getLastUpdatedRecordTime(appConfig, SyncCollateralJob.class);

        // Run the job until either empty result or max page count reached
        int page = 1;
        while ( page <= maxPages ) {
            SyncJob job = new SyncCollateralJob(appConfig, page, lastUpdatedAt);
            job.execute();
            page++;

            // If there were no records in this page then return; we've completed the sync.
            if ( job.getDownloadCount() <= 0 ) {
                return;
            }
        }
    }

}
