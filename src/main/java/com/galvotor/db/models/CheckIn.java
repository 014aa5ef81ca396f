/*
 * Check-in records are written, deleted and synced here. Single-item overloads wrap their argument
 * in a one-element list and delegate to the list versions, so each path ends in one batchProcess
 * call. Deleting a check-in also queues the item delete operations for content type 15 under the
 * same id. Sync pulls up to two pages and stops early when a page comes back empty.
 */
package com.galvotor.db.models;

import com.galvotor.api.dto.CheckInDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.jobs.SyncCheckInsJob;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.models.gen.BaseCheckIn;
import com.galvotor.db.readers.CheckInReader;

import java.util.ArrayList;
import java.util.List;

public class CheckIn extends BaseCheckIn
{

    //
    // Static methods
    //
    
    public static void createOrUpdate(DbHelper dbHelper, List<CheckInDTO> dtos) throws Exception
    {
        // The reader builds the insert or update operations, and they run together as one batch.
        CheckInReader reader = new CheckInReader(dbHelper);
        List<DbOperation> operations = reader.parse(dtos);

        batchProcess(dbHelper, operations);
    }

    public static void createOrUpdate(DbHelper dbHelper, CheckInDTO dto) throws Exception
    {
        List<CheckInDTO> dtos = new ArrayList<CheckInDTO>();
        dtos.add(dto);
        createOrUpdate(dbHelper, dtos);
    }
    
    public static void delete(DbHelper dbHelper, List<Long> recordIds) throws Exception
    {
        List<DbOperation> operations = new ArrayList<DbOperation>();

        for ( Long id : recordIds ) {
            operations.addAll(getDeleteOperations(id));
        }

        batchProcess(dbHelper, operations);
    }

    public static void delete(DbHelper dbHelper, long recordId) throws Exception
    {
        List<Long> ids = new ArrayList<Long>();
        ids.add(recordId);
        delete(dbHelper, ids);
    }

    /**
     * The check_ins delete comes first in the list, followed by whatever Item returns for this id
     * with content type 15.
     */
    public static List<DbOperation> getDeleteOperations(Long id)
    {
        List<DbOperation> operations = new ArrayList<DbOperation>();

        DbOperation op = DbOperation.newDelete("check_ins");
        op.setSelection("check_ins._id = ?", id);
        operations.add(op);

        // 15 is the check-in content type
        operations.addAll(Item.getDeleteOperations(id, 15));

        return operations;
    }

    /**
     * Runs only when the remote time is newer. Each page uses the same lastUpdatedAt. Example:
     * page 1 downloads 40 and page 2 downloads 0, so it returns after page 2; if both pages are
     * non-empty, the loop still ends at the cap of 2.
     */
    public static void sync(AppConfig appConfig, String remoteTime) throws Exception
    {
        String lastUpdatedAt = ZSyncResult.getLastUpdatedRecordTime(appConfig, SyncCheckInsJob.class);

        if ( DateUtils.compare(remoteTime, lastUpdatedAt) == 1 ) {
            // Run the job
            final int maxPage = 2;
            int page = 1;
            while ( page <= maxPage ) {
                SyncJob job = new SyncCheckInsJob(appConfig, page, lastUpdatedAt);
                job.execute();
                page++;

                // If there were no records in this page then return; we've completed the sync.
                if ( job.getDownloadCount() <= 0 ) {
                    return;
                }
            }
        }
    }

}
