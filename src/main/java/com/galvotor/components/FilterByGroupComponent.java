/*
 * Adds a group picker to the filter screen, fills it from the conference groups table through a
 * cursor loader, and tracks which group id is chosen. The constructor first restores the chosen
 * id, then inflates the layout, wires the spinner and starts the loader. Each load rebuilds the
 * list as an "all" entry followed by the loaded groups and re-selects the remembered id. The id
 * changes only when the user picks an item. It reaches PosterOptions only when save() or clear()
 * is called.
 */
package com.galvotor.components;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.galvotor.R;
import com.galvotor.adapters.GroupSpinnerAdapter;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Group;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.fragments.FilterFragment;
import com.galvotor.options.PosterOptions;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterByGroupComponent extends FilterComponent implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemSelectedListener {

    private static final String GROUP_ID = "group_id";
    private static final int GROUP_LOADER = 2;

    private ArrayList<Group> mGroups = new ArrayList<>();
    private GroupSpinnerAdapter mGroupSpinnerAdapter;
    /**
     * -2 means no id has been restored yet, which makes restoreState fall back to the options; it
     * is kept apart from the -1 that clear() stores.
     */
    private long mGroupId = -2;
    private Spinner mGroupSpinner;

    public FilterByGroupComponent(FilterFragment parent, View rootView, Bundle savedInstanceState) {
        super(parent, rootView, savedInstanceState);

        // Runs before the loader starts, so getGroupPosition already has an id to match when the
        // first load finishes.
        restoreState(savedInstanceState);

        ViewGroup parentLayout = rootView.findViewById(R.id.parent_layout);
        LayoutInflater.from(rootView.getContext()).inflate(R.layout.component_filter_by_group, parentLayout, true);

        mGroupSpinner = rootView.findViewById(R.id.group_spinner);
        mGroupSpinnerAdapter = new GroupSpinnerAdapter(getBaseActivity(), R.layout.list_item_group, mGroups);
        mGroupSpinnerAdapter.setDropDownViewResource(R.layout.list_item_group);
        mGroupSpinner.setAdapter(mGroupSpinnerAdapter);
        mGroupSpinner.setOnItemSelectedListener(this);

        // Leaves mGroups holding only the "all" entry; the adapter's contents are refreshed
        // through clear and add in the loader callbacks, not by sharing this list.
        resetGroups();
        // Loader id 2 lives in the parent fragment's LoaderManager, so it must stay different from
        // the ids other components use there; the institution filter uses 3.
        getParentFragment().getLoaderManager().initLoader(GROUP_LOADER, null, this);
    }

    public void resetGroups() {
        mGroups = new ArrayList<>();
        mGroups.add(Group.getAllGroupsItem(getConfig().t(R.string.all)));
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mGroupId = savedInstanceState.getLong(GROUP_ID, -2);
        }

        if (mGroupId == -2) {
            mGroupId = getPosterOptions().getGroupId();
        }
    }

    @Override
    public void saveState(Bundle savedInstanceState) {
        savedInstanceState.putLong(GROUP_ID, mGroupId);
    }

    /**
     * Scans for the first group whose id equals mGroupId and falls back to 0, the "all" entry,
     * when none matches. For example, with [all, id 5, id 9] an id of 9 gives 2, while an id of 7
     * runs the loop to 3 and returns 0.
     */
    public int getGroupPosition() {
        int result = 0;
        while (result < mGroups.size()) {
            Group g = mGroups.get(result);
            if (g.getId() == mGroupId) {
                break;
            }
            result++;
        }
        return result < mGroups.size() ? result : 0;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        Uri uri = getConfig().buildUri(ConferenceProvider.tableUri("groups"));

        // sort by the first element in the options list
        uri = UriUtils.appendParameter(uri, "order", Group.SORT_OPTIONS.get(0));

        // Group.PROJECTION supplies the columns that Group.createAllFromRowSet reads back in
        // onLoadFinished.
        return new CursorLoader(getBaseActivity(), uri, Group.PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Starting again from the "all" entry keeps repeated loads from stacking duplicate groups.
        resetGroups();

        List<Group> groups = Group.createAllFromRowSet(new AndroidDbRowSet(data), false);
        mGroups.addAll(groups);

        mGroupSpinnerAdapter.clear();

        for (Group group : mGroups) {
            mGroupSpinnerAdapter.add(group);
        }

        mGroupSpinnerAdapter.notifyDataSetChanged();
        // Selecting only after the data is in lets a restored id map to its new position; a group
        // that is gone falls back to "all".
        mGroupSpinner.setSelection(getGroupPosition());
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

        // The old cursor can no longer be used, so only the "all" entry is kept.
        resetGroups();
        mGroupSpinnerAdapter.clear();

        for (Group group : mGroups) {
            mGroupSpinnerAdapter.add(group);
        }

        mGroupSpinnerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Group group = (Group) parent.getItemAtPosition(position);
        // Only the local id changes here; the options see it on save().
        mGroupId = group.getId();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }

    public PosterOptions getPosterOptions() {
        return (PosterOptions)getOptions();
    }

    @Override
    public void save() {

        getPosterOptions().setGroupId(mGroupId);

    }

    @Override
    public void clear() {

        getPosterOptions().setGroupId(-1);

    }

}
