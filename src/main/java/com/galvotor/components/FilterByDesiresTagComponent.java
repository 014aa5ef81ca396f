/*
 * Adds a "desires" tag filter row to a filter screen. The row shows the chosen tag names, and
 * tapping it opens a TagFilterDialogFragment that reports its selection back through
 * handleTagsSelection. The chosen tags survive recreation as JSON in the saved state. save()
 * copies them into the filter options, and clear() resets the options to null.
 */
package com.galvotor.components;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.db.models.Tag;
import com.galvotor.fragments.FilterFragment;
import com.galvotor.fragments.TagFilterDialogFragment;
import com.galvotor.interfaces.TagFilterHandler;

import java.util.ArrayList;
import java.util.List;

public class FilterByDesiresTagComponent
        extends FilterComponent
        implements TagFilterHandler {

    private static final String DIALOG_DESIRES_TAG_FILTER = "dialog_desires_tag_filter";
    private static final String DESIRES_TAGS = "desires_tags";

    private List<Tag> mTags;
    private List<Tag> mDefaultTags;

    private TextView mTagSpinner;

    public FilterByDesiresTagComponent(FilterFragment parentFragment,
                                       View parentView,
                                       Bundle savedInstanceState,
                                       final String type) {

        super(parentFragment,
                parentView,
                savedInstanceState);

        // Runs first so that mTags is set before the row text is built.
        restoreState(savedInstanceState);

        ViewGroup layout = (ViewGroup) parentView.findViewById(R.id.parent_layout);
        LayoutInflater inflater = LayoutInflater.from(parentView.getContext());
        View tagFilterContainer = inflater.inflate(R.layout.component_filter_by_desires_tag, layout, true);

        TextView label = (TextView) tagFilterContainer.findViewById(R.id.label_desires_tags);
        label.setText(getConfig().t(R.string.resources_tag_editor_desires_header));

        mTagSpinner = (TextView) tagFilterContainer.findViewById(R.id.desires_tag_spinner);
        setupTagSpinnerText();
        mTagSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TagFilterDialogFragment dialog =
                        TagFilterDialogFragment.newInstance(mTags,
                                mDefaultTags,
                                type,
                                FilterByDesiresTagComponent.this);

                // The dialog is shown under DIALOG_DESIRES_TAG_FILTER, the same tag restoreState
                // uses to find it again.
                dialog.show(getParentFragment().getChildFragmentManager(),
                        DIALOG_DESIRES_TAG_FILTER);
            }
        });
    }

    public void restoreState(Bundle savedInstanceState) {

        if(savedInstanceState != null) {
            String tagsJson = savedInstanceState.getString(DESIRES_TAGS);

            if (!TextUtils.isEmpty(tagsJson)) {
                mTags = Tag.listFromJson(tagsJson);
            }
        }

        // With no saved JSON, or an empty one, the starting tags come from the filter options.
        if(mTags == null) {
            mTags = this.getOptions().getDesiresTags();
        }

        // The dialog always receives an empty default list from this component.
        mDefaultTags = new ArrayList<Tag>();

        // After a configuration change, a dialog that is still open is reconnected to this new
        // instance so its result reaches the current row.
        TagFilterDialogFragment fragment = (TagFilterDialogFragment) getParentFragment().getChildFragmentManager().findFragmentByTag(DIALOG_DESIRES_TAG_FILTER);
        if(fragment != null) {
            fragment.setCallback(this);
        }
    }

    @Override
    public void saveState(Bundle outState) {
        // Stored under DESIRES_TAGS, the key that restoreState reads.
        outState.putString(DESIRES_TAGS, Tag.listToJson(mTags));
    }

    public void setupTagSpinnerText() {
        String text = "";
        String tagNamesFromTags = Tag.tagNamesFromTags(mTags);;

        // An empty result from Tag.tagNamesFromTags is replaced with the localized "none selected"
        // text.
        if (TextUtils.isEmpty(tagNamesFromTags)) {
            tagNamesFromTags = getConfig().t(R.string.actions_none_selected);
        }
        text += tagNamesFromTags;

        mTagSpinner.setText(text);
    }

    /*
     *  Update the spinner text on a tag selection
     */
    @Override
    public void handleTagsSelection(List<Tag> selectedTags) {
        this.mTags = selectedTags;
        setupTagSpinnerText();
    }

    @Override
    public void save() {
        // Only this call pushes the current selection into the shared options.
        this.getOptions().setDesiresTags(mTags);
    }

    @Override
    public void clear() {
        // The options receive null rather than an empty list.
        this.getOptions().setDesiresTags(null);
    }
}
