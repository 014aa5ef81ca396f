/*
 * Renders a tags section: a title with a count of matched tags, the comma-joined tag names, and an
 * optional footer that opens a dialog listing the full tags. onBindViewHolder expects the
 * ViewHolder that UiSectionItem.onCreateViewHolder builds for the tags ids, with its fields filled
 * by ButterKnife. The four lists passed to the constructor are stored as given and are read only
 * at bind time.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.fragments.TagExpandableDialogFragment;
import com.galvotor.util.UIUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TagsSectionItem extends UiSectionItem {
    private UiSection section;
    private List<String> tagNames;
    private List<String> fullTagNames;
    private List<String> userTagNames;
    private List<String> leafTagNames;
    
    public TagsSectionItem(UiSection section, List<String> tagNames, List<String> fullTagNames,
                           List<String> userTagNames, List<String> leafTagNames) {
        this.section = section;
        this.tagNames = tagNames;
        this.fullTagNames = fullTagNames;
        this.userTagNames = userTagNames;
        this.leafTagNames = leafTagNames;
    }
    
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder)holder;
        BaseActivity activity = (BaseActivity)UIUtils.getActivity(viewHolder.tagsView);
        
        // A user tag counts as a match only if it is in both fullTagNames and leafTagNames. The
        // Set drops duplicates, so a tag repeated in userTagNames counts once. Example: user [a,
        // b, a], full [a, b] and leaf [a] give {a}, size 1.
        Set<String> matchingTagNames = new HashSet<>();
        for (String tagName : userTagNames) {
            if (fullTagNames.contains(tagName) && leafTagNames.contains(tagName)) {
                matchingTagNames.add(tagName);
            }
        }
        
        // This stays empty when nothing matches, so the title is shown bare. One match uses
        // match_one and two or more use match_other; for example, 3 matches appends " (3 " plus
        // the match_other text plus ")".
        String matchedTagNotice = "";
        if (matchingTagNames.size() > 0) {
            if (matchingTagNames.size() == 1) {
                matchedTagNotice = " (" + matchingTagNames.size() + " " + activity.getConfig().t(R.string.match_one) + ")";
            } else {
                matchedTagNotice = " (" + matchingTagNames.size() + " " + activity.getConfig().t(R.string.match_other) + ")";
            }
        }
        
        viewHolder.sectionTitleView.setText(section.getTitle() + matchedTagNotice);
        viewHolder.tagsView.setText(StringUtils.join(tagNames, ", "));
        // The footer can be null because it is optional in the layout. Each bind sets a new
        // listener, replacing the one left by a previous item on a reused holder. The activity is
        // resolved again from the clicked view, and the dialog gets the full and user tag lists
        // under the tag "TAGS".
        if (viewHolder.sectionFooterLayoutView != null) {
            viewHolder.sectionFooterLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    BaseActivity activity = (BaseActivity)UIUtils.getActivity(v);
                    TagExpandableDialogFragment
                            .newInstance(section.getTitle(), fullTagNames, userTagNames)
                            .show(activity.getSupportFragmentManager(), "TAGS");
                }
            });
        }
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_tags;
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.section_title)
        TextView sectionTitleView;
        @BindView(R.id.tags_view)
        TextView tagsView;
        @Nullable
        @BindView(R.id.section_footer_layout)
        ViewGroup sectionFooterLayoutView;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
