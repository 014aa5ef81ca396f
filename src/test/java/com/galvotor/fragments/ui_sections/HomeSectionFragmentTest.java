package com.galvotor.fragments.ui_sections;

import android.support.v4.app.Fragment;

import com.galvotor.AppStart;
import com.galvotor.activities.TabbedActivity;
import com.galvotor.dbext.models.ui_sections.ExhibitorListSection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** The home tab shows the conference's home sections, built from the synced ui_sections. */
@RunWith(RobolectricTestRunner.class)
public class HomeSectionFragmentTest {

    @Test
    public void homeTabShowsTheHomeSections() {
        TabbedActivity home = (TabbedActivity) AppStart.signIn();

        // If no attached fragment is a HomeSectionFragment, homeSection stays null and the first
        // assertion below throws a NullPointerException. If several are attached, the last one in
        // the manager's list is kept.
        HomeSectionFragment homeSection = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeSectionFragment) {
                homeSection = (HomeSectionFragment) fragment;
            }
        }

        assertTrue(homeSection.getSection().getChildren().size() > 0);
        // get(1) needs at least two children. The size check above only proves one, so a single
        // section fails here with an IndexOutOfBoundsException.
        assertTrue(homeSection.getSection().getChildren().get(1) instanceof ExhibitorListSection); // the seed's exhibitors section
        assertTrue(homeSection.getAdapter().getItemCount() > 0);
        List<String> texts = AppStart.visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("News") && texts.contains("Doors open at 8")); // the feed section; events come later, by the sync adapter
    }
}
