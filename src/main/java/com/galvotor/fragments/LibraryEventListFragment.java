/*
 * An event list for the library screen, with refreshing turned off and its own screen name.
 */
package com.galvotor.fragments;

public class LibraryEventListFragment extends BaseEventListFragment {

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public String getScreenName() {
        return "/green/events";
    }
}
