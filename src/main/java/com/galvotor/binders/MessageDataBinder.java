/*
 * Fills a message row through its view holder: the other party's name and icon, the subject in
 * bold while unread, the body as plain text, and the time of the last update.
 */
package com.galvotor.binders;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;

import com.galvotor.R;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.models.Message;
import com.galvotor.viewholders.CommentListItemViewHolder;

public class MessageDataBinder extends ItemDataBinder {

    private static final String TAG = "MessageDataBinder";

    /**
     * The box listed: 1 = inbox (shows the sender), 2 = sent (shows the recipients), 3 = archived.
     */
    private int mListMode;

    public MessageDataBinder(Context context, int listMode) {
        super(context, R.drawable.default_user_logo);
        mListMode = listMode;
    }

    public void bindListItem(View view, Context context, Message message) {
        CommentListItemViewHolder vh = CommentListItemViewHolder.getInstance(view);

        // In the sent box the row shows the recipient; any other mode shows the sender.
        if (mListMode == Message.BOX_SENT) {
            vh.authorName.setText(message.getToDisplayValue());
            bindIcon(message.getToIconUri(), vh.authorLogo);
        } else {
            vh.authorName.setText(message.getFromDisplayValue());
            bindIcon(message.getFromIconUri(), vh.authorLogo);
        }

        vh.subject.setText(message.getSubject());
        boolean unread = message.getStateId() == Message.STATES.UNREAD.ordinal();
        vh.subject.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);

        // The body is stored as HTML; it is turned into plain text and trimmed, and a null body
        // clears the text.
        vh.content.setText(message.getBody() == null ? null : Html.fromHtml(message.getBody()).toString().trim());
        vh.metaData.setText(DateUtils.prettyTime(message.getUpdatedOn()));
        vh.expander.setVisibility(View.GONE);

        // The message id is kept on the row for later lookup.
        view.setTag(R.id.tag_message_id, message.getId());
    }
}
