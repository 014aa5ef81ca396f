/*
 * Opens the message compose screen addressed to one recipient. It passes the recipient's id, type
 * id and display text to that screen as intent extras.
 */
package com.galvotor.uiactions;

import android.content.Intent;

import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.MessageComposeActivity;

public class MessageCreateUiAction extends UiAction {
    private long toId;
    private int toTypeId;
    private String toDisplayValue;

    public MessageCreateUiAction(BaseActivity activity, long toId, int toTypeId, String toDisplayValue) {
        super(activity);

        this.toId = toId;
        this.toTypeId = toTypeId;
        this.toDisplayValue = toDisplayValue;
    }

    @Override
    public void execute() {
        BaseActivity activity = getActivity();
        Intent intent = new Intent(activity, MessageComposeActivity.class);
        // The receiving activity finds each extra by key, so "to_id", "to_type_id" and "to_text"
        // must match the keys it reads.
        intent.putExtra("to_id", toId);
        intent.putExtra("to_type_id", toTypeId);
        intent.putExtra("to_text", toDisplayValue);
        activity.startActivity(intent);
    }

    @Override
    public String getActionType() {
        return "MESSAGE_CREATE";
    }
}
