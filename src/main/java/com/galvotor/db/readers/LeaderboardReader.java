/*
 * Rebuilds the leaderboard table from a list: one delete on the table, then one replace per entry
 * holding its user id, points and rank as given.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.LeaderboardDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardReader extends BaseReader {
    public LeaderboardReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(List<LeaderboardDTO> leaderboards) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        // Placed first so that the replaces after it refill the table; an empty input still yields
        // this delete.
        ops.add(newDeleteOperation("leaderboard"));

        for (LeaderboardDTO leaderboard : leaderboards) {
            DbOperation op = newReplaceOperation("leaderboard");
            op.setColumnValues(getColumnValues(leaderboard));
            ops.add(op);
        }

        return ops;
    }

    public ColumnValues getColumnValues(LeaderboardDTO leaderboard) {
        ColumnValues cv = newColumnValues();

        cv.put("user_id", leaderboard.userId);
        cv.put("points", leaderboard.points);
        cv.put("rank", leaderboard.rank);

        return cv;
    }
}
