/*
 * Shows a dialog listing tag names in an expandable list, with a given subset already checked.
 * newInstance sets the title and names straight onto fields. If Android recreates the fragment,
 * those fields come back null, and onCreateDialog refills them from the state that
 * onSaveInstanceState wrote. The names then go to ExpandableTagListViewManager, checked names
 * first, and the dialog is built around the inflated layout.
 */
package com.galvotor.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.db.models.Tag;
import com.galvotor.viewhelpers.ExpandableTagListViewManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TagExpandableDialogFragment extends DialogFragment {
    private static final String CHECKED_TAG_NAMES = "CHECKED_TAG_NAMES";
    private static final String TAG_NAMES = "TAG_NAMES";
    private static final String TITLE = "TITLE";

    private List<String> mCheckedTagNames;
    private List<String> mTagNames;
    private AlertDialog mDialog;
    private String mTitle;

    /**
     * Fields are set directly, not through fragment arguments, so they survive recreation only
     * through onSaveInstanceState. Both lists must be ArrayList or null, because they are cast to
     * ArrayList when saved.
     */
    public static TagExpandableDialogFragment newInstance(String title, List<String> tagNames, List<String> checkedTagNames) {
        TagExpandableDialogFragment fragment = new TagExpandableDialogFragment();

        fragment.mTitle = title;
        fragment.mTagNames = tagNames;
        fragment.mCheckedTagNames = checkedTagNames;

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View v = getActivity().getLayoutInflater().inflate(R.layout.expandable_tag_list_layout, null);
        ListView listview = (ListView) v.findViewById(R.id.tag_list);

        ExpandableTagListViewManager mgr = new ExpandableTagListViewManager(getActivity(), listview, true, false, savedInstanceState);

        // Each field is restored only when it is null, so values already set by newInstance on a
        // fresh instance take precedence over saved ones.
        if (savedInstanceState != null && mTagNames == null) {
            mTagNames = savedInstanceState.getStringArrayList(TAG_NAMES);
        }
        if (savedInstanceState != null && mCheckedTagNames == null) {
            mCheckedTagNames = savedInstanceState.getStringArrayList(CHECKED_TAG_NAMES);
        }
        if (savedInstanceState != null && mTitle == null) {
            mTitle = savedInstanceState.getString(TITLE);
        }

        if (mCheckedTagNames != null) {
            // Copying into a set collapses duplicate names, e.g. [a, b, a] becomes {a, b}.
            Set<String> checkedTagNamesSet = new HashSet<String>();
            for (String checkedTagName : mCheckedTagNames) {
                checkedTagNamesSet.add(checkedTagName);
            }
            mgr.addCheckedTagNames(checkedTagNamesSet);
        }

        if (mTagNames != null) {
            List<Tag> tags = new ArrayList<Tag>();
            for (String tagName : mTagNames) {
                // Each Tag carries only a name, with no id or other column set, so the manager
                // gets nothing but names here.
                Tag tag = new Tag();
                tag.setName(tagName);
                tags.add(tag);
            }
            mgr.setupAdapterData(tags);
        }

        mDialog = new AlertDialog.Builder(getActivity())
            .setTitle(mTitle)
            .setView(v)
            .create();

        mDialog.setCanceledOnTouchOutside(true);

        return mDialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null list is stored as null and read back as null, which leaves that part of the
        // dialog unset on recreation.
        outState.putStringArrayList(TAG_NAMES,(ArrayList<String>) mTagNames);
        outState.putStringArrayList(CHECKED_TAG_NAMES,(ArrayList<String>) mCheckedTagNames);
        outState.putString(TITLE, mTitle);
    }

}
