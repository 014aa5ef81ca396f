/*
 * Lists notes from the provider's notes table through a CursorLoader and a NoteListAdapter,
 * filtered by NoteOptions. Tapping a row rebuilds a Note from that cursor row and runs its update
 * UI action. The options menu offers a filter by the type of item a note is about, plus a notes
 * export. A refresh syncs notes from the server.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.adapters.NoteListAdapter;
import com.galvotor.asynctasks.ExportNotesTask;
import com.galvotor.asynctasks.SyncNotesTask;
import com.galvotor.components.FilterByNoteAboutTypeComponent;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Note;
import com.galvotor.db.querybuilders.NoteQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.options.NoteOptions;
import com.galvotor.options.Options;
import com.galvotor.uiactions.NoteUpdateUiAction;
import com.galvotor.util.UriUtils;

public class NoteListFragment extends BaseListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment add the filter and export items to the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public Uri getBaseUri() {
        return UriUtils.appendParameter(ConferenceProvider.tableUri("notes"), NoteQueryBuilder.FULL_QUERY_PARAM, true);
    }

    @Override
    public Options initOptions() {
        return new NoteOptions(getConfig());
    }

    public NoteOptions getNoteOptions() {
        return (NoteOptions) getOptions();
    }

    @Override
    public void setupAdapter() {
        // The adapter starts with a null cursor and no flags, so rows appear only once a cursor is
        // given to it.
        setAdapter(new NoteListAdapter(getActivity(), null, 0));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = buildUri();

        // The uri that is actually queried is recorded as a string before the loader is made.
        setPrevUri(uri.toString());

        return new CursorLoader(getActivity(), uri, NoteQueryBuilder.NOTES_PROJECTION, null, null, null);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Note note = new Note();
        // For a cursor-backed list the item at a position is the cursor moved to that row, so the
        // Note is read from that row only.
        note.initFromRowSet(new AndroidDbRowSet((Cursor) l.getItemAtPosition(position)));
        new NoteUpdateUiAction(getBaseActivity(), note).execute();
    }

    @Override
    public void setupMenuItems(Menu menu) {
        setupFilterMenuItem(menu);

        menu.add(Menu.NONE, R.id.menu_export, Menu.NONE, getConfig().t(R.string.note_export));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_export) {
            // The export runs as its own task; the menu item is reported handled at once.
            new ExportNotesTask(getConfig()).execute();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public FilterFragment getFilterFragment() {
        return new NoteFilterFragment();
    }

    @Override
    public boolean areFiltersActive() {
        // -1 stands for no about type chosen; any other id means the list is filtered.
        return getNoteOptions().getAboutTypeId() != -1;
    }

    @Override
    public void refreshData() {
        runDataSyncTask(new SyncNotesTask(getConfig()));
    }

    @Override
    public String getScreenName() {
        return "/note";
    }

    /**
     * Filters the notes by the type of item they are about.
     */
    public static class NoteFilterFragment extends FilterFragment {
        @Override
        public void setupFilterComponents(View rootView, Bundle savedInstanceState) {
            addComponent(new FilterByNoteAboutTypeComponent(this, rootView, savedInstanceState));
        }
    }
}
