/*
 * Builds a sort-order spinner for one list type and tracks the chosen index. The index comes from
 * the saved bundle or the options. The item list is chosen by sortType, and some items are hidden
 * when the database has no tracks or booths. A relevance item is added while search terms are set.
 * Hidden items are left out of the spinner, so indexes are converted between full-list and spinner
 * positions in both directions. The result reaches the options only through save.
 */
package com.galvotor.components;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.galvotor.R;
import com.galvotor.db.models.Booth;
import com.galvotor.db.models.Track;
import com.galvotor.fragments.FilterFragment;
import com.galvotor.util.SortHelper;
import com.galvotor.util.SortItem;

import java.util.ArrayList;
import java.util.List;

public class SortComponent extends FilterComponent {

    // keys
    private static final String SORT_INDEX = "SORT_INDEX";

    // fields
    private ArrayList<SortItem> mSortItems = new ArrayList<>();
    /**
     * Set in restoreState, true when the options carry search terms; it makes setupSortItems
     * append the relevance item at the end of the list.
     */
    private boolean mShowSearchRelevanceItem;
    /**
     * -1 means unset, so restoreState then reads the options. The listener stores it as a position
     * in the full mSortItems list, hidden items included.
     */
    private int mSortIndex = -1;
    private ArrayAdapter<String> mAdapter;
    private Spinner mSortSpinner;

    public SortComponent(FilterFragment parentFragment, View rootView, Bundle savedInstanceState, final int sortType) {
        super(parentFragment, rootView, savedInstanceState);

        // Must run before setupSortItems, which reads both mSortIndex and
        // mShowSearchRelevanceItem.
        restoreState(savedInstanceState);

        ViewGroup parentLayout = (ViewGroup) rootView.findViewById(R.id.parent_layout);
        LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
        inflater.inflate(R.layout.component_sort, parentLayout, true);

        setupSortItems(sortType);

        // Spinner labels. A length that differs from mSortItems.size() is taken as the sign that
        // some items are hidden.
        final String[] items = SortItem.getVisibleDisplayValues(mSortItems);

        // map the stored index onto the visible items when some are hidden
        if (items.length != mSortItems.size()) {
            mSortIndex = SortItem.getVisibleCheckedItem(mSortItems, mSortIndex);
        }

        mAdapter = new ArrayAdapter<>(getBaseActivity(), android.R.layout.simple_list_item_1, items);
        mSortSpinner = (Spinner) rootView.findViewById(R.id.sort_spinner);
        mAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        mSortSpinner.setAdapter(mAdapter);
        mSortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Converts the spinner position back to a full-list index, so save and saveState
                // store the same kind of index the options supply.
                mSortIndex = pos;
                if (items.length != mSortItems.size()) {
                    mSortIndex = SortItem.getActualCheckedItem(mSortItems, pos);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Here mSortIndex is a spinner position, converted above when items are hidden.
        mSortSpinner.setSelection(mSortIndex);
    }

    /**
     * Each sortType selects a fixed set of labels, and an unknown type leaves the list empty. The
     * hidden slots (2 for events and sponsors, 1 for exhibitors) are positions inside those label
     * arrays, so the arrays must keep that order.
     */
    public void setupSortItems(int type) {
        mSortItems = new ArrayList<>();
        switch (type) {
            case 0:
                addSortItemsFromArray(mSortItems, SortHelper.getItemSortDisplayOptions(getConfig()));
                break;
            case 4:
                addSortItemsFromArray(mSortItems, SortHelper.getEventSortDisplayOptions(getConfig()));
                // Hides the track-based option when no tracks are stored.
                if (Track.count(getConfig().getDbHelper()) == 0) {
                    mSortItems.get(2).setVisible(false);
                }
                break;
            case 2:
                addSortItemsFromArray(mSortItems, SortHelper.getUserSortDisplayOptions(getConfig()));
                break;
            case 3:
                addSortItemsFromArray(mSortItems, SortHelper.getExhibitorSortDisplayOptions(getConfig()));
                // Hides the booth-based option when no booths are stored.
                if (Booth.count(getConfig().getDbHelper()) == 0) {
                    mSortItems.get(1).setVisible(false);
                }
                break;
            case 7:
                addSortItemsFromArray(mSortItems, SortHelper.getPosterSortDisplayOptions(getConfig()));
                break;
            case 8:
                addSortItemsFromArray(mSortItems, SortHelper.getNoteSortDisplayOptions(getConfig()));
                break;
            case 10:
                addSortItemsFromArray(mSortItems, SortHelper.getPostTopicSortDisplayOptions(getConfig()));
                break;
            case 14:
                addSortItemsFromArray(mSortItems, SortHelper.getLeadSortDisplayOptions(getConfig()));
                break;
            case 30:
                addSortItemsFromArray(mSortItems, SortHelper.getSponsorSortDisplayOptions(getConfig()));
                if (Booth.count(getConfig().getDbHelper()) == 0) {
                    mSortItems.get(2).setVisible(false);
                }
                break;
            case 17:
                addSortItemsFromArray(mSortItems, SortHelper.getRecommendedUserSortDisplayOptions(getConfig()));
                break;
            case 18:
                addSortItemsFromArray(mSortItems, SortHelper.getRecommendedExhibitorSortDisplayOptions(getConfig()));
                break;
            case 19:
                addSortItemsFromArray(mSortItems, SortHelper.getRecommendedSponsorSortDisplayOptions(getConfig()));
                break;
            case 1:
                addSortItemsFromArray(mSortItems, SortHelper.getConferenceSortDisplayOptions(getConfig()));
                break;
            default:
                break;
        }

        // The relevance item is also appended when the stored index points past the list, so an
        // index saved during a search stays valid. With three labels and index 3, a fourth item is
        // added at position 3. An unknown type with index 0 gets it too, since 0 >= 0.
        if (mShowSearchRelevanceItem || (mSortIndex >= mSortItems.size())) {
            mSortItems.add(new SortItem(getConfig().t(R.string.relevance), true));
        }
    }

    /**
     * Appends one visible SortItem per string to the given list, in array order.
     */
    public static void addSortItemsFromArray(List<SortItem> sortItems, String[] sortStrings) {
        for (String sortString : sortStrings) {
            sortItems.add(new SortItem(sortString, true));
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mSortIndex = savedInstanceState.getInt(SORT_INDEX, -1);
        }
        if (mSortIndex == -1) {
            mSortIndex = getOptions().getSortIndex();
        }
        // Taken from the options rather than the bundle, on every restore.
        mShowSearchRelevanceItem = !TextUtils.isEmpty(getOptions().getTerms());
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putInt(SORT_INDEX, mSortIndex);
    }

    @Override
    public void save() {
        getOptions().setSortIndex(mSortIndex);
    }

    /**
     * Does nothing, so clearing filters keeps the current sort index.
     */
    @Override
    public void clear() {
    }
}
