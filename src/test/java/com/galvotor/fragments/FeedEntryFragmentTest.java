/*
 * One test opens the news screen from home, taps the entry titled "Doors open at 8" and checks the
 * heading and body text in the HTML the next screen's web view loaded.
 */
package com.galvotor.fragments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;

import com.galvotor.Screens;
import com.galvotor.activities.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The news menu item syncs the feed and lists its entries; an entry opens in a web view. */
@RunWith(RobolectricTestRunner.class)
public class FeedEntryFragmentTest {

    @Test
    public void opensAnEntryOfTheNews() throws Exception {
        BaseActivity home = (BaseActivity) Screens.start();
        Activity news = Screens.openScreen(home, "NEWS_VIEW", null);
        ListView list = Screens.list(news);

        Screens.tapRow(list, "Doors open at 8");

        WebView webView = ((BaseActivity) Screens.next(news)).getWebView();
        // The shadow records the last loadDataWithBaseURL call, so the loaded HTML can be searched
        // as a string.
        String page = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        // The page is the assertion's message, so a failure shows the HTML that was actually
        // loaded.
        assertTrue(page, page.contains("<h1>Doors open at 8</h1>") && page.contains("Registration opens at 8:00 in Hall A."));
    }
}
