/*
 * Event list that cannot be refreshed, skips the current-day check and reports its own screen
 * name.
 */
package com.galvotor.fragments;

public class ChildEventListFragment extends BaseEventListFragment {

    @Override
    public boolean isRefreshable() {
        return false;
    }

    public boolean ignoreCurrentDayCheck() {
        return true;
    }

    @Override
    public String getScreenName() {
        return "/event";
    }
}
