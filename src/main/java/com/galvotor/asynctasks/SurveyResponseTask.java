/*
 * Submits a survey response built from the query parameters of a URI and stores the server's copy
 * locally. Each query parameter becomes one form field. The form body is posted, the returned
 * response is saved, and listeners on the events table are notified. The Result carries a
 * translated completion message or the exception text.
 */
package com.galvotor.asynctasks;

import android.net.Uri;

import com.galvotor.R;
import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.SurveyResponseDTO;
import com.galvotor.api.forms.SurveyResponseForm;
import com.galvotor.config.Config;
import com.galvotor.db.models.SurveyResponse;

public class SurveyResponseTask extends DataSyncTask {

    private Uri uri;

    public SurveyResponseTask(Config config, String uriString) {
        super(config);
        // Parsed once when the task is built; doInBackground only reads it.
        uri = Uri.parse(uriString);
    }

    @Override
    protected Result doInBackground(Void... params) {
        Result result = new Result();
        try {
            SurveyResponseForm surveyResponseForm = new SurveyResponseForm();
            // Example: ?q1=yes&q2=3 becomes fields q1=yes and q2=3. A URI without a query sends an
            // empty form, and a repeated name contributes only its first value.
            for (String parameter : uri.getQueryParameterNames()) {
                surveyResponseForm.addField(parameter, uri.getQueryParameter(parameter));
            }

            Galvotor zInstance = Galvotor.getInstance(getConfig().getAppConfig().getApiConfig());
            SurveyResponseDTO surveyResponseDto = zInstance.getService().createSurveyResponse(surveyResponseForm.getBody()).body();

            SurveyResponse.createOrUpdate(getConfig().getDbHelper(), surveyResponseDto);
            // Signals a change on events so that views showing events can refresh after a survey
            // is answered.
            getConfig().getDbHelper().notifyChange("events");

            result.setSuccess(true);
            result.setResult(getConfig().t(R.string.actions_survey_completed));
        } catch (Exception e) {
            result.setSuccess(false);
            result.setResult(e.toString());
        }

        return result;
    }
}
