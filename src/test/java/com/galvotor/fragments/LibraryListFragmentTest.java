/*
 * Opens the GREEN_LIBRARY_VIEW screen from the started app and checks that an owner's name appears
 * among the rows. It then taps a document row and checks the activity started next. That activity
 * is a chooser whose wrapped intent is ACTION_VIEW on the document's link.
 */
package com.galvotor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.galvotor.Screens;
import com.galvotor.activities.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The library lists the documents of the items in my lists under their owner; a document opens its link. */
@RunWith(RobolectricTestRunner.class)
public class LibraryListFragmentTest {

    @Test
    public void opensADocumentOfAFollowedExhibitor() throws Exception {
        BaseActivity home = (BaseActivity) Screens.start();
        Activity library = Screens.openScreen(home, "GREEN_LIBRARY_VIEW", null);
        ListView list = Screens.list(library);
        // The rows are read twice: once for the failure message and once for the check itself.
        assertTrue(Screens.rows(list).toString(), Screens.rows(list).contains("Acme Robotics"));

        Screens.tapRow(list, "Acme brochure");

        // The started intent is a chooser, so the VIEW intent carrying the link is read from its
        // EXTRA_INTENT extra.
        Intent chooser = shadowOf(library).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://zeristacon.eventhub.example/uploads/1", view.getDataString());
    }
}
