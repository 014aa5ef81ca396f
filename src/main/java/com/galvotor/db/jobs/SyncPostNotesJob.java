/*
 * Fetches one page of post notes for the session's exhibitor and stores them through the same
 * Post.createOrUpdate that the posts job uses.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.dto.PostDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Post;

import java.util.List;

public class SyncPostNotesJob extends SyncJob {

    private int mPage;
    private String mLastUpdated;

    public SyncPostNotesJob(AppConfig config, int page, String lastUpdated) {
        super(config);

        mPage = page;
        mLastUpdated = lastUpdated;
    }

    @Override
    public void sync() throws Exception {
        Long exhibitorId = getConfig().getSession().getExhibitorId();
        // A session with no exhibitor id makes no request and sets neither count nor time. The id
        // reaches the service only inside this branch, where it is known to be non-null.
        if (exhibitorId != null) {
            List<PostDTO> postDtos = getService().postNotes(mPage, mLastUpdated,
                    exhibitorId).body();
            Post.createOrUpdate(getConfig().getDbHelper(), postDtos);

            mSyncResult.setDownloadCount(postDtos.size());

            // As in the other paged jobs, the last post's updatedOn is kept only on a periodic
            // sync with a non-empty page.
            if (!postDtos.isEmpty() && isPeriodicSync()) {
                String updatedOn = postDtos.get(
                        postDtos.size() - 1).updatedOn;
                mSyncResult.setLastUpdatedRecordTime(updatedOn);
            }
        }
    }
}
