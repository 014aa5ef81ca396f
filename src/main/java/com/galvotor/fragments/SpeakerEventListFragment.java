/*
 * Event list that cannot be refreshed and reports the screen name "/event".
 */
package com.galvotor.fragments;

public class SpeakerEventListFragment extends BaseEventListFragment {

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public String getScreenName() {
        return "/event";
    }
}
