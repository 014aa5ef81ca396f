/*
 * Takes the user ids that User.getUserIdsForSync returns and fetches those users from the service
 * in groups of twenty. It stores each group, then notifies observers of "users", and also
 * "messages" once the last group is stored.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.User;

import java.util.List;

public class SyncMissingUsersJob extends SyncJob {

    private static final int BATCH_SIZE = 20;

    public SyncMissingUsersJob(AppConfig config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List<Long> ids = User.getUserIdsForSync(getConfig().getDbHelper());

        System.out.println("ids size = " + ids.size());

        // With no ids there is nothing to fetch, but "users" observers are still notified before
        // returning.
        if (ids.isEmpty()) {
            getConfig().getDbHelper().notifyChange("users");

            return;
        }

        // Fetch the missing users in batches of BATCH_SIZE ids
        for (int i = 0; i < ids.size(); i = i + BATCH_SIZE) {
            int endSliceIndex = Math.min(i + BATCH_SIZE, ids.size());
            List<Long> batch = ids.subList(i, endSliceIndex);
            List users = getService().users(StringUtils.join(batch)).body();
            User.createOrUpdate(getConfig().getDbHelper(), users,
                    getConfig().getSession().getUserId());

            // This is true only for the final group. With 45 ids, i runs 0, 20 and 40, and only at
            // 40 does 40 + 20 reach 45, so the notice fires once, after all users are saved.
            if (i + BATCH_SIZE >= ids.size()) {
                getConfig().getDbHelper().notifyChange(
                        "users", "messages");
            }
        }
    }
}
