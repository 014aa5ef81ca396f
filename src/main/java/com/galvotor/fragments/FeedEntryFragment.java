/*
 * Renders a feed entry in the web view from fragment arguments instead of fetching a page.
 * loadPage wraps the title, the content and an optional published date in a hand-built HTML
 * document with an optional linked stylesheet and inline styles, then loads that string as data.
 * getURL returns null because the page is built locally.
 */
package com.galvotor.fragments;

import android.text.TextUtils;

import com.galvotor.util.Log;
import com.galvotor.util.UIUtils;

/**
 * Fragment used for showing feeds from external network providers on the app.
 */

public class FeedEntryFragment extends ZWebViewFragment {
    private static final String TAG = "FeedEntryFragment";

    /**
     * These keys are shared with FeedEntryListFragment, which puts them into the bundle it passes
     * to the router when an entry is clicked.
     */
    public static final String FEED_ENTRY_TITLE = "feed_entry_title",
                               FEED_ENTRY_URI = "feed_entry_uri",
                               FEED_ENTRY_CONTENT = "feed_entry_content",
                               FEED_ENTRY_PUBLISHED = "feed_entry_published",
                               FEED_ENTRY_STYLESHEET  = "feed_entry_stylesheet";

    @Override
    public void loadPage() {
        String dpi = UIUtils.getDpi(getApplicationContext());
        // Title and content are inserted as given, so any HTML in the content is rendered as
        // markup.
        String divTitle = "<h1>" + getBaseActivity().getFragmentArgs().getString(FEED_ENTRY_TITLE) + "</h1>";
        String divText = "<div>" + getBaseActivity().getFragmentArgs().getString(FEED_ENTRY_CONTENT) + "</div>";
        String divDate = "";
        String published = getBaseActivity().getFragmentArgs().getString(FEED_ENTRY_PUBLISHED);
        // The date line is left out when the published value is null or empty.
        if (!TextUtils.isEmpty(published)) {
            divDate = "<small>Published: " + published + "</small>";
        }

        String styleLink = "";
        String stylesheet = getBaseActivity().getFragmentArgs().getString(FEED_ENTRY_STYLESHEET);

        if (!TextUtils.isEmpty(stylesheet)) {
            // The current time is appended as a query parameter so each load requests the
            // stylesheet under a new URL, for example style.css?timestamp=1234 for a clock reading
            // of 1234.
            stylesheet = stylesheet + "?timestamp=" + String.valueOf(System.currentTimeMillis());
            styleLink = "<link href='" + stylesheet + "' media='screen' rel='stylesheet' type='text/css' />";
        }

        // The hdpi, mdpi and ldpi density strings get 0.9em body text, and any other value gets
        // 1em.
        String fontsize = (dpi.equals("hdpi") || dpi.equals("mdpi") || dpi.equals("ldpi")) ? "0.9em" : "1em";
        // The linked stylesheet comes before the inline style block in the head.
        String stylesheetinclude = styleLink + "<style type='text/css'>body {margin: 1em; font-size: " + fontsize + ";} img {float: left; padding-right: 1em;}</style>";
        String head = "<!DOCTYPE html><html><head><meta http-equiv='content-type' content='text/html; charset=UTF-8'>" + stylesheetinclude;
        String fullbody = head + "</head><body>" + divTitle + divText + divDate + "</body></html>";

        Log.v(TAG, "fullbody = " + fullbody);
        // The page string is loaded as UTF-8 HTML with an empty base URL and a null history URL.
        mWebView.loadDataWithBaseURL("", fullbody, "text/html", "UTF-8", null);
    }

    @Override
    public String getURL() {
        return null;
    }

    @Override
    public String getScreenName() {
        // The screen name includes the entry title taken from the fragment arguments.
        return "/external_feed/" + getBaseActivity().getFragmentArgs().getString(FEED_ENTRY_TITLE);
    }
}
