/*
 * Item search list whose search view opens already expanded. Closing the search view finishes the
 * host activity. Rows come from the items table through a CursorLoader, but a query runs only
 * while the search terms are non-empty. Tapping a row opens the item through the router, using the
 * Item stored in the row's view tag. Whether section headers show depends on the current sort
 * index.
 */
package com.galvotor.fragments;

import android.content.ComponentName;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.activities.ItemSearchActivity;
import com.galvotor.adapters.ItemListAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Item;
import com.galvotor.db.querybuilders.ItemQueryBuilder;
import com.galvotor.options.ItemOptions;
import com.galvotor.options.Options;

public class ItemSearchListFragment1 extends BaseListFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This lets the fragment add the filter and search items to the action bar through
        // setupMenuItems.
        setHasOptionsMenu(true);
    }

    @Override
    public void setupMenuItems(Menu menu) {
        setupFilterMenuItem(menu);
        setupSearchMenuItem(menu);
    }

    @Override
    public FilterFragment getFilterFragment() {
        return new ItemSearchFilterFragment();
    }

    @Override
    public ComponentName getSearchComponentName() {
        return new ComponentName(getActivity(), ItemSearchActivity.class);
    }

    @Override
    public void setupSearchMenuItem(Menu menu) {
        super.setupSearchMenuItem(menu);

        // mSearchView is set by the superclass setup and stays null if no search item was created.
        if (mSearchView != null) {
            // Expand the search view
            mSearchView.setIconified(false);

            // Clear the default focus put on the search view
            mSearchView.clearFocus();

            mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Returning false leaves the SearchView to carry out its own close handling as
                    // well.
                    getActivity().finish();

                    return false;
                }
            });
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Rows without an Item under tag_item are ignored.
        Item item = (Item)v.getTag(R.id.tag_item);
        if (item != null) {
            getBaseActivity().getRouter().showItem(item.getZId(), item.getZTypeId());
        }
    }

    @Override
    public void setupAdapter() {
        // The adapter starts with no cursor. The current sort index and header flag are passed in
        // so its layout matches the active options.
        setAdapter(new ItemListAdapter(getActivity(), null, 0, getOptions().getSortIndex(), canShowSectionHeaders()));
    }

    @Override
    public Uri getBaseUri() {
        return ConferenceProvider.tableUri("items");
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = buildUri();
        // The URI is recorded with setPrevUri before each load is created.
        setPrevUri(uri.toString());

        return new CursorLoader(getActivity(),
                                uri,
                                ItemQueryBuilder.ITEMS_PROJECTION,
                                null,
                                null,
                                null);
    }

    @Override
    public Options initOptions() {
        return new ItemOptions(getConfig());
    }

    public ItemOptions getItemOptions() {
        return (ItemOptions)getOptions();
    }

    @Override
    public boolean canShowSectionHeaders() {
        int sortIdx = getOptions().getSortIndex();
        // Headers are off for sort index 2 and for the index equal to SORT_OPTIONS.size(), one
        // past its last entry. For example, with four options, indexes 2 and 4 give false and
        // indexes 0, 1 and 3 give true.
        return sortIdx != 2 && sortIdx != Item.SORT_OPTIONS.size();
    }

    @Override
    public void restartLoader() {
        // The adapter is rebuilt first so the header setting follows the current sort. The old
        // loader is destroyed so empty terms leave no stale results.
        setupAdapter();
        getLoaderManager().destroyLoader(getLoaderId());

        if (TextUtils.isEmpty(getOptions().getTerms())) {
            // With empty terms, no query runs, and the sticky header is hidden if it is visible.
            if (mStickyListHeaderView != null && mStickyListHeaderView.getVisibility() == View.VISIBLE) {
                mStickyListHeaderView.setVisibility(View.GONE);
            }
        } else {
            getLoaderManager().restartLoader(getLoaderId(), null, this);
        }
    }

    @Override
    public String getScreenName() {
        return "/search/all";
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

    /**
     * This stores the terms in the options and shows them in the search view without submitting.
     * It does not restart the loader itself.
     */
    public void updateTerms(String terms) {
        getOptions().setTerms(terms);

        if (mSearchView != null) {
            mSearchView.setQuery(terms, false);
        }
    }
}
