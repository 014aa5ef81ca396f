/*
 * Registers two periodic syncs with Android's sync framework for the same account and content
 * provider authority: one for notifications and one for actions. Both extras bundles mark the
 * request as periodic and carry an earliest start time; the two differ only in sync type and
 * period.
 */
package com.galvotor.steps;

import android.accounts.Account;
import android.content.ContentResolver;
import android.os.Bundle;

import com.galvotor.config.Config;
import com.galvotor.syncadapters.BaseSyncAdapter;
import com.galvotor.syncadapters.ConferenceSyncAdapter;

public class SetupPeriodicSyncStep extends Step {

    private Config config;

    public SetupPeriodicSyncStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        Account account = config.getAccountWithError();

        Bundle params = new Bundle();
        // The start time is an absolute wall-clock value in milliseconds, fixed when execute runs;
        // 600000 ms is 10 × 60 × 1000.
        params.putBoolean(BaseSyncAdapter.PERIODIC_SYNC_KEY, true);
        params.putInt(ConferenceSyncAdapter.SYNC_TYPE_KEY, ConferenceSyncAdapter.SYNC_TYPE_NOTIFICATIONS);
        // first sync occurs in 10 minutes
        params.putLong(BaseSyncAdapter.MIN_SYNC_START_KEY, System.currentTimeMillis() + 600000L);

        // every 6 hours
        ContentResolver.addPeriodicSync(account,
                "com.keystone.spvsvmg.contentproviders.ConferenceProvider",
                params,
                21600L);

        // A fresh Bundle keeps the actions request's extras apart from the notifications one.
        // addPeriodicSync takes its period in seconds, so 21600 above is 6 × 3600 and 7200 below
        // is 2 × 3600.
        params = new Bundle();
        params.putBoolean(BaseSyncAdapter.PERIODIC_SYNC_KEY, true);
        params.putInt(ConferenceSyncAdapter.SYNC_TYPE_KEY, ConferenceSyncAdapter.SYNC_TYPE_ACTIONS);
        // first sync occurs in 10 minutes
        params.putLong(BaseSyncAdapter.MIN_SYNC_START_KEY, System.currentTimeMillis() + 600000L);

        // every 2 hours
        ContentResolver.addPeriodicSync(account,
                "com.keystone.spvsvmg.contentproviders.ConferenceProvider",
                params,
                7200L);
    }
}
