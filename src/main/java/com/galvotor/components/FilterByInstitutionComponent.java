/*
 * Adds an institution picker to the poster filter, filled with the distinct non-empty institution
 * names of all posters, sorted case-insensitively. Position 0 is always an "all" label, and it
 * maps to a null name, meaning no institution filter. As with the group filter, the saved name is
 * restored before the loader starts, so it can be matched to a list position when the data
 * arrives. save() copies the name into PosterOptions, and clear() writes null there.
 */
package com.galvotor.components;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.galvotor.R;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.fragments.PosterFilterFragment;
import com.galvotor.options.PosterOptions;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FilterByInstitutionComponent extends FilterComponent implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemSelectedListener {

    private static final String TAG = "FilterByInstitutionComponent";
    private static final String INSTITUTION_NAME = "institution_name";
    private static final int INSTITUTION_LOADER = 3;

    private ArrayList<String> mInstitutions = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    /**
     * Null or empty means no institution filter.
     */
    private String mInstitutionName;
    private Spinner mSpinner;

    public FilterByInstitutionComponent(PosterFilterFragment parent, View rootView, Bundle savedInstanceState) {
        super(parent, rootView, savedInstanceState);

        // Restoring first gives onLoadFinished a name to look up.
        restoreState(savedInstanceState);

        ViewGroup parentLayout = rootView.findViewById(R.id.parent_layout);
        LayoutInflater.from(rootView.getContext()).inflate(R.layout.component_filter_by_institution, parentLayout, true);

        mSpinner = rootView.findViewById(R.id.institution_spinner);
        mAdapter = new ArrayAdapter<>(getBaseActivity(), R.layout.list_item_institution, R.id.institution, mInstitutions);
        mAdapter.setDropDownViewResource(R.layout.list_item_institution_drop_down);
        mSpinner.setAdapter(mAdapter);
        mSpinner.setOnItemSelectedListener(this);

        resetInstitutions();
        getParentFragment().getLoaderManager().initLoader(INSTITUTION_LOADER, null, this);
    }

    public void restoreState(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            mInstitutionName = savedInstanceState.getString(INSTITUTION_NAME);
        }

        // Null and empty are handled alike, so both an absent bundle value and a cleared one fall
        // back to the options.
        if (TextUtils.isEmpty(mInstitutionName)) {
            mInstitutionName = getPosterOptions().getInstitutionName();
        }

    }

    @Override
    public void saveState(Bundle savedInstanceState) {
        savedInstanceState.putString(INSTITUTION_NAME, mInstitutionName);
    }

    public void resetInstitutions() {
        mInstitutions = new ArrayList<>();
        mInstitutions.add(getConfig().t(R.string.all));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        Map<String, Object> params = new HashMap<>();
        // "distinct" and "order" are sent to the provider as URI query parameters; wrapping the
        // column in upper() makes the sort ignore case.
        params.put("distinct", true);
        params.put("order", "upper(posters.institution) ASC");
        Uri uri = getConfig().buildUri(ConferenceProvider.tableUri("posters"));
        uri = UriUtils.appendParameters(uri, params);

        // Only one column is asked for, so onLoadFinished can read the name at index 0.
        String[] projection = { "institution" };

        return new CursorLoader(getBaseActivity(), uri, projection, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        resetInstitutions();

        // Null and empty names are skipped, so no blank rows appear next to "all".
        for (data.moveToFirst(); !data.isAfterLast(); data.moveToNext()) {
            String institutionName = data.getString(0);
            if (!TextUtils.isEmpty(institutionName)) {
                mInstitutions.add(institutionName);
            }
        }

        mAdapter.clear();
        for (String institution : mInstitutions) {
            mAdapter.add(institution);
        }
        mAdapter.notifyDataSetChanged();
        // indexOf finds the saved name in the rebuilt list. For example, with [All, Alpha, Beta] a
        // saved "Beta" gives 2. A name that has disappeared gives -1, and the next line turns that
        // into 0.
        int position = !TextUtils.isEmpty(mInstitutionName) ? mInstitutions.indexOf(mInstitutionName) : 0;
        mSpinner.setSelection(position >= 0 ? position : 0);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

        resetInstitutions();
        mAdapter.clear();
        for (String institution : mInstitutions) {
            mAdapter.add(institution);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the translated "all" label, not an institution, so it is stored as null
        // and save() then clears the filter.
        if (position == 0) {
            mInstitutionName = null;
        } else {
            mInstitutionName = (String)parent.getItemAtPosition(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }

    public PosterOptions getPosterOptions() {
        return (PosterOptions)getOptions();
    }

    @Override
    public void save() {

        getPosterOptions().setInstitutionName(mInstitutionName);

    }

    @Override
    public void clear() {

        getPosterOptions().setInstitutionName(null);

    }
}
