/*
 * Message list bound to box 1 with its own action type and screen name. It triggers a refresh as
 * soon as its activity is created, so messages load without user action.
 */
package com.galvotor.fragments;

import android.os.Bundle;

public class InboxMessageListFragment extends BaseMessageListFragment {
    @Override
    public int getBox() {
        return 1;
    }

    @Override
    public String getActionType() {
        return "MESSAGES_INBOX_VIEW";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // load the messages right away
        onRefresh();
    }

    @Override
    public String getScreenName() {
        return "/message/inbox";
    }
}
