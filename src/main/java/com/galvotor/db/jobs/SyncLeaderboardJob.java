/*
 * Downloads the leaderboard, stores it, and sets the conference's game-enabled flag according to
 * whether the request succeeded.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.GalvotorError;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Leaderboard;
import com.galvotor.db.prefs.ConferencePrefs;
import com.galvotor.db.prefs.PrefsManager;

import java.util.List;

public class SyncLeaderboardJob extends SyncJob {

    public SyncLeaderboardJob(AppConfig config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        PrefsManager prefsManager = getConfig().getPrefsManager();
        try {
            List leaders = getService().leaderboard().body();

            Leaderboard.createOrUpdate(getConfig().getDbHelper(), leaders);

            mSyncResult.setDownloadCount(leaders.size());
            mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());
            // Reached only when the request and the store both succeeded, so the flag turns on.
            ConferencePrefs.setGameEnabled(prefsManager, true);
        } catch (GalvotorError e) {
            // A client error turns the flag off; other errors leave it as it was. Either way the
            // error is rethrown so that SyncJob records it.
            if (e.isClientError()) {
                ConferencePrefs.setGameEnabled(prefsManager, false);
            }
            throw e;
        }
    }
}
