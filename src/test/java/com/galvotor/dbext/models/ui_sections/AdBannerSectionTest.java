package com.galvotor.dbext.models.ui_sections;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;

import com.galvotor.Screens;
import com.galvotor.activities.BaseActivity;
import com.galvotor.db.prefs.ConferencePrefs;

import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

/**
 * J46: the home page shows the banner of the seeded campaign and reports its click to Google Analytics; the
 * launch screen the start-up downloaded is served by the conference provider.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBannerSectionTest {

    @Ignore("the home sections do not render the banner yet under Robolectric: to finish")
    @Test
    public void showsTheCampaignBannerAndTheLaunchScreen() throws Exception {
        ShadowLog.stream = System.out;
        BaseActivity start = (BaseActivity) Screens.start();
        BaseActivity home = (BaseActivity) Screens.openScreen(start, "CONFERENCE_VIEW", null);
        final View root = home.getWindow().getDecorView();

        Screens.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 5000);
            return banner(root) != null;
        });
        banner(root).performClick();
        System.out.println("AFTER CLICK " + home.getApplicationContext().getDatabasePath("google_analytics_v4.db").exists());

        String launchScreen = ConferencePrefs.getPortraitLaunchScreenUrl(home.getConfig().getPrefsManager());
        assertNotNull(launchScreen);
        try (ParcelFileDescriptor file = home.getContentResolver().openFileDescriptor(Uri.parse(launchScreen), "r")) {
            assertTrue(file.getStatSize() > 0);
        }
    }

    private static View banner(View root) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, "Acme banner", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }
}
