/*
 * Passes the notification's target ids to User.delete, first dropping the signed-in user's own id.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Notification;
import com.galvotor.db.models.User;

import java.util.List;

public class ConferenceMembershipRemovedConference extends Notification {

    @Override
    public void process() throws Exception {
        List<Long> targetIds = getTargetIds();
        if (!getConfig().getSession().isAnonymousUser()) {
            long userId = getConfig().getSession().getUserId();
            // Long.valueOf selects remove(Object), so the user id is removed as a value rather
            // than used as a list index.
            if (userId != -1) {
                targetIds.remove(Long.valueOf(userId));
            }
        }

        User.delete(getConfig().getDbHelper(), targetIds);
    }

}
