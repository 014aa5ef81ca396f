/*
 * Offers a fixed spinner for the type of item a note is about, storing the chosen position and
 * turning it into a type id and label on save(). Position 0 pairs the "all" label with type id -1.
 * clear() writes that same -1 and a null name, so a cleared filter is restored to position 0. The
 * constructor restores the index before building the labels and applying the selection.
 */
package com.galvotor.components;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.galvotor.R;
import com.galvotor.fragments.FilterFragment;
import com.galvotor.options.NoteOptions;

import java.util.ArrayList;
import java.util.List;

// TODO abstract this with FilterByItemTypeComponent
public class FilterByNoteAboutTypeComponent extends FilterComponent {

    private static final String ITEM_TYPE_INDEX = "ITEM_TYPE_INDEX";

    private static final List<Integer> TYPE_IDS = new ArrayList<>();
    private static final List<Integer> TRANSLATION_RES_IDS = new ArrayList<>();

    // type ids, in the same order as their labels below
    static {
        // -1 is the "all" entry, so an about-type id of -1 from clear() maps back to index 0
        // through indexOf; six ids pair, by index, with six labels.
        TYPE_IDS.add(-1);
        TYPE_IDS.add(2);
        TYPE_IDS.add(4);
        TYPE_IDS.add(3);
        TYPE_IDS.add(7);
        TYPE_IDS.add(6);

        TRANSLATION_RES_IDS.add(R.string.all);
        TRANSLATION_RES_IDS.add(R.string.user_one);
        TRANSLATION_RES_IDS.add(R.string.event_one);
        TRANSLATION_RES_IDS.add(R.string.exhibitor_one);
        TRANSLATION_RES_IDS.add(R.string.poster_one);
        TRANSLATION_RES_IDS.add(R.string.meeting_one);
    }

    /**
     * This -1 is an index marker meaning not restored, separate from the -1 type id in TYPE_IDS.
     */
    private int mItemTypeIndex = -1;
    private Spinner mItemTypeSpinner;
    private ArrayAdapter<String> mAdapter;
    private List<String> mItemTypes;

    public FilterByNoteAboutTypeComponent(FilterFragment parent, View rootView, Bundle savedInstanceState) {
        super(parent, rootView, savedInstanceState);

        restoreState(savedInstanceState);

        ViewGroup parentLayout = rootView.findViewById(R.id.parent_layout);
        // Reuses the item-type layout, so the spinner is found under the same view id.
        LayoutInflater.from(rootView.getContext()).inflate(R.layout.component_filter_by_item_type, parentLayout, true);

        // Must precede the adapter, which is built from mItemTypes.
        setupItemTypes();
        mAdapter = new ArrayAdapter<>(getBaseActivity(), android.R.layout.simple_list_item_1, mItemTypes);
        mItemTypeSpinner = rootView.findViewById(R.id.item_type_spinner);
        mAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        mItemTypeSpinner.setAdapter(mAdapter);
        mItemTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mItemTypeIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        mItemTypeSpinner.setSelection(mItemTypeIndex);
    }

    public void setupItemTypes() {
        mItemTypes = new ArrayList<>();

        for (int id : TRANSLATION_RES_IDS) {
            mItemTypes.add(getConfig().t(id));
        }
    }

    public void restoreState(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            mItemTypeIndex = savedInstanceState.getInt(ITEM_TYPE_INDEX, -1);
        }

        if (mItemTypeIndex == -1) {
            // For example, an about-type id of 7 gives index 4; an id that is not listed gives -1.
            mItemTypeIndex = TYPE_IDS.indexOf(getNoteOptions().getAboutTypeId());
        }

    }

    @Override
    public void saveState(Bundle savedInstanceState) {
        savedInstanceState.putInt(ITEM_TYPE_INDEX, mItemTypeIndex);
    }

    @Override
    public void save() {
        getNoteOptions().setAboutTypeId(TYPE_IDS.get(mItemTypeIndex));
        // Writes the label at the same index as the id, so index 4 stores type 7 with the poster
        // label.
        getNoteOptions().setTypeName(mItemTypes.get(mItemTypeIndex));
    }

    public NoteOptions getNoteOptions() {
        return (NoteOptions)getOptions();
    }

    @Override
    public void clear() {
        // Matches entry 0 of TYPE_IDS, so the next restoreState selects "all".
        getNoteOptions().setAboutTypeId(-1);
        getNoteOptions().setTypeName(null);
    }
}
