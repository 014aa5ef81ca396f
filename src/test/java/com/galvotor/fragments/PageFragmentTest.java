/*
 * Opens the PAGE_VIEW screen with a page_id argument and checks the URL its web view loaded. It
 * also checks that fetching that URL with the app's OkHttp client returns the page's heading.
 * Finally it hands a site link to the web view's client and checks that the app handles it by
 * starting the exhibitor section screen.
 */
package com.galvotor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.galvotor.Screens;
import com.galvotor.activities.BaseActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.fragments.ui_sections.ExhibitorSectionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;
import okhttp3.Response;

/** A page menu item shows the conference site's page; a link of the site in it opens the app's screen. */
@RunWith(RobolectricTestRunner.class)
public class PageFragmentTest {

    @Test
    public void showsThePageAndRoutesItsLinksInTheApp() throws Exception {
        BaseActivity home = (BaseActivity) Screens.start();

        // The third argument is the menu item's JSON arguments, and the page_id given here ends
        // the loaded URL's path.
        BaseActivity page = (BaseActivity) Screens.openScreen(home, "PAGE_VIEW", "{\"page_id\":71}");
        WebView webView = page.getWebView();
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals("https://zeristacon.eventhub.example/page/member/71", url);
        // try-with-resources closes the OkHttp Response, which releases its body and connection
        // once the heading has been checked.
        try (Response response = Galvotor.OK_CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(response.body().string().contains("<h1>About Zeristacon</h1>"));
        }

        // The WebViewClient is called directly, as the WebView would call it before following a
        // link. A true result means the app consumed the URL instead of loading it.
        boolean handled = shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "https://zeristacon.eventhub.example/exhibitor/member/9001");

        assertTrue(handled);
        assertEquals(ExhibitorSectionFragment.class.getName(),
                shadowOf(page).getNextStartedActivity().getStringExtra("fragment_class"));
    }
}
