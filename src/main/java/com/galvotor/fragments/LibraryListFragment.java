/*
 * Lists collateral documents from the collateral table using the library query type, ordered by
 * CollateralOptions. The sort index is read both when the adapter is created and in
 * canShowSectionHeaders, so section headers appear only for sort index 0. The list offers search
 * and has no refresh. A clicked document opens either in the app's link screen or through a system
 * chooser.
 */
package com.galvotor.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.adapters.LibraryListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Collateral;
import com.galvotor.db.querybuilders.CollateralQueryBuilder;
import com.galvotor.options.CollateralOptions;
import com.galvotor.options.Options;
import com.galvotor.util.UriUtils;

/**
 * The documents of the sessions, exhibitors, posters and people in my lists, under their owner; a document
 * opens its link (links and images in the app, others in an app of the user's choice).
 */
public class LibraryListFragment extends BaseListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's options menu, and with it the search item, would not be
        // requested.
        setHasOptionsMenu(true);
    }

    @Override
    public void setupMenuItems(Menu menu) {
        // Replaces the inherited menu setup with the search item alone, since super is not called.
        setupSearchMenuItem(menu);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The row view carries its Collateral model under tag_collateral.
        Collateral collateral = (Collateral) v.getTag(R.id.tag_collateral);

        // Each opened document is tracked as a screen under its id; for example, id 42 is tracked
        // as /green/member/42.
        getBaseActivity().trackScreen("/green/member/" + collateral.getId());
        // getType is dereferenced here, so it must not be null. Only link and image open inside
        // the app; every other type goes to an ACTION_VIEW chooser for its uri.
        if (collateral.getType().equals("link") || collateral.getType().equals("image")) {
            getRouter().showLink(collateral.getName(), collateral.getUri());
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(collateral.getUri()));
            startActivity(Intent.createChooser(intent, "Choose an application to open with:"));
        }
    }

    @Override
    public void setupAdapter() {
        setAdapter(new LibraryListAdapter(getBaseActivity(), null, 0, getOptions().getSortIndex(), canShowSectionHeaders()));
    }

    @Override
    public Uri getBaseUri() {
        return UriUtils.appendParameter(ConferenceProvider.tableUri("collateral"), "query_type",
                CollateralQueryBuilder.QUERY_TYPE_LIBRARY);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = buildUri();

        setPrevUri(uri.toString());

        return new CursorLoader(getActivity(), uri, CollateralQueryBuilder.LIST_PROJECTION, null, null, null);
    }

    @Override
    public Options initOptions() {
        return new CollateralOptions(getConfig());
    }

    @Override
    public boolean canShowSectionHeaders() {
        return getOptions().getSortIndex() == 0;
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public String getScreenName() {
        return "/green";
    }
}
