/*
 * A single test stores the user at step 241 of flow 24, starts the app and follows the redirect to
 * the "Tag Recommendations" flow. It passes four tag-list steps in order (describes primary and
 * secondary, then desires primary and secondary) and picks tags by name with a simulated item
 * click on the list. Once the flow ends and MainActivity starts again, it reads the user's tags
 * from the API and checks that each choice was stored at both levels.
 */
package com.galvotor.flows;

import static com.galvotor.flows.FlowSteps.flow;
import static com.galvotor.flows.FlowSteps.messageAfter;
import static com.galvotor.flows.FlowSteps.get;
import static com.galvotor.flows.FlowSteps.signedInAtStep;
import static com.galvotor.Screens.waitFor;
import static com.galvotor.flows.FlowSteps.started;
import static com.galvotor.flows.FlowSteps.start;
import static com.galvotor.flows.FlowSteps.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galvotor.activities.FlowActivity;
import com.galvotor.activities.MainActivity;
import com.galvotor.config.Config;
import com.galvotor.db.models.Tag;
import com.galvotor.fragments.RecommendationDescribePrimaryFragment;
import com.galvotor.fragments.RecommendationDescribeSecondaryFragment;
import com.galvotor.fragments.RecommendationDesiresPrimaryFragment;
import com.galvotor.fragments.RecommendationDesiresSecondaryFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/** The "Tag Recommendations" flow stores what describes the user and what the user looks for. */
@RunWith(RobolectricTestRunner.class)
public class TagRecommendationsFlowTest {

    @Test
    public void chosenTagsAreStoredWithTheirPurposeAndLevel() throws Exception {
        Config config = signedInAtStep(24, 241); // the user has not chosen recommendation tags

        start();
        Intent redirect = started(FlowActivity.class);
        assertEquals("Tag Recommendations", redirect.getStringExtra(FlowActivity.NAME));
        FlowActivity activity = flow(redirect);

        RecommendationDescribePrimaryFragment describes = step(activity, RecommendationDescribePrimaryFragment.class);
        ListView describesList = describes.binding.tagList;
        // The tag list fills after the step appears, so waiting for rows keeps click() from
        // failing with "no tag".
        waitFor(() -> describesList.getAdapter() != null && describesList.getAdapter().getCount() > 0);
        // Pressing next with no tag selected shows this toast and leaves the step on screen.
        assertEquals("Please select at least one tag", messageAfter(() -> describes.onClickNext(describes.getView())));
        click(describesList, "Hardware");
        describes.onClickNext(describes.getView());

        RecommendationDescribeSecondaryFragment describesMore = step(activity, RecommendationDescribeSecondaryFragment.class);
        // Only the adapter is awaited here, not its rows, because nothing is clicked on this step.
        waitFor(() -> describesMore.binding.tagList.getAdapter() != null);
        describesMore.onClickNext(describesMore.getView()); // "Hardware" stays chosen

        RecommendationDesiresPrimaryFragment desires = step(activity, RecommendationDesiresPrimaryFragment.class);
        ListView desiresList = desires.binding.tagList;
        waitFor(() -> desiresList.getAdapter() != null && desiresList.getAdapter().getCount() > 0);
        click(desiresList, "Machine Learning");
        desires.onClickNext(desires.getView());

        RecommendationDesiresSecondaryFragment desiresMore = step(activity, RecommendationDesiresSecondaryFragment.class);
        waitFor(() -> desiresMore.binding.tagList.getAdapter() != null);
        // As on the describes side, the secondary step is passed without a click, and the primary
        // choice must still be stored at the secondary level.
        desiresMore.onClickNext(desiresMore.getView());

        started(MainActivity.class);

        // A TreeSet removes duplicates and sorts its entries, so the failure message lists the
        // stored tags in a stable order.
        Set<String> stored = new TreeSet<>();
        for (JsonElement t : get(config, "/user/member/" + config.getUserId()).getAsJsonObject().getAsJsonArray("tags")) {
            JsonObject tag = t.getAsJsonObject();
            // Entries without a level are left out, so only the tags chosen as recommendations are
            // compared.
            if (tag.has("level")) {
                // Each entry becomes a single string; for example, purpose "describes", level
                // "primary" and tag_name "Hardware" give "describes primary Hardware".
                stored.add(tag.get("purpose").getAsString() + " " + tag.get("level").getAsString() + " "
                        + tag.get("tag_name").getAsString());
            }
        }
        // containsAll tolerates extra stored tags; on failure the message shows the whole stored
        // set.
        assertTrue(stored.toString(), stored.containsAll(Arrays.asList("describes primary Hardware",
                "describes secondary Hardware", "desires primary Machine Learning", "desires secondary Machine Learning")));
    }

    /**
     * Scans the adapter for the Tag whose name matches and fires the list's item click with a
     * freshly built row view, its position and its id, as a tap would; if no row matches, it
     * throws an AssertionError that names the tag.
     */
    private static void click(ListView list, String tagName) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (tagName.equals(((Tag) adapter.getItem(i)).name)) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                return;
            }
        }
        throw new AssertionError("no tag " + tagName);
    }
}
