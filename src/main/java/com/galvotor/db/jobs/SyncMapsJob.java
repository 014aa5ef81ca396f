/*
 * Downloads one page of maps, fetches the raw feature data each data source points to, and
 * attaches it to the DTOs. Only then are the maps stored, so the stored rows carry that feature
 * data.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.dto.DataSourceDTO;
import com.galvotor.api.dto.MapDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.api.utils.ResponseUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.ZMap;

import java.util.List;

public class SyncMapsJob extends SyncJob {
    private static final String TAG = "SyncMapsJob";

    private int mPage;

    public SyncMapsJob(AppConfig config, int page) {
        super(config);
        mPage = page;
    }

    @Override
    public void sync() throws Exception {

        List<MapDTO> maps = getService().maps(mPage).body();
        mSyncResult.setDownloadCount(maps.size());
        // An empty page stores nothing and uses the current time.
        if (maps.isEmpty()) {
            mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
            return;
        }
        // The count and time are set before the feature downloads, so a failed feature request
        // still leaves them on the saved result.
        mSyncResult.setLastUpdatedRecordTime(maps.get(maps.size() - 1).updatedOn);

        for (MapDTO dto : maps) {
            for (DataSourceDTO subDto : dto.dataSources) {
                if (subDto.hasFeatures()) {
                String uri = subDto.getPath();
                subDto.featuresJson = ResponseUtils.getResponse(getService().rawFeatures(uri).
                        body());
                }
            }
        }

        ZMap.createOrUpdate(getConfig().getDbHelper(), maps);
    }
}
