/*
 * Asks the server to export the current exhibitor's leads, with a toast on either side of the
 * request: a processing notice before it, then a success or error message after. On failure
 * doInBackground sets error and returns false, and onPostExecute shows that error with the longer
 * toast duration.
 */
package com.galvotor.asynctasks;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorError;
import com.galvotor.api.GalvotorService;
import com.galvotor.config.Config;

public class ExportLeadsTask extends AsyncTask<Void, Void, Boolean> {

    private static final String TAG = "ExportNotesTask";

    public Config config;
    public String error;

    public ExportLeadsTask(Config configObj) {
        config = configObj;
    }

    @Override
    public void onPreExecute() {
        Toast.makeText(
                config.getContext(),
                config.t(R.string.actions_processing),
                Toast.LENGTH_SHORT
        ).show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        GalvotorService galvotorService = Galvotor.getInstance(config.getAppConfig().getApiConfig()).getService();

        boolean success = false;

        try {
            // The response body is not used. The export counts as successful only because no
            // exception was thrown.
            galvotorService.exportLeads(config.getExhibitorId()).body();

            success = true;
        } catch (GalvotorError e) {
            Log.e(TAG, e.toString(), e);

            // For a client error the server's body is shown. Other server errors and any other
            // exception fall back to a translated try-again message.
            if (e.isClientError()) {
                error = e.getErrorBody();
            } else {
                error = config.t(R.string.errors_try_again);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);

            error = config.t(R.string.errors_try_again);
        }

        return success;
    }

    @Override
    public void onPostExecute(Boolean result) {
        if(result) {
            Toast.makeText(
                    config.getContext(),
                    config.t(R.string.resources_leads_export_success),
                    Toast.LENGTH_SHORT
            ).show();

        } else {
            // The long duration is used only for errors, since those messages may be server text.
            Toast.makeText(
                    config.getContext(),
                    error,
                    Toast.LENGTH_LONG
            ).show();
        }
    }
}
