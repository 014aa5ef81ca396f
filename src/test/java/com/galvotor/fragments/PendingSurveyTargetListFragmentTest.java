/*
 * Runs the survey sync step, opens MY_SURVEYS_VIEW, taps a survey and checks that its web view
 * loads a URL carrying the survey target id. It then gives the web view's client the response URL
 * that the survey's form submits and waits for the survey activity to finish. Last, it checks
 * through the API that a response for that target exists, and through the database that no pending
 * survey target is left.
 */
package com.galvotor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;

import com.galvotor.Screens;
import com.galvotor.activities.BaseActivity;
import com.galvotor.api.dto.SurveyResponseDTO;
import com.galvotor.db.models.PendingSurveyTarget;
import com.galvotor.steps.SyncSurveysStep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.List;

/** A pending survey opens its link; the survey's end posts the response and the survey is no longer pending. */
@RunWith(RobolectricTestRunner.class)
public class PendingSurveyTargetListFragmentTest {

    @Test
    public void answersAPendingSurvey() throws Exception {
        BaseActivity home = (BaseActivity) Screens.start();
        // The sync runs here, before the list opens, so the list can show the synced pending
        // surveys.
        new SyncSurveysStep(home.getConfig()).execute(); // the surveys' background sync
        Activity surveys = Screens.openScreen(home, "MY_SURVEYS_VIEW", null);
        ListView list = Screens.list(surveys);

        Screens.tapRow(list, "Session feedback");
        BaseActivity survey = (BaseActivity) Screens.next(surveys);
        WebView webView = survey.getWebView();
        assertEquals("https://zeristacon.eventhub.example/surveys/61?survey_target_id=601", shadowOf(webView).getLastLoadedUrl());

        // the survey's last page submits its form (GET) to its response url, field names url-encoded
        ShadowWebView shadow = shadowOf(webView);
        // %5B and %5D are the URL-encoded square brackets of the survey_response[...] field names.
        // The client handling this URL is what posts the response and finishes the activity the
        // wait below watches.
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView,
                "https://zeristacon.eventhub.example/survey_response?survey_response%5Bsurvey_target_id%5D=601&survey_response%5Brating%5D=5");
        Screens.waitFor(survey::isFinishing);

        // This fetches page 1 of the responses with a null second argument, and only the first
        // response is compared.
        List<SurveyResponseDTO> responses = Screens.api(home).surveyResponses(1, null).body();
        assertEquals(601, responses.get(0).surveyTargetId);
        // An empty params map matches every pending target, so an empty result means the answered
        // target was removed and no other target remains.
        assertTrue(PendingSurveyTarget.findAllByParams(home.getConfig().getDbHelper(), new HashMap<>()).isEmpty());
    }
}
