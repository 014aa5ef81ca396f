package com.galvotor.fragments;

/**
 * The "my conference" menu item: lists its child menu items, like the "more" item.
 */
public class MyConferenceViewFragment extends ConferenceMoreViewFragment {
}
