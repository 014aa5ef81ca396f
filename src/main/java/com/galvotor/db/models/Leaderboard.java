/*
 * Stores leaderboard DTOs through LeaderboardReader in one batch naming both the users and the
 * leaderboard tables. It starts a SyncLeaderboardJob when the given time is later than the last
 * synced record time.
 */
package com.galvotor.db.models;

import com.galvotor.api.dto.LeaderboardDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbHelper;
import com.galvotor.db.jobs.SyncLeaderboardJob;
import com.galvotor.db.models.gen.BaseLeaderboard;
import com.galvotor.db.readers.LeaderboardReader;

import java.util.ArrayList;
import java.util.List;

public class Leaderboard extends BaseLeaderboard {

    public static final List<String> SORT_OPTIONS;

    static {
        SORT_OPTIONS = new ArrayList<String>();
        SORT_OPTIONS.add("leaderboard.rank ASC");
    }
    public static void createOrUpdate(DbHelper dbHelper, List<LeaderboardDTO> dtoList) throws Exception {
        dbHelper.batchProcess(new LeaderboardReader(dbHelper).parse(dtoList), "users", "leaderboard");
    }

    /**
     * Any compare result other than 1, such as equal times, skips the job.
     */
    public static void sync(AppConfig appConfig, String updatedAt) throws Exception {
        int compare = DateUtils.compare(updatedAt, ZSyncResult.getLastUpdatedRecordTime(appConfig, SyncLeaderboardJob.class));

        // 1: updatedAt is after the last synced record time
        if (compare == 1) {
            new SyncLeaderboardJob(appConfig).execute();
        }
    }
}
