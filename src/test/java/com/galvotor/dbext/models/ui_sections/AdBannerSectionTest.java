package com.galvotor.dbext.models.ui_sections;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;

import com.galvotor.Screens;
import com.galvotor.activities.BaseActivity;
import com.galvotor.db.prefs.ConferencePrefs;
import com.galvotor.fragments.ui_sections.ParentSectionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The home page shows the banner of the seeded campaign and reports its click to Google Analytics; the
 * launch screen the start-up downloaded is served by the conference provider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.analytics") // its own sandbox: a fresh Google Analytics singleton
public class AdBannerSectionTest {

    @Test
    public void showsTheCampaignBannerAndTheLaunchScreen() throws Exception {
        // the normal permissions of the manifest, as a device grants them at install (Google Analytics checks them)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE);
        BaseActivity start = (BaseActivity) Screens.start();
        BaseActivity home = (BaseActivity) Screens.openScreen(start, "CONFERENCE_VIEW", null);
        final View root = home.getWindow().getDecorView();

        Screens.waitFor(() -> {
            // the home section shows its sections' data SECTION_UPDATE_DELAY_MILLIS after the last one loaded
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ParentSectionFragment.SECTION_UPDATE_DELAY_MILLIS));
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 5000);
            return banner(root) != null;
        });
        banner(root).performClick();
        assertNotNull(shadowOf(home).getNextStartedActivity()); // the creative's target
        Screens.waitFor(() -> clickHits(home) > 0); // Google Analytics stores the hit until it dispatches it

        String launchScreen = ConferencePrefs.getPortraitLaunchScreenUrl(home.getConfig().getPrefsManager());
        assertNotNull(launchScreen);
        try (ParcelFileDescriptor file = home.getContentResolver().openFileDescriptor(Uri.parse(launchScreen), "r")) {
            assertTrue(file.getStatSize() > 0);
        }
    }

    private static long clickHits(BaseActivity home) {
        String path = home.getDatabasePath("google_analytics_v4.db").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.queryNumEntries(db, "hits2",
                    "hit_string LIKE '%ec=placement%' AND hit_string LIKE '%ea=click%' AND hit_string LIKE '%el=971%'");
        } catch (RuntimeException notYet) {
            return 0;
        }
    }

    private static View banner(View root) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, "Acme banner", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }
}
