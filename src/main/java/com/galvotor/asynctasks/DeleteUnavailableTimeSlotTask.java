/*
 * Removes an unavailable time slot on the server and then from the local database, reporting
 * through DataSyncTask.Result. An offline device gets a translated message and no server call is
 * made.
 */
package com.galvotor.asynctasks;

import com.galvotor.R;
import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorError;
import com.galvotor.api.GalvotorService;
import com.galvotor.api.dto.UnavailableTimeSlotDTO;
import com.galvotor.config.Config;
import com.galvotor.db.models.MeetingTimeSlot;
import com.galvotor.db.models.UnavailableTimeSlot;
import com.galvotor.util.Log;
import com.galvotor.util.NetworkUtils;

public class DeleteUnavailableTimeSlotTask extends DataSyncTask {

    private static final String TAG = "DeleteUnavailableTimeSlotTask";

    private MeetingTimeSlot slot;

    public DeleteUnavailableTimeSlotTask(Config config, MeetingTimeSlot slot) {
        super(config);
        this.slot = slot;
    }

    @Override
    protected Result doInBackground(Void... params) {
        Result res = new Result();
        UnavailableTimeSlotDTO dto;

        // check whether the device is online
        boolean deviceIsOnline = NetworkUtils.isDeviceOnline(getConfig().getContext());

        if (!deviceIsOnline) {
            res.setSuccess(false);
            res.setResult(getConfig().t(R.string.errors_no_internet));
            return res;
        }

        try {

            GalvotorService galvotorService = Galvotor.getInstance(getConfig().getAppConfig().getApiConfig()).getService();

            // The server delete uses the slot's unavailableId and the current user id. The local
            // row is removed only if this call returns without throwing.
            dto = galvotorService.deleteUnavailableTimeSlot(slot.unavailableId, getConfig().getUserId()).body();

            UnavailableTimeSlot.delete(getConfig().getDbHelper(), slot.unavailableId);

            res.setSuccess(true);
            // The payload is whatever DTO came back in the delete response.
            res.setResult(dto);
        } catch (GalvotorError e) {
            Log.e(TAG, e.toString(), e);
            // On either kind of exception, success stays false and the payload is a message
            // string: the server body here, or the fixed text below.
            res.setResult(e.getErrorBody());
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
            res.setResult("An error has occurred");
        }
        return res;
    }
}
