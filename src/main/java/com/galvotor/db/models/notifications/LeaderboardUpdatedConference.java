/*
 * Processes this notification by calling Leaderboard.sync with the shared config and the
 * notification's action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Leaderboard;
import com.galvotor.db.models.Notification;

public class LeaderboardUpdatedConference extends Notification {

    @Override
    public void process() throws Exception {
        Leaderboard.sync(getConfig(), getActionTime());
    }

}
