/*
 * Fetches one page of notes changed since the given time and creates or updates them, counting the
 * page as downloaded.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.dto.NoteDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Note;

import java.util.List;

public class SyncNotesJob extends SyncJob {

    private int mPage;
    private String mLastUpdated;

    public SyncNotesJob(AppConfig config, int page, String lastUpdated) {
        super(config);

        mPage = page;
        mLastUpdated = lastUpdated;
    }

    @Override
    public void sync() throws Exception {
        List<NoteDTO> noteDtos = getService().notes(mPage, mLastUpdated).body();
        Note.createOrUpdate(getConfig().getDbHelper(), noteDtos);

        mSyncResult.setDownloadCount(noteDtos.size());

        // The isEmpty test keeps get(size - 1) in range; the final note's updatedOn is recorded
        // only on a periodic sync.
        if (!noteDtos.isEmpty() && isPeriodicSync()) {
            String updatedOn = noteDtos.get(noteDtos.size() - 1).updatedOn;
            mSyncResult.setLastUpdatedRecordTime(updatedOn);
        }
    }
}
