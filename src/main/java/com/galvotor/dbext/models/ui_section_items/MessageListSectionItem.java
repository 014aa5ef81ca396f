/*
 * Lists inbox messages as rows of a section, each filled by one shared MessageDataBinder. Tapping
 * a row starts MessageActivity with that message's id and the MESSAGES_INBOX_VIEW action, which is
 * also the string getActionType returns. showFooterAlways returns true for this section.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.MessageActivity;
import com.galvotor.binders.MessageDataBinder;
import com.galvotor.db.models.Message;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageListSectionItem extends BaseListSectionItem {
    private List<Message> messages;

    public MessageListSectionItem(UiSection section, List<Message> messages) {
        super(section);

        this.messages = messages;
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_message_list;
    }

    @Override
    public List<View> buildListItems(LinearLayout parent) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        final BaseActivity activity = (BaseActivity) UIUtils.getActivity(context);
        List<View> listItems = new ArrayList<>();
        // One binder instance fills every row built in this call.
        MessageDataBinder messageDataBinder = new MessageDataBinder(context, 1);

        for (Message message : messages) {
            View listItem = inflater.inflate(R.layout.section_list_item_message, parent, false);
            messageDataBinder.bindListItem(listItem, context, message);

            // The id is boxed to Long and kept on the row as a tag, so the click handler reads it
            // from the tapped view. The cast on the read side must match this type.
            listItem.setTag(R.id.tag_message_id, Long.valueOf(message.getId()));
            listItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View listItem) {
                    Intent intent = new Intent(activity, MessageActivity.class);
                    Long messageId = (Long) listItem.getTag(R.id.tag_message_id);
                    // A Long object matches Intent's Serializable overload of putExtra, not the
                    // primitive long overload, so the extra is stored as a Serializable.
                    intent.putExtra(MessageActivity.MESSAGE_ID, messageId);
                    // Uses the same action string that getActionType returns.
                    intent.putExtra(MessageActivity.MESSAGE_ACTION_TYPE, "MESSAGES_INBOX_VIEW");
                    activity.startActivity(intent);
                }
            });

            listItems.add(listItem);
        }

        return listItems;
    }

    @Override
    public String getActionType() {
        return "MESSAGES_INBOX_VIEW";
    }

    @Override
    public boolean showFooterAlways() {
        return true;
    }
}
