/*
 * Hands the Android sync framework one ConferenceSyncAdapter per process, created under a static
 * lock the first time any instance of this service is created and reused by later instances;
 * onBind returns its binder.
 */
package com.galvotor.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galvotor.syncadapters.ConferenceSyncAdapter;

/**
 * Hands the Android sync framework the conference sync adapter (one instance per process).
 */
public class ConferenceSyncService extends Service {

    private static final Object sSyncAdapterLock = new Object();
    private static ConferenceSyncAdapter sSyncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();

        synchronized (sSyncAdapterLock) {
            if (sSyncAdapter == null) {
                sSyncAdapter = new ConferenceSyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return sSyncAdapter.getSyncAdapterBinder();
    }
}
