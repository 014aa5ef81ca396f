/*
 * Adds a "describes" tag filter row to a filter screen. Tapping the row opens a
 * TagFilterDialogFragment with the current tags, an empty default list, the given type, and this
 * component as its handler. The dialog's selection replaces mTags and refreshes the row text. Tags
 * are kept across recreation as JSON in the saved state, and save() and clear() write them to the
 * shared filter options.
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

public class FilterByDescribesTagComponent
        extends FilterComponent
        implements TagFilterHandler {

    private static final String DIALOG_DESCRIBES_TAG_FILTER = "dialog_describes_tag_filter";
    private static final String DESCRIBES_TAGS = "describes_tags";

    private List<Tag> mTags;
    private List<Tag> mDefaultTags;

    private TextView mTagSpinner;

    public FilterByDescribesTagComponent(FilterFragment parentFragment,
                                         View parentView,
                                         Bundle savedInstanceState,
                                         final String type) {

        super(parentFragment,
                parentView,
                savedInstanceState);

        // This must run before setupTagSpinnerText, which reads mTags.
        restoreState(savedInstanceState);

        ViewGroup layout = (ViewGroup) parentView.findViewById(R.id.parent_layout);
        LayoutInflater inflater = LayoutInflater.from(parentView.getContext());
        View describesTagFilterContainer = inflater.inflate(R.layout.component_filter_by_describes_tag, layout, true);

        TextView label = (TextView) describesTagFilterContainer.findViewById(R.id.label_describes_tags);
        label.setText(getConfig().t(R.string.resources_tag_editor_describes_header));

        mTagSpinner = (TextView) describesTagFilterContainer.findViewById(R.id.describes_tag_spinner);
        setupTagSpinnerText();
        mTagSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TagFilterDialogFragment dialog =
                        TagFilterDialogFragment.newInstance(mTags,
                                mDefaultTags,
                                type,
                                FilterByDescribesTagComponent.this);

                dialog.show(getParentFragment().getChildFragmentManager(),
                        DIALOG_DESCRIBES_TAG_FILTER);
            }
        });
    }

    public void restoreState(Bundle savedInstanceState) {

        if(savedInstanceState != null) {
            String tagsJson = savedInstanceState.getString(DESCRIBES_TAGS);

            if (!TextUtils.isEmpty(tagsJson)) {
                mTags = Tag.listFromJson(tagsJson);
            }
        }

        // Saved state wins. When nothing usable was saved, the tags already stored in the filter
        // options are used.
        if(mTags == null) {
            mTags = this.getOptions().getDescribesTags();
        }

        mDefaultTags = new ArrayList<Tag>();

        // After recreation, a dialog that is still showing is found by its tag and pointed back at
        // this new component, so its selection is not lost.
        TagFilterDialogFragment fragment = (TagFilterDialogFragment) getParentFragment().getChildFragmentManager().findFragmentByTag(DIALOG_DESCRIBES_TAG_FILTER);
        if(fragment != null) {
            fragment.setCallback(this);
        }
    }

    @Override
    public void saveState(Bundle outState) {
        // Tags are stored as JSON under DESCRIBES_TAGS, and restoreState reads them back from the
        // same key.
        outState.putString(DESCRIBES_TAGS, Tag.listToJson(mTags));
    }

    public void setupTagSpinnerText() {
        String text = "";
        String tagNamesFromTags = Tag.tagNamesFromTags(mTags);;

        // When no tag names come back, the row shows the localized "none selected" text instead of
        // being blank.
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
        // Only the local selection changes here. The options are updated later, in save().
        this.mTags = selectedTags;
        setupTagSpinnerText();
    }

    @Override
    public void save() {
        this.getOptions().setDescribesTags(mTags);
    }

    @Override
    public void clear() {
        // Clearing stores null rather than an empty list.
        this.getOptions().setDescribesTags(null);
    }

}
