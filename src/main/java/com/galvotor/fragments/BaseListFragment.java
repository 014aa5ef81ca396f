/*
 * Runs a cursor-backed list screen. onCreateView inflates the layout and wires list clicks, swipe
 * refresh and optional listing sections. onActivityCreated attaches the retained sync fragment,
 * builds the adapter and starts the loader, and onLoadFinished swaps the cursor in. Options are
 * made lazily by the subclass and turned into the query URI by buildUri. Any change to terms or
 * filters rebuilds the adapter and restarts the loader. The URI of the last load is kept, so
 * onResume reloads when options changed elsewhere.
 */
package com.galvotor.fragments;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.interfaces.Screen;
import com.galvotor.options.Options;
import com.galvotor.util.ListingSectionHelper;
import com.galvotor.util.NetworkUtils;
import com.galvotor.util.ToolbarUtils;
import com.galvotor.viewhelpers.DrawerManager;

/**
 * A list of rows from the conference database (a CursorLoader over ConferenceProvider): options (sort, tags,
 * search terms) kept in the activity's fragment args, a search box, a filter drawer, pull-to-refresh through a
 * sync task and, for lists with a section type, the listing's top sections (ad banners).
 */
public abstract class BaseListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        SwipeRefreshLayout.OnRefreshListener, SyncTaskRetainedFragment.ResultHandler, FilterFragment.FilterCallback,
        SearchView.OnQueryTextListener, SearchView.OnCloseListener, Screen {

    /**
     * Identifies the filter fragment when it is placed as the right drawer's content.
     */
    private static final String TAG_FILTER_FRAGMENT = "filter_fragment";

    protected SearchView mSearchView;
    protected View mStickyListHeaderView;

    private ListView mListView;
    private CursorAdapter mAdapter;
    private Options mOptions;
    /**
     * Stays null until a subclass's onCreateLoader records its URI; while null, onResume never
     * reloads.
     */
    private String mPrevUri;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SyncTaskRetainedFragment mSyncTaskRetainedFragment;
    /**
     * Set only when getSectionType is non-null, so every lifecycle call into it checks for null
     * first.
     */
    private ListingSectionHelper mListingSectionHelper;

    public abstract Uri getBaseUri();

    public abstract Options initOptions();

    public abstract void setupAdapter();

    /**
     * A non-null type makes onCreateView create the listing sections and onActivityCreated start
     * their loader.
     */
    public String getSectionType() {
        return null;
    }

    /**
     * Read once in onCreateView to enable or disable the swipe layout.
     */
    public boolean isRefreshable() {
        return true;
    }

    /**
     * Called by onRefresh only when the device is online; AttendeeListFragment starts a sync task
     * here.
     */
    public void refreshData() {
    }

    public boolean areFiltersActive() {
        return false;
    }

    public boolean canShowSectionHeaders() {
        return false;
    }

    /**
     * Null keeps the filter item out of the menu. onOptionsItemSelected calls this again, so each
     * drawer opening gets a new instance.
     */
    public FilterFragment getFilterFragment() {
        return null;
    }

    public ComponentName getSearchComponentName() {
        return getActivity().getComponentName();
    }

    public void setupMenuItems(Menu menu) {
    }

    public void onListItemClick(ListView l, View v, int position, long id) {
    }

    public int getLayoutResId() {
        return R.layout.fragment_base_list;
    }

    public int getLoaderId() {
        return 0;
    }

    public Options getOptions() {
        // Created on first use, once attached, because getFragmentArgs goes through the activity.
        // The options get both the args the activity keeps and this fragment's own arguments.
        if (mOptions == null) {
            mOptions = initOptions();
            mOptions.setArgs(getFragmentArgs());
            mOptions.setFragmentArguments(getArguments());
        }

        return mOptions;
    }

    public Uri buildUri() {
        // The string form of this result is what mPrevUri is compared against in onResume.
        return getOptions().buildUri(getBaseUri());
    }

    public void setPrevUri(String prevUri) {
        mPrevUri = prevUri;
    }

    public ListView getListView() {
        return mListView;
    }

    public void setAdapter(CursorAdapter adapter) {
        // The adapter is kept even before the view exists, and cursors are swapped into whichever
        // adapter is current.
        mAdapter = adapter;

        // Layouts without android.R.id.list, such as grids, get no adapter set here.
        if (mListView != null) {
            mListView.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);

        // This view is optional: without it, mListView stays null and no click listener is set.
        mListView = view.findViewById(android.R.id.list);
        if (mListView != null) {
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Passes the list view itself rather than the AdapterView parent to the
                    // overridable hook.
                    onListItemClick(mListView, v, position, id);
                }
            });
        }

        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(isRefreshable());
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }

        if (getSectionType() != null) {
            mListingSectionHelper = new ListingSectionHelper(getConfig(), getSectionType());
            mListingSectionHelper.setupViews(view);
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // runDataSyncTask does nothing until this is set.
        mSyncTaskRetainedFragment = SwipeRefreshRetainedFragment.getInstance(this);

        // The adapter must exist before initLoader, because a loader that already has data can
        // call onLoadFinished right away.
        setupAdapter();
        getLoaderManager().initLoader(getLoaderId(), null, this);

        if (mListingSectionHelper != null) {
            mListingSectionHelper.initLoader(getLoaderManager(), 0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tracked on every start, so returning to the screen is counted again.
        getBaseActivity().trackScreen(getScreenName());
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mListingSectionHelper != null) {
            mListingSectionHelper.onResume();
        }

        // options changed elsewhere (filter drawer, another screen): reload
        if (mPrevUri != null && !mPrevUri.equals(buildUri().toString())) {
            // restartLoader rebuilds the adapter first, so adapters that depend on the sort pick
            // up the new options.
            restartLoader();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mListingSectionHelper != null) {
            mListingSectionHelper.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mListingSectionHelper != null) {
            mListingSectionHelper.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mSyncTaskRetainedFragment != null) {
            // Clears the retained fragment's target before state is saved, so it keeps no link to
            // this fragment while it is recreated.
            mSyncTaskRetainedFragment.setTargetFragment(null, 0);
            mSyncTaskRetainedFragment.updateLayout();
        }
        super.onSaveInstanceState(outState);
    }

    public void restartLoader() {
        // The adapter is rebuilt before the restart because subclasses read the sort index and
        // header flag when building it; the new adapter gets the next cursor in onLoadFinished.
        setupAdapter();
        getLoaderManager().restartLoader(getLoaderId(), null, this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (mAdapter != null) {
            // swapCursor leaves the old cursor to the loader, which manages closing it.
            mAdapter.swapCursor(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (mAdapter != null) {
            // Drops the cursor before the loader closes it, so the list never reads a closed
            // cursor.
            mAdapter.swapCursor(null);
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once, whether or not a sync starts.
        mSwipeRefreshLayout.setRefreshing(false);
        // When offline, for example in airplane mode, only a short toast shows and refreshData is
        // never called.
        if (!NetworkUtils.isDeviceOnline(getApplicationContext())) {
            Toast.makeText(getActivity(), getConfig().t(R.string.errors_cannot_sync_device_offline), Toast.LENGTH_SHORT).show();
        } else {
            refreshData();
        }
    }

    public void runDataSyncTask(DataSyncTask dataSyncTask) {
        if (mSyncTaskRetainedFragment != null) {
            mSyncTaskRetainedFragment.startTask(dataSyncTask);
        }
    }

    @Override
    public void handleResult(DataSyncTask.Result result) {
        // the loader reloads when the synced tables change
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        setupMenuItems(menu);
    }

    public void setupFilterMenuItem(Menu menu) {
        if (getFilterFragment() != null) {
            MenuItem filterItem = menu.add(0, R.id.menu_filter, 0, getConfig().t(R.string.actions_filter));
            // The checked state mirrors areFiltersActive. onFiltersChanged invalidates the menu so
            // this runs again with the new state.
            filterItem.setCheckable(true).setChecked(areFiltersActive());
            MenuItemCompat.setShowAsAction(filterItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
    }

    public void setupSearchMenuItem(Menu menu) {
        SearchManager manager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        // A new SearchView is made each time the menu is built, and mSearchView always points to
        // the latest one.
        mSearchView = new SearchView(getActivity());
        mSearchView.setSearchableInfo(manager.getSearchableInfo(getSearchComponentName()));

        String terms = getOptions().getTerms();
        // Restores saved terms. The box opens expanded with the query filled in but not submitted,
        // then loses focus so the keyboard stays hidden.
        if (!TextUtils.isEmpty(terms)) {
            mSearchView.setIconified(false);
            mSearchView.setQuery(terms, false);
            mSearchView.clearFocus();
        }

        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnCloseListener(this);

        MenuItem searchItem = menu.add(0, R.id.menu_search, 0, getConfig().t(R.string.actions_search));
        searchItem.setIcon(R.drawable.ic_action_search);
        MenuItemCompat.setShowAsAction(searchItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItemCompat.setActionView(searchItem, mSearchView);
        ToolbarUtils.tintSearchIcon(searchItem, getResources().getColor(R.color.toolbar_text_color));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_filter) {
            FilterFragment filterFragment = getFilterFragment();
            // Each tap builds a new filter fragment, which reports back through onApplyClick or
            // onClearClick.
            filterFragment.setCallback(this);

            DrawerManager drawerManager = DrawerManager.getInstance(getBaseActivity());
            drawerManager.setupRightDrawerContent(TAG_FILTER_FRAGMENT, filterFragment);
            drawerManager.openRightDrawer();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onApplyClick() {
        onFiltersChanged();
    }

    @Override
    public void onClearClick() {
        onFiltersChanged();
    }

    private void onFiltersChanged() {
        // Apply and clear both close the drawer, rebuild the menu so the filter check updates,
        // then reload with the changed options.
        DrawerManager.getInstance(getBaseActivity()).closeRightDrawer();
        getActivity().invalidateOptionsMenu();
        restartLoader();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Terms stored in the options reach buildUri. Returning true marks the query as handled,
        // so SearchView launches no search of its own.
        getOptions().setTerms(query);
        mSearchView.clearFocus();
        restartLoader();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing does not search; only clearing the box after a search resets the terms and
        // reloads. Returning false lets SearchView keep its default handling.
        if (TextUtils.isEmpty(newText) && !TextUtils.isEmpty(getOptions().getTerms())) {
            getOptions().setTerms(null);
            restartLoader();
        }
        return false;
    }

    @Override
    public boolean onClose() {
        // Returning false lets SearchView do its default close, clearing and collapsing the box.
        getOptions().setTerms(null);
        restartLoader();
        return false;
    }
}
