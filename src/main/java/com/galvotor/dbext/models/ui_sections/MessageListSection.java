/*
 * Shows the user's messages as one section item when the user is not anonymous. For anonymous
 * users, loadData sets an empty list; otherwise it restarts the message loader. onCreateLoader
 * queries the messages table with box 1, a limit of getCount() and the first sort option.
 * onLoadFinished converts every returned row to a Message and wraps the list in a single item, or
 * sets no items when the cursor is null or empty.
 */
package com.galvotor.dbext.models.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.galvotor.R;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Message;
import com.galvotor.db.querybuilders.MessageQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.dbext.models.ui_section_items.MessageListSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageListSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {
    @Override
    public String getIconString() {
        // The icon is the one registered for the MESSAGES_VIEW action.
        return Action.getIconString("MESSAGES_VIEW");
    }

    public void loadData(LoaderManager loaderManager) {
        if (getConfig().isAnonymousUser()) {
            // Returning before restartLoader means no loader is created for anonymous users, so
            // onLoadFinished never runs for them.
            setItems(Collections.<UiSectionItem>emptyList());
            return;
        }

        loaderManager.restartLoader(R.id.section_item_message_list, null, this);
    }

    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("box", 1);
        params.put("limit", getCount());
        params.put("order", Message.SORT_OPTIONS.get(0));
        Uri uri = getConfig().buildUri(ConferenceProvider.tableUri("messages"));
        uri = UriUtils.appendParameters(uri, params);

        return new CursorLoader(getConfig().getContext(), uri, MessageQueryBuilder.LIST_PROJECTION, null, null, null);
    }

    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        if (cursor == null || cursor.getCount() == 0) {
            setItems(Collections.<UiSectionItem>emptyList());
            return;
        }

        // The item receives this section along with all the converted messages.
        List<Message> messages = Message.createAllFromRowSet(new AndroidDbRowSet(cursor), false);
        MessageListSectionItem item = new MessageListSectionItem(this, messages);

        List<UiSectionItem> data = new ArrayList<UiSectionItem>();
        data.add(item);
        setItems(data);
    }

    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
