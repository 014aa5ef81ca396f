/*
 * A message list for box 3, reporting the archive-view action type and the archive screen name.
 */
package com.galvotor.fragments;

public class ArchiveMessageListFragment extends BaseMessageListFragment {

    @Override
    public int getBox() {
        return 3;
    }

    @Override
    public String getActionType() {
        return "MESSAGES_ARCHIVE_VIEW";
    }

    @Override
    public String getScreenName() {
        return "/message/archive";
    }
}
