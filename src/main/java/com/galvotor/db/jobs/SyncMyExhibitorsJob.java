/*
 * Fetches the user's exhibitors in one unpaged request and stores them with
 * Exhibitor.createOrUpdateMyExhibitors.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.dto.ExhibitorDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Exhibitor;

import java.util.List;

public class SyncMyExhibitorsJob extends SyncJob {

    public SyncMyExhibitorsJob(AppConfig config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List<ExhibitorDTO> exhibitorDtos = getService().myExhibitors().body();
        Exhibitor.createOrUpdateMyExhibitors(getConfig().getDbHelper(),
                exhibitorDtos);

        mSyncResult.setDownloadCount(exhibitorDtos.size());

        // On a periodic sync with a non-empty list, the final entry's updatedOn becomes the last
        // updated record time; otherwise only the download count is set.
        if (!exhibitorDtos.isEmpty() && isPeriodicSync()) {
            String updatedOn =
                    exhibitorDtos.get(exhibitorDtos.size() - 1).updatedOn;
            mSyncResult.setLastUpdatedRecordTime(updatedOn);
        }
    }
}
