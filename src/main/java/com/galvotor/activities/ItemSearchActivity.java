/*
 * Hosts the item search results and reloads them when the query changes.
 */
package com.galvotor.activities;

import android.support.v4.app.Fragment;

import com.galvotor.fragments.ItemSearchListFragment1;
import com.galvotor.options.ItemOptions;

/**
 * Search across all item types (Intent.ACTION_SEARCH with SearchManager.QUERY); a new search updates the list.
 */
public class ItemSearchActivity extends ZFragmentActivity {

    @Override
    public Fragment newFragment() {
        ItemOptions options = new ItemOptions(getConfig());
        options.setArgs(getFragmentArgs());
        options.setTerms(getSearchQuery());

        return new ItemSearchListFragment1();
    }

    @Override
    public void onSearchQueryUpdated() {
        // The fragment is looked up by the current tag and may be absent, in which case the new
        // query is dropped. The terms are set before restartLoader so that the reload uses them.
        ItemSearchListFragment1 fragment = (ItemSearchListFragment1) getFragmentByTag(getCurrentFragmentTag());

        if (fragment != null) {
            fragment.updateTerms(getSearchQuery());
            fragment.restartLoader();
        }
    }
}
