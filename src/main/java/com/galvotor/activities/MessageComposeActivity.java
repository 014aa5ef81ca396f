/*
 * Composes a message to one recipient taken from the extras to_id, to_type_id and to_text, and
 * queues it as a MessageCreate action. The body must contain some non-blank text, while the
 * subject may be empty. The message is built on the device with a time-based id and a pending sync
 * state, and the screen closes right after the action is started.
 */
package com.galvotor.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.api.dto.ItemDTO;
import com.galvotor.api.dto.MessageDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.asynctasks.ActionAsyncTask;
import com.galvotor.db.DbConstants;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.actions.MessageCreate;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;

public class MessageComposeActivity extends BaseActivity {

    private static final String TAG = "MessageComposeActivity";

    private EditText mSubjectTxt;
    private EditText mBodyTxt;

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);

        setContentView(R.layout.activity_message_compose);
        setTitle(getConfig().t(R.string.resources_message_editor_title));

        TextView toTxt = findViewById(R.id.message_to);
        // to_text is shown here and is also used as the recipient's display value.
        toTxt.setText(getConfig().t(R.string.message_to) + ": " + getIntent().getStringExtra("to_text"));

        mSubjectTxt = findViewById(R.id.message_subject);
        mBodyTxt = findViewById(R.id.message_body);

        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    public void send() {
        UIUtils.hideKeyboard(this);

        String body = mBodyTxt.getText().toString();
        // Trimming first means a body of only spaces or newlines is rejected.
        if (TextUtils.isEmpty(body.trim())) {
            Toast.makeText(this, getConfig().t(R.string.message_body) + " "
                    + getConfig().t(R.string.errors_cant_be_blank), Toast.LENGTH_LONG).show();
            return;
        }

        MessageDTO message = new MessageDTO();
        // The local id is the current time in milliseconds.
        message.id = System.currentTimeMillis();
        // Marked pending, and read because the user wrote it.
        message.syncState = "pending";
        message.state = "read";
        message.subject = mSubjectTxt.getText().toString();
        message.content = body;
        message.sentAt = DateUtils.getCurrentTime();

        message.from = new ItemDTO();
        // When the configuration holds an exhibitor id, the message is sent as that exhibitor;
        // otherwise it is sent as the user.
        if (getConfig().getExhibitorId() != null) {
            message.from.id = getConfig().getExhibitorId();
            message.from.type = "exhibitor";
        } else {
            message.from.id = getConfig().getUserId();
            message.from.type = "user";
        }

        ItemDTO to = new ItemDTO();
        to.id = getIntent().getLongExtra("to_id", 0L);
        // The numeric type id is mapped to its type name through DbConstants, and 2 is used when
        // the extra is absent.
        to.type = DbConstants.getTypeClass(getIntent().getIntExtra("to_type_id", 2));
        to.displayValue = getIntent().getStringExtra("to_text");
        message.to = new ArrayList<>();
        message.to.add(to);

        Action action = MessageCreate.newAction(getConfig().getAppConfig(), message);
        new ActionAsyncTask(action, getConfig()).zExecute();
        Toast.makeText(this, getConfig().t(R.string.actions_message_sending), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public String getScreenName() {
        return "/message/new";
    }
}
