/*
 * Web view screen that opens the current conference's support URL. When no conference is loaded,
 * or its support URL is empty, it opens a fixed help address instead. It reports "/help" as its
 * screen name.
 */
package com.galvotor.fragments;

import android.text.TextUtils;

import com.galvotor.api.dto.ConferenceDto;

public class HelpFragment extends ZWebViewFragment {
    @Override
    public String getURL() {
        ConferenceDto conference = getConfig().getConference();
        String url;

        if (conference != null && !TextUtils.isEmpty(conference.getPreferences().getSupportUrl())) {
            url = conference.getPreferences().getSupportUrl();
        } else {
            url = "https://help.example";
        }

        return url;
    }

    @Override
    public String getScreenName() {
        return "/help";
    }
}
