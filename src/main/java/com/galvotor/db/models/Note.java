/*
 * Note storage and sync helpers. Looks up a single note by the record it is about, turns NoteDTO
 * records into database operations through NoteReader, and builds delete operations by row id.
 * Both writes and deletes end in one dbHelper.batchProcess call on the "notes" table, so a list of
 * records or ids is applied as a single batch. Sync first reads the last recorded update time for
 * SyncNotesJob and fetches only when the caller's timestamp compares as newer.
 */
package com.galvotor.db.models;

import com.galvotor.api.dto.NoteDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.jobs.SyncNotesJob;
import com.galvotor.db.models.gen.BaseNote;
import com.galvotor.db.querybuilders.NoteQueryBuilder;
import com.galvotor.db.readers.NoteReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Note extends BaseNote {
    private static final String TAG = "Note";

    /**
     * Order-by clauses picked by index: 0 sorts by content ignoring case, 1 puts the most recently
     * updated notes first and breaks ties by content.
     */
    public static final ArrayList<String> SORT_OPTIONS = new ArrayList<>();

    static {
        SORT_OPTIONS.add("UPPER(notes.content) ASC");
        SORT_OPTIONS.add("notes.updated_on DESC, UPPER(notes.content) ASC");
    }

    public static Note findByAboutIdAndAboutTypeId(DbHelper dbHelper, long aboutId, int aboutTypeId) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Both ids go into the parameter map as strings rather than numbers, and the lookup uses
        // the NoteQueryBuilder projection instead of the default one.
        params.put("about_id", String.valueOf(aboutId));
        params.put("about_type_id", String.valueOf(aboutTypeId));
        params.put("full_query", true);

        return findByParams(dbHelper, NoteQueryBuilder.NOTES_PROJECTION, params);
    }

    public static void createOrUpdate(DbHelper dbHelper, NoteDTO record) throws Exception {
        // Wraps the single record in a list so it takes the same reader and batch path as a bulk
        // update.
        List<NoteDTO> records = new ArrayList<>();
        records.add(record);
        createOrUpdate(dbHelper, records);
    }

    public static void createOrUpdate(DbHelper dbHelper, List<NoteDTO> records) throws Exception {
        NoteReader noteReader = new NoteReader(dbHelper);
        // NoteReader does all parsing; this method only sends the resulting operations to one
        // batch on "notes".
        List<DbOperation> operations = noteReader.parse(records);

        dbHelper.batchProcess(operations, "notes");
    }

    public static void delete(DbHelper dbHelper, List<Long> ids) throws Exception {
        List<DbOperation> operations = new ArrayList<>();

        // Each id adds its operations to one shared list, so every delete runs in the same batch;
        // an empty id list still calls batchProcess with no operations.
        for (Long id: ids) {
            operations.addAll(getDeleteOperations(id));
        }

        dbHelper.batchProcess(operations, "notes");
    }

    public static void delete(DbHelper dbHelper, long id) throws Exception {
        List<Long> ids = new ArrayList<>();
        ids.add(id);
        delete(dbHelper, ids);
    }

    public static List<DbOperation> getDeleteOperations(Long id) {
        List<DbOperation> operations = new ArrayList<>();

        DbOperation delete = DbOperation.newDelete("notes");
        delete.setSelection("notes._id = ?", id);
        operations.add(delete);

        return operations;
    }

    public static void sync(final AppConfig appConfig, String newSyncTimestamp) throws Exception {
        SyncJob syncJob;
        String lastUpdatedOn = ZSyncResult.getLastUpdatedRecordTime(appConfig, SyncNotesJob.class);

        // Nothing is fetched unless DateUtils.compare returns exactly 1 for the new timestamp
        // against the stored last update time; any other result skips the sync.
        if (DateUtils.compare(newSyncTimestamp, lastUpdatedOn) == 1) {
            // Runs at most five jobs, passing the counter 1 to 5 and the same lastUpdatedOn to
            // each, and stops after the first job that reports no downloads. For example,
            // downloads of 40, 40 and 0 mean three jobs run.
            for (int i = 1; i <= 5; i++) {
                syncJob = new SyncNotesJob(appConfig, i, lastUpdatedOn);
                syncJob.execute();

                if (syncJob.getDownloadCount() <= 0) {
                    break;
                }
            }
        }
    }

}
