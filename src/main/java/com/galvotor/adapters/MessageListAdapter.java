/*
 * Binds message rows from a cursor to list_item_message views: newView inflates the layout, and
 * bindView converts the current row into a Message model and hands it to MessageDataBinder.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.binders.MessageDataBinder;
import com.galvotor.db.models.Message;
import com.galvotor.dbext.AndroidDbRowSet;

public class MessageListAdapter extends CursorAdapter {

    private static final String TAG = "MessageListAdapter";

    private MessageDataBinder mBinder;

    public MessageListAdapter(Context context, int listMode, Cursor c, int flags) {
        super(context, c, flags);
        // The binder keeps the application context rather than the one passed in, together with
        // the caller's listMode.
        mBinder = new MessageDataBinder(context.getApplicationContext(), listMode);
    }

    public void bindView(View view, Context context, Cursor cursor) {
        Message message = new Message();
        message.initFromRowSet(new AndroidDbRowSet(cursor));

        mBinder.bindListItem(view, context, message);
    }

    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.list_item_message, parent, false);
    }
}
