/*
 * Lists the messages of one box, and the subclass supplies the box number and the action type.
 * getBox sets both the box parameter on the provider uri and the adapter's box, so the query and
 * the row rendering agree on the box. The loader queries that uri with the message list
 * projection. A row click opens MessageActivity, and a refresh runs a message sync task.
 */
package com.galvotor.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.galvotor.activities.MessageActivity;
import com.galvotor.adapters.MessageListAdapter;
import com.galvotor.asynctasks.SyncMessagesTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.querybuilders.MessageQueryBuilder;
import com.galvotor.options.MessageOptions;
import com.galvotor.options.Options;
import com.galvotor.util.UriUtils;

public abstract class BaseMessageListFragment extends BaseListFragment {

    /**
     * @return the message box listed: 1 = inbox, 2 = sent, 3 = archived
     */
    public abstract int getBox();

    /**
     * Sent to MessageActivity as MESSAGE_ACTION_TYPE with every message opened from this list.
     */
    public abstract String getActionType();

    @Override
    public Uri getBaseUri() {
        // The box travels as a query parameter on the messages table uri; for example, a getBox()
        // of 2 adds MessageQueryBuilder.BOX_PARAM with the value 2.
        return UriUtils.appendParameter(ConferenceProvider.tableUri("messages"), MessageQueryBuilder.BOX_PARAM, getBox());
    }

    @Override
    public Options initOptions() {
        return new MessageOptions(getConfig());
    }

    @Override
    public void setupAdapter() {
        setAdapter(new MessageListAdapter(getActivity(), getBox(), null, 0));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = buildUri();

        setPrevUri(uri.toString());

        return new CursorLoader(getActivity(), uri, MessageQueryBuilder.LIST_PROJECTION, null, null, null);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(getActivity(), MessageActivity.class);
        // The id is the row id that the ListView reports for the clicked item, and the activity
        // reads it back under MESSAGE_ID.
        intent.putExtra(MessageActivity.MESSAGE_ID, id);
        intent.putExtra(MessageActivity.MESSAGE_ACTION_TYPE, getActionType());
        startActivity(intent);
    }

    @Override
    public void refreshData() {
        runDataSyncTask(new SyncMessagesTask(getConfig()));
    }
}
