/*
 * Lists stored actions. The base URI on the actions table carries the full-query flag,
 * ActionOptions add their filters to it through buildUri, and a CursorLoader feeds the rows to a
 * CursorAdapter. That adapter inflates list_item_action and fills each row through
 * ActionDataBinder. Pull-to-refresh is turned off.
 */
package com.galvotor.fragments;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.binders.ActionDataBinder;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.querybuilders.ActionQueryBuilder;
import com.galvotor.options.ActionOptions;
import com.galvotor.options.Options;
import com.galvotor.util.UriUtils;

/**
 * The actions waiting to be sent or that failed (from, target and source filters in the args); each row's
 * sheet retries or deletes it.
 */
public class ActionListFragment extends BaseListFragment {

    @Override
    public void setupAdapter() {
        // One binder is shared by every row of this adapter; restartLoader calls setupAdapter
        // again, so each reload gets a new adapter and binder.
        final ActionDataBinder binder = new ActionDataBinder(getConfig());

        setAdapter(new CursorAdapter(getActivity(), null, 0) {
            @Override
            public View newView(Context context, Cursor cursor, ViewGroup parent) {
                // attachToRoot is false because the list attaches the row itself; parent only
                // supplies the layout params.
                return LayoutInflater.from(context).inflate(R.layout.list_item_action, parent, false);
            }

            @Override
            public void bindView(View view, Context context, Cursor cursor) {
                binder.bindListItem(view, context, cursor);
            }
        });
    }

    @Override
    public Uri getBaseUri() {
        // The flag lives in the URI, so it travels with the options' parameters through buildUri.
        return UriUtils.appendParameter(ConferenceProvider.tableUri("actions"), ActionQueryBuilder.FULL_QUERY_PARAM, true);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = buildUri();

        // onResume compares this string with a freshly built URI to tell whether the options
        // changed while the screen was away.
        setPrevUri(uri.toString());

        // No selection, arguments or sort order are passed; everything the query needs travels in
        // the URI.
        return new CursorLoader(getActivity(), uri, ActionQueryBuilder.ACTIONS_PROJECTION, null, null, null);
    }

    @Override
    public Options initOptions() {
        return new ActionOptions(getConfig());
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public String getScreenName() {
        return "/actions";
    }
}
