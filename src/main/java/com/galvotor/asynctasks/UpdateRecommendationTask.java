/*
 * Sends the user's accept or reject decision for one recommendation to the remote API in the
 * background, then stores the returned recommendation locally and hands back the stored row or an
 * error message in a Result. It checks connectivity first, calls the matching service endpoint,
 * saves the response through createOrUpdate, and reloads it by id.
 */
package com.galvotor.asynctasks;

import android.util.Log;

import com.galvotor.R;
import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorError;
import com.galvotor.api.GalvotorService;
import com.galvotor.api.dto.RecommendationDTO;
import com.galvotor.api.forms.RecommendationForm;
import com.galvotor.config.Config;
import com.galvotor.db.models.Recommendation;
import com.galvotor.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class UpdateRecommendationTask extends DataSyncTask {

    private static final String TAG = "UpdateRecommendation";
    private long recommendationId;
    /**
     * When true the reject endpoint is called, otherwise the accept endpoint.
     */
    private boolean reject;

    public UpdateRecommendationTask(Config config, long id, boolean reject) {
        super(config);
        recommendationId = id;
        this.reject = reject;
    }

    @Override
    protected Result doInBackground(Void... paramArrayOfParams) {
        Result result = new Result();

        // With no connection the task returns early, before any network call, with success false
        // and a translated no-internet message.
        if( !NetworkUtils.isDeviceOnline(getConfig().getContext()) ) {
            result.setSuccess(false);
            result.setResult(getConfig().t(R.string.errors_no_internet));

            return result;
        }

        GalvotorService service = Galvotor.getInstance(getConfig().getAppConfig().getApiConfig()).getService();
        RecommendationDTO recommendationDTO = null;
        try {
            RecommendationForm recPostForm = new RecommendationForm();

            recPostForm.setReject(reject);
            recommendationDTO = (reject ? service.rejectRecommendation(recommendationId)
                    : service.acceptRecommendation(recommendationId)).body();

            List<RecommendationDTO> recommendations = new ArrayList<RecommendationDTO>();
            // createOrUpdate takes a list, so the single response is wrapped in one.
            recommendations.add( recommendationDTO );

            Recommendation.createOrUpdate(getConfig().getDbHelper(), recommendations);

            // The saved row is read back so callers receive the database model rather than the
            // transfer object.
            Recommendation recommendation = Recommendation.findById(getConfig().getDbHelper(), recommendationDTO.id);
            result.setSuccess(true);
            result.setResult(recommendation);
        } catch(GalvotorError e) {
            Log.e(TAG, e.toString(), e);
            result.setResult(e.getErrorBody());
        } catch(Exception e) {
            Log.e(TAG, e.toString(), e);
            result.setResult("An error has occurred");
        }

        return result;
    }
}
