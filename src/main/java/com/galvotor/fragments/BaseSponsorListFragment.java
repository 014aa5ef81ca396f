/*
 * Lists sponsors through a CursorLoader, with section headers only when the sort index is 0. As a
 * TagFilterHandler, it writes a tag selection into the options and then restarts the loader. Taps
 * open the exhibitor screen using the Exhibitor tagged on the row. Columns come from
 * getProjection, so a subclass can change them without overriding onCreateLoader.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.adapters.SponsorListAdapter;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.db.models.Tag;
import com.galvotor.db.querybuilders.ExhibitorQueryBuilder;
import com.galvotor.interfaces.TagFilterHandler;
import com.galvotor.options.Options;
import com.galvotor.options.SponsorOptions;

import java.util.List;

public abstract class BaseSponsorListFragment extends BaseListFragment implements TagFilterHandler {
    private static final String DIALOG_TAG_FILTER = "dialog_tag_filter";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void setupMenuItems(Menu menu) {
        setupFilterMenuItem(menu);
        setupSearchMenuItem(menu);
    }

    @Override
    public FilterFragment getFilterFragment() {
        return new SponsorFilterFragment();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Relies on each row view having an R.id.expander child tagged with its Exhibitor; the id
        // is the cursor row id.
        Exhibitor exhibitor = (Exhibitor) v.findViewById(R.id.expander).getTag(R.id.tag_exhibitor);

        getRouter().showExhibitor(id, exhibitor.getSponsor());
    }

    @Override
    public void handleTagsSelection(List<Tag> selectedTags) {
        // The tags must be stored before the restart so the new load is built with them.
        getOptions().setTags(selectedTags);
        restartLoader();
    }

    @Override
    public void setupAdapter() {
        // Created without a cursor; the loader's result fills it later.
        SponsorListAdapter adapter = new SponsorListAdapter(getActivity(), null, 0,
                getOptions().getSortIndex(), canShowSectionHeaders());

        setAdapter(adapter);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = buildUri();

        setPrevUri(uri.toString());

        // Columns are read through getProjection, the hook subclasses override.
        return new CursorLoader(getActivity(), uri, getProjection(), null, null, null);
    }

    public String[] getProjection() {
        return ExhibitorQueryBuilder.LIST_PROJECTION;
    }

    @Override
    public Options initOptions() {
        return new SponsorOptions(getConfig());
    }

    @Override
    public boolean canShowSectionHeaders() {
        // Headers only for sort index 0; every other sort shows a plain list.
        return getOptions().getSortIndex() == 0;
    }

    @Override
    public boolean areFiltersActive() {
        return getOptions().getTags().size() > 0;
    }
}
