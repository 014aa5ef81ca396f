/*
 * Single-choice dialog for picking a sort order. newInstance stores a list id and a checked index
 * in the arguments, and onCreateDialog turns the id into SortItem entries, hiding some entries
 * when the database has no matching rows. The chosen index goes to a SortOptionsHandler. Indices
 * passed in and reported back refer to the full item list, hidden entries included.
 */
package com.galvotor.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.ArrayAdapter;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.db.models.Booth;
import com.galvotor.db.models.Track;
import com.galvotor.interfaces.SortOptionsHandler;
import com.galvotor.util.SortHelper;
import com.galvotor.util.SortItem;

import java.util.ArrayList;
import java.util.List;

public class SortOptionsDialogFragment extends DialogFragment {
    private static final String TAG = "SortOptionsDialogFragment";
    private static final String ITEMS_ID = "itemsId";
    private static final String CHECKED_ITEM = "checkedItem";
    private SortOptionsHandler mCallback;
    private boolean mShowSearchRelevanceItem;

    public static SortOptionsDialogFragment newInstance(int itemsId, int checkedItem) {
        return newInstance(null, itemsId, checkedItem);
    }

    public static SortOptionsDialogFragment newInstance(SortOptionsHandler callback, int itemsId, int checkedItem) {
        return newInstance(callback, itemsId, checkedItem, false);
    }
    public static SortOptionsDialogFragment newInstance(SortOptionsHandler callback, int itemsId, int checkedItem,
                                                        boolean showSearchRelevanceItem) {
        Bundle args = new Bundle();
        args.putInt(ITEMS_ID, itemsId);
        args.putInt(CHECKED_ITEM, checkedItem);

        SortOptionsDialogFragment fragment = new SortOptionsDialogFragment();
        // The callback and relevance flag are plain fields, not arguments, so only itemsId and
        // checkedItem survive if the system recreates the fragment.
        fragment.mCallback = callback;
        fragment.mShowSearchRelevanceItem = showSearchRelevanceItem;
        fragment.setArguments(args);

        return fragment;
    }

    public Config getConfig() {
        return ((BaseActivity)getActivity()).getConfig();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int itemsId = getArguments().getInt(ITEMS_ID);
        // A missing checked index falls back to the first option.
        final int checkedItem = getArguments().getInt(CHECKED_ITEM, 0);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getConfig().t(R.string.actions_sort_by));
        final List<SortItem> sortItems = new ArrayList<>();

        // Ids without a case leave the list empty; the relevance check below then adds one entry
        // whenever checkedItem is zero or more.
        switch (itemsId) {
            case 0:
                addSortItemsFromArray(sortItems, SortHelper.getItemSortDisplayOptions(getConfig()));
                break;
            case 1:
                addSortItemsFromArray(sortItems, SortHelper.getConferenceSortDisplayOptions(getConfig()));
                break;
            case 2:
                addSortItemsFromArray(sortItems, SortHelper.getUserSortDisplayOptions(getConfig()));
                break;
            case 3:
                addSortItemsFromArray(sortItems, SortHelper.getExhibitorSortDisplayOptions(getConfig()));
                // With no Booth rows, index 1 of the exhibitor list is hidden but kept in place,
                // so later indices do not shift; the event and sponsor cases below do the same at
                // index 2.
                if (Booth.count(getConfig().getDbHelper()) == 0) {
                    sortItems.get(1).setVisible(false);
                }
                break;
            case 4:
                addSortItemsFromArray(sortItems, SortHelper.getEventSortDisplayOptions(getConfig()));
                if (Track.count(getConfig().getDbHelper()) == 0) {
                    sortItems.get(2).setVisible(false);
                }
                break;
            case 7:
                addSortItemsFromArray(sortItems, SortHelper.getPosterSortDisplayOptions(getConfig()));
                break;
            case 8:
                addSortItemsFromArray(sortItems, SortHelper.getNoteSortDisplayOptions(getConfig()));
                break;
            case 10:
                addSortItemsFromArray(sortItems, SortHelper.getPostTopicSortDisplayOptions(getConfig()));
                break;
            case 30:
                addSortItemsFromArray(sortItems, SortHelper.getSponsorSortDisplayOptions(getConfig()));
                if (Booth.count(getConfig().getDbHelper()) == 0) {
                    sortItems.get(2).setVisible(false);
                }
                break;
            default:
                break;
        }

        // special case for relevance sort item for search
        if (mShowSearchRelevanceItem || checkedItem >= sortItems.size()) {
            // Relevance is appended last, either on request or when the stored index points past
            // the regular options: with four regular options and checkedItem 4, the list grows to
            // five and index 4 selects relevance.
            sortItems.add(new SortItem(getConfig().t(R.string.relevance), true));
        }

        final String[] items = SortItem.getVisibleDisplayValues(sortItems);
        // When fewer display strings than items come back, dialog rows and list indices differ, so
        // the stored index goes through getVisibleCheckedItem; otherwise it is used unchanged.
        final int checkedPosition = items.length != sortItems.size() ? SortItem.getVisibleCheckedItem(sortItems, checkedItem) : checkedItem;

        builder.setSingleChoiceItems(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_single_choice,
                items), checkedPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Falls back to the parent fragment, cast to SortOptionsHandler, when no handler
                // was passed in or the field was lost on recreation.
                if (mCallback == null) {
                    mCallback = (SortOptionsHandler)getParentFragment();
                }
                int realWhich = which;
                // The same count check maps the tapped row back to a full-list index before the
                // handler sees it.
                if (items.length != sortItems.size()) {
                    realWhich = SortItem.getActualCheckedItem(sortItems, which);
                }
                mCallback.handleSortSelection(realWhich);
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();

        // Tapping outside dismisses the dialog without calling the handler.
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    /**
     * Adds every string as a visible SortItem in array order, so list positions match option
     * indices.
     */
    public static void addSortItemsFromArray(List<SortItem> sortItemList, String[] sortItems) {
        for (String sortItem : sortItems) {
            sortItemList.add(new SortItem(sortItem, true));
        }
    }
}
