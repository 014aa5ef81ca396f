/*
 * Runs a UI section's data loading off the main thread, logging any exception instead of letting
 * it escape. The post-execute hook is empty, so nothing is done on the UI thread afterward.
 */
package com.galvotor.asynctasks;

import android.os.AsyncTask;

import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.util.Log;

public class UiSectionLoadDataAsyncTask extends AsyncTask<Void, Void, Void> {

    private static final String TAG = "ActionAsyncTask";
    private UiSection section;

    public UiSectionLoadDataAsyncTask(UiSection section) {
        this.section = section;
    }

    public void zExecute() {
        // The thread pool executor lets several sections load at the same time, rather than
        // queuing behind other tasks on the default serial executor.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            section.initDataLoading();
        } catch(Exception e) {
            Log.e(TAG, e.toString(), e);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
    }

}
