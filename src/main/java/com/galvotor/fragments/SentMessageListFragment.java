/*
 * Message list showing box 2, reported under the sent-message screen name and view action type.
 */
package com.galvotor.fragments;

public class SentMessageListFragment extends BaseMessageListFragment {
  public SentMessageListFragment() {
    super();
  }

  @Override
  public String getScreenName() {
    return "/message/sent";
  }

  @Override
  public String getActionType() {
    return "MESSAGES_SENT_VIEW";
  }

  @Override
  public int getBox() {
    return 2;
  }
}
