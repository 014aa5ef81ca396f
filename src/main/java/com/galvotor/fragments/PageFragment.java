package com.galvotor.fragments;

import android.text.TextUtils;

/**
 * A page of the conference site (PAGE_VIEW menu item): its uri, else the page of its page_id.
 */
public class PageFragment extends LinkFragment {

    @Override
    public String getURL() {
        String url = getMenuItemParameter("uri");

        if (TextUtils.isEmpty(url)) {
            url = "https://" + getConfig().getConference().getHost() + "/page/member/" + getMenuItemParameter("page_id");
        }

        return url;
    }

    @Override
    public String getScreenName() {
        // Named by page_id even when a uri is given.
        return "/page/" + getMenuItemParameter("page_id");
    }
}
