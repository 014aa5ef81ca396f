/*
 * Shows one message and offers reply and archive for it. The message is read from the database by
 * the message_id extra, and the activity closes at once if no row is found. The
 * message_action_type extra says which list it was opened from: the sent view changes how the
 * binder shows the message and hides both buttons, and the archive view hides only archive. Reply
 * opens a new message to the sender, and archive queues an action and closes the screen without
 * waiting for it.
 */
package com.galvotor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.asynctasks.ActionAsyncTask;
import com.galvotor.binders.MessageDataBinder;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Message;
import com.galvotor.db.models.actions.MessageArchive;
import com.galvotor.db.querybuilders.MessageQueryBuilder;
import com.galvotor.uiactions.MessageCreateUiAction;

import java.util.HashMap;
import java.util.Map;

public class MessageActivity extends BaseActivity {

    private static final String TAG = "MessageActivity";

    /**
     * Intent extra keys; the action type is compared with the list view names below.
     */
    public static final String MESSAGE_ID = "message_id";
    public static final String MESSAGE_ACTION_TYPE = "message_action_type";

    private Message mMessage;

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.activity_message);
        setTitle(getConfig().t(R.string.message_one));

        Map<String, Object> params = new HashMap<>();
        params.put("id", getMessageId());
        params.put("full_query", true);
        // full_query is passed along with the id when querying the message.
        mMessage = Message.findByParams(getConfig().getDbHelper(), MessageQueryBuilder.LIST_PROJECTION, params);

        if (mMessage == null) {
            finish();
            return;
        }

        boolean sent = "MESSAGES_SENT_VIEW".equals(getActionType());
        new MessageDataBinder(this, sent ? Message.BOX_SENT : Message.BOX_INBOX)
                .bindListItem(findViewById(R.id.parent_layout), this, mMessage);

        Button replyButton = findViewById(R.id.left_btn);
        replyButton.setText(getConfig().t(R.string.message_reply));
        // Sent messages cannot be replied to, since the sender is the current account.
        replyButton.setVisibility(sent ? View.GONE : View.VISIBLE);
        replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reply();
            }
        });

        Button archiveButton = findViewById(R.id.right_btn);
        archiveButton.setText(getConfig().t(R.string.message_archive));
        // Archive is offered only for inbox messages; already archived and sent messages hide it.
        archiveButton.setVisibility(sent || "MESSAGES_ARCHIVE_VIEW".equals(getActionType()) ? View.GONE : View.VISIBLE);
        archiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                archive();
            }
        });
    }

    public long getMessageId() {
        return getIntent().getLongExtra(MESSAGE_ID, 0L);
    }

    public String getActionType() {
        return getIntent().getStringExtra(MESSAGE_ACTION_TYPE);
    }

    public void reply() {
        // Addresses the reply to the original sender by id, type and display name.
        new MessageCreateUiAction(this, mMessage.getFromId(), mMessage.getFromTypeId(),
                mMessage.getFromDisplayValue()).execute();
    }

    public void archive() {
        Action action = MessageArchive.newAction(getConfig().getAppConfig(), mMessage.getId());
        // The archive action runs in the background, so the toast and finish() follow at once and
        // any failure is not shown on this screen.
        new ActionAsyncTask(action, getConfig()).zExecute();
        Toast.makeText(this, getConfig().t(R.string.actions_message_archiving), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public String getScreenName() {
        return "/message/member/" + getMessageId();
    }
}
