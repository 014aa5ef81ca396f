/*
 * Event list for posters, shown under the screen name "/event/poster/" with refreshing turned off.
 */
package com.galvotor.fragments;

public class PosterEventListFragment extends BaseEventListFragment {
    @Override
    public String getScreenName() {
        return "/event/poster/";
    }
    
    @Override
    public boolean isRefreshable() {
        return false;
    }
}
