/*
 * Shows the selected tags as text and, when that text is tapped, opens a tag filter dialog seeded
 * with the current and default tags. The dialog reports back through handleTagsSelection, which
 * stores the new list and refreshes the text. The selected tags are kept across recreation as JSON
 * in the bundle. A dialog that is still showing is re-pointed at the new component. Options change
 * only on save() or clear().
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
import com.galvotor.dbext.models.helpers.Translation;
import com.galvotor.fragments.FilterFragment;
import com.galvotor.fragments.TagFilterDialogFragment;
import com.galvotor.interfaces.TagFilterHandler;

import java.util.List;

public class FilterByTagComponent extends FilterComponent implements TagFilterHandler {

    private static final String TAGS = "tags";
    private static final String DIALOG_TAG_FILTER = "dialog_tag_filter";

    private TextView mTagSpinner;
    private List<Tag> mTags;
    private List<Tag> mDefaultTags;

    /**
     * The type parameter chooses the translated label and is passed on to the dialog.
     */
    public FilterByTagComponent(FilterFragment parent, View rootView, Bundle savedInstanceState, final String type) {
        super(parent, rootView, savedInstanceState);

        restoreState(savedInstanceState);

        ViewGroup parentLayout = rootView.findViewById(R.id.parent_layout);
        View componentView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.component_filter_by_tag, parentLayout, true);

        TextView labelTags = componentView.findViewById(R.id.label_tags);
        labelTags.setText(getConfig().t(Translation.getTagsTranslationFromType(type)));

        mTagSpinner = componentView.findViewById(R.id.tag_spinner);
        setupTagSpinnerText();
        mTagSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing this component as the handler routes the user's selection to
                // handleTagsSelection.
                TagFilterDialogFragment dialog = TagFilterDialogFragment.newInstance(mTags, mDefaultTags, type, FilterByTagComponent.this);
                dialog.show(getParentFragment().getChildFragmentManager(), DIALOG_TAG_FILTER);
            }
        });
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String tagsJson = savedInstanceState.getString(TAGS);
            // An empty JSON string is ignored, which leaves mTags null so the options value is
            // used.
            if (!TextUtils.isEmpty(tagsJson)) {
                mTags = Tag.listFromJson(tagsJson);
            }
        }

        if (mTags == null) {
            mTags = getOptions().getTags();
        }

        // Defaults are always read from the options, because only the selection is saved in the
        // bundle.
        mDefaultTags = getOptions().getDefaultTags();

        // A dialog shown before recreation still points at the old component; resetting its
        // callback sends its result to this instance.
        TagFilterDialogFragment frag = (TagFilterDialogFragment) getParentFragment().getChildFragmentManager()
                .findFragmentByTag(DIALOG_TAG_FILTER);
        if (frag != null) {
           frag.setCallback(this);
        }
    }

    @Override
    public void saveState(Bundle savedInstanceState) {
        savedInstanceState.putString(TAGS, Tag.listToJson(mTags));
    }

    public void setupTagSpinnerText() {
        String text = Tag.tagNamesFromTags(mTags);
        // When no names come back, the "none selected" text is shown instead of blank text.
        text = "" + (TextUtils.isEmpty(text) ? getConfig().t(R.string.actions_none_selected) : text);
        mTagSpinner.setText(text);
    }

    @Override
    public void handleTagsSelection(List<Tag> tags) {
        // Only the local list and the text change here; the options get the tags on save().
        mTags = tags;
        setupTagSpinnerText();
    }

    @Override
    public void save() {
        getOptions().setTags(mTags);
    }

    @Override
    public void clear() {
        getOptions().setTags(null);
    }
}
