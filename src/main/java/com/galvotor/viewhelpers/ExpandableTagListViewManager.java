package com.galvotor.viewhelpers;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvotor.adapters.ExpandableTagListAdapter;
import com.galvotor.db.models.Tag;
import com.galvotor.db.models.TagTree;
import com.galvotor.dbext.AndroidDbRowSet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Encapsulates the interaction with a {@link com.galvotor.adapters.ExpandableTagListAdapter}
 * inside of a {@link android.widget.ListView}.
 *
 * <p>To use this class:</p>
 * <ol>
 *     <li>create an instance of this class, passing in the context, the list view, booleans indicating
 *         if the list should show checkboxes and whether they can be checked, and the saved instance state</li>
 *     <li>call {@link #setupAdapterData(java.util.List)} with the {@link com.galvotor.db.models.Tag} data for your
 *         view</li>
 *     <li>if showing checkboxes with your list, you can optionally call {@link #addDefaultTagNames(java.util.Set)} and
 *         {@link #addCheckedTagNames(java.util.Set)} which will pre-check and disable tags (based on tag names)</li>
 * </ol>
 *
 */
public class ExpandableTagListViewManager implements AdapterView.OnItemClickListener {

    /**
     * Unused in the code shown here.
     */
    private static final String TAG = "ExpandableTagListViewManager";

    /**
     * Bundle keys used by saveCheckedTagNames and read back by the constructor.
     */
    private static final String CHECKED_TAG_NAMES = "checked_tag_names";
    private static final String DEFAULT_TAG_NAMES = "default_tag_names";

    private Context mContext;
    private ListView mListView;
    private ExpandableTagListAdapter mAdapter;

    private Set<String> mCheckedTagNames = new HashSet<>();
    /**
     * Every proper prefix (split at ">") of every checked tag name. A tag in this set has at least
     * one checked descendant. Rebuilt whenever the checked names change.
     */
    private Set<String> mAncestorsOfCheckedTags = new HashSet<>();

    private Set<String> mDefaultTagNames = new HashSet<>();

    private boolean mCheckable;
    private boolean mShowCheckbox;

    /** Constructor.
     *
     * @param context            context
     * @param listView           the list view which will display the data from the adapter
     * @param showCheckbox       whether or not the list should display checkboxes or not
     * @param checkable          whether or not leaf tags can be checked by clicking them
     * @param savedInstanceState state holding previously checked and default tag names, may be null
     */
    public ExpandableTagListViewManager(Context context,
                                        ListView listView,
                                        boolean showCheckbox,
                                        boolean checkable,
                                        Bundle savedInstanceState) {
        mContext = context;
        mListView = listView;
        mCheckable = checkable;
        mShowCheckbox = showCheckbox;

        // Saved state is only restored in checkbox mode. Without checkboxes, nothing checked or
        // default applies.
        if (mShowCheckbox) {
            ArrayList<String> stringArrayList1 = null;
            ArrayList<String> stringArrayList2 = null;
            if (savedInstanceState != null) {
                stringArrayList1 = savedInstanceState.getStringArrayList(CHECKED_TAG_NAMES);
                stringArrayList2 = savedInstanceState.getStringArrayList(DEFAULT_TAG_NAMES);
            }
            List<String> checkedTagNames = (stringArrayList1 != null) ? stringArrayList1 : new ArrayList<String>();
            List<String> defaultTagNames = (stringArrayList2 != null) ? stringArrayList2 : new ArrayList<String>();

            mDefaultTagNames.addAll(defaultTagNames);
            mCheckedTagNames.addAll(checkedTagNames);
            setupAncestorsOfCheckedTags();
        }

        // The adapter starts without tags. Nothing is shown until setupAdapterData runs.
        mAdapter = new ExpandableTagListAdapter(mContext, null, mShowCheckbox, mCheckable);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    /**
     * Tag names are paths joined by ">". For example, "a>b>c" adds "a" and "a>b", but never
     * "a>b>c" itself. The set is replaced, not merged, so prefixes of names no longer checked
     * disappear.
     */
    public void setupAncestorsOfCheckedTags() {
        mAncestorsOfCheckedTags = new HashSet<>();
        for (String tagName : mCheckedTagNames) {
            int depth = 0;
            while ((depth = tagName.indexOf(">", depth)) != -1) {
                mAncestorsOfCheckedTags.add(tagName.substring(0, depth));
                depth++;
            }
        }
    }

    /**
     * Only affects tags loaded by a later setupAdapterData call. Ancestors are not recomputed,
     * because default names do not drive expansion.
     */
    public void addDefaultTagNames(Set<String> tagNames) {
        mDefaultTagNames.addAll(tagNames);
    }

    /**
     * Only affects tags loaded by a later setupAdapterData call.
     */
    public void addCheckedTagNames(Set<String> tagNames) {
        mCheckedTagNames.addAll(tagNames);
        setupAncestorsOfCheckedTags();
    }

    /** Loads {@link Tag} data into the adapter.
     *
     * @param cursor cursor containing tag data
     */
    public void setupAdapterData(Cursor cursor) {
        AndroidDbRowSet rowSet = new AndroidDbRowSet(cursor);
        // Builds Tag models from the cursor rows and then delegates to the list overload.
        List<Tag> tags = Tag.createAllFromRowSet(rowSet, false);
        setupAdapterData(tags);
    }

    public void setupAdapterData(List<Tag> tags) {
        TagTree tree = TagTree.Companion.build(tags, null, null);
        // The loop relies on this list keeping each tag's descendants directly after it, in tree
        // order.
        List<Tag> filteredTags = tree.tagList();

        for (int i = 0; i < filteredTags.size(); i++) {
            Tag tag = filteredTags.get(i);

            String tagName = filteredTags.get(i).getName();
            boolean hasChildren =
                    (i + 1 < filteredTags.size() && filteredTags.get(i + 1).getName().startsWith(tagName + ">"));
            tag.setHasChildren(hasChildren);
            if (mShowCheckbox) {
                if (tag.getLevel() == 0) {
                    tag.setVisible(true);
                } else {
                    // A tag with level above 0 must contain ">". Otherwise lastIndexOf gives -1
                    // and substring throws.
                    String ancestorName = tagName.substring(0, tagName.lastIndexOf(">"));
                    // A nested tag starts visible only if its parent lies on the path to a checked
                    // tag, so checked tags open already revealed.
                    tag.setVisible(mAncestorsOfCheckedTags.contains(ancestorName));
                }

                // Leaves are always marked expanded. A parent starts expanded only if it contains
                // a checked tag.
                tag.setExpanded((hasChildren && mAncestorsOfCheckedTags.contains(tagName)) || !hasChildren);
                tag.setChecked(mCheckedTagNames.contains(tagName));
                tag.setDisabled(mDefaultTagNames.contains(tagName));
            } else {
                tag.setVisible(tag.getLevel() == 0);
                tag.setExpanded(false);
            }
        }
        mAdapter.setTags(filteredTags);
        mAdapter.notifyDataSetChanged();
    }

    public void saveCheckedTagNames(Bundle outState) {
        if (mShowCheckbox) {
            ArrayList<String> tagNames = new ArrayList<>();
            ArrayList<String> defaultTagNames = new ArrayList<>();

            if (mAdapter.getTags() != null) {
                for (Tag tag : mAdapter.getTags()) {
                    if (tag.isChecked()) {
                        tagNames.add(tag.getName());

                        // A default name is only saved if its tag is also checked. An unchecked
                        // default is not restored.
                        if (tag.isDisabled())
                            defaultTagNames.add(tag.getName());
                    }
                }
            }

            // When nothing is checked, no keys are written, so both sets restore as empty.
            if (!tagNames.isEmpty()) {
                outState.putStringArrayList(CHECKED_TAG_NAMES, tagNames);
                outState.putStringArrayList(DEFAULT_TAG_NAMES, defaultTagNames);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        List<Tag> tags =  mAdapter.getTags();
        Tag tag = mAdapter.getItem(position);
        if (tag.hasChildren()) {
            // The following loop assumes the tag's whole subtree sits directly after this index.
            int tagIndex = tags.indexOf(tag);
            // toggle the expanded state
            tag.setExpanded(!tag.isExpanded());

            for (int i = tagIndex + 1; i < tags.size(); i++) {
                Tag otherTag = tags.get(i);
                // The subtree ends at the first later tag whose level is not deeper.
                if (otherTag.getLevel() > tag.getLevel()) {
                    if (tag.isExpanded()) {
                        // Expanding reveals direct children only. Deeper tags stay as their own
                        // parent's state left them.
                        if ((otherTag.getLevel() - 1) == tag.getLevel())
                            otherTag.setVisible(true);
                    } else {
                        otherTag.setVisible(false);
                        // Collapsing hides and collapses every descendant, so reopening shows one
                        // level again.
                        otherTag.setExpanded(false); // reset children
                    }
                } else {
                    // we've reached the end of the block
                    break;
                }
            }
        } else if (mShowCheckbox && mCheckable) {  // selected a leaf node of the checkbox version of widget
            // Default tags are disabled and keep their checked state whatever is clicked.
            if (!tag.isDisabled()) {
                tag.setChecked(!tag.isChecked());
            }
        }

        mAdapter.setTags(tags);
        mAdapter.notifyDataSetChanged();
    }

    public List<Tag> getCheckedTags() {
        List<Tag> result = new ArrayList<>();

        // Default tags are excluded even when checked, so only tags the user can toggle are
        // returned.
        for (Tag tag : mAdapter.getTags()) {
            if (tag.isChecked() && !tag.isDisabled())
                result.add(tag);
        }

        return result;
    }

} // ExpandableTagListViewManager
