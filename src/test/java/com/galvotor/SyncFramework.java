/*
 * Runs one sync through the app's own sync adapter service, as the platform would. The service is
 * found by the sync adapter intent action and created with Robolectric, and its binder is wrapped
 * as an ISyncAdapter. startSync is given a sync context whose onFinished completes a future, and
 * the caller blocks on that future.
 */
package com.galvotor;

import android.accounts.Account;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.ResolveInfo;
import android.app.Service;
import android.os.Bundle;
import android.os.Process;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;

import java.lang.reflect.Field;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** Android's sync manager for the tests: binds the sync adapter service the manifest declares and runs a sync there. */
public class SyncFramework {
    public static final String AUTHORITY = "com.keystone.spvsvmg.contentproviders.ConferenceProvider";

    /** Runs the sync last requested (ContentResolver.requestSync) for the account. */
    public static SyncResult runRequestedSync(Account account) throws Exception {
        // The extras are those that the last requestSync call stored for this account and
        // authority.
        return runSync(account, ShadowContentResolver.getStatus(account, AUTHORITY).syncExtras);
    }

    @SuppressWarnings("unchecked")
    public static SyncResult runSync(Account account, Bundle extras) throws Exception {
        Intent intent = new Intent("android.content.SyncAdapter").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first matching service is used; with none, get(0) throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(intent, 0).get(0);
        Class<? extends Service> serviceClass = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
        Field processAdapter = serviceClass.getDeclaredField("sSyncAdapter"); // each test is a fresh app process
        processAdapter.setAccessible(true);
        // With the static adapter cleared, onBind builds a new one for this test.
        processAdapter.set(null, null);
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(Robolectric.buildService(serviceClass, intent).create().get().onBind(intent));
        CompletableFuture<SyncResult> finished = new CompletableFuture<>();
        ShadowBinder.setCallingUid(Process.SYSTEM_UID); // the adapter starts syncs for the system only
        adapter.startSync(new ISyncContext.Stub() {
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void onFinished(SyncResult result) {
                finished.complete(result);
            }
        }, AUTHORITY, account, extras);
        // The calling uid is put back right after startSync, so later binder calls are not seen as
        // the system's.
        ShadowBinder.reset();
        // Waits at most 60 seconds for onFinished and then throws a TimeoutException.
        return finished.get(60, TimeUnit.SECONDS);
    }
}
