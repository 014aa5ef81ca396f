/*
 * Builds one tappable row per feed entry for a list-style section. FeedEntryDataBinder fills each
 * row, and a tap packs the entry's text fields into a bundle and hands it, with the entry id, to
 * the router. getActionType and getViewTypeId return fixed identifiers for this section.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.binders.FeedEntryDataBinder;
import com.galvotor.db.models.FeedEntry;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedSectionItem extends BaseListSectionItem {
    private List<FeedEntry> feedEntries;

    public FeedSectionItem(UiSection uiSection, List<FeedEntry> feedEntries) {
        super(uiSection);
        this.feedEntries = feedEntries;
    }

    @Override
    public List<View> buildListItems(LinearLayout parent) {
        final Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Resolved and cast once before the loop; a host that is not a BaseActivity fails here,
        // and all listeners share the result.
        final BaseActivity activity  = (BaseActivity) UIUtils.getActivity(context);

        List<View> views = new ArrayList<>();

        // Unlike the other binders here, this one takes no context; the context is passed to each
        // bindListItem call instead.
        FeedEntryDataBinder binder = new FeedEntryDataBinder();

        for (final FeedEntry feedEntry : feedEntries) {
            View listItemView = inflater.inflate(R.layout.section_list_item_feed_entry, parent, false);
            binder.bindListItem(listItemView, context, feedEntry);

            listItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    // The entry is read from a tag on the row view itself, not from an expander
                    // child, so the binder's tag must sit on the root view.
                    FeedEntry clickedFeedEntry = (FeedEntry) clickedView.getTag(R.id.tag_feed_entry);

                    // The bundle is built at tap time from the tagged entry, under five fixed
                    // string keys, so the receiving screen gets the title, uri, content, published
                    // value and stylesheet without loading the entry again.
                    Bundle args = new Bundle();
                    args.putString("feed_entry_title", clickedFeedEntry.getTitle());
                    args.putString("feed_entry_uri", clickedFeedEntry.getUri());
                    args.putString("feed_entry_content", clickedFeedEntry.getContent());
                    args.putString("feed_entry_published", clickedFeedEntry.getPublished());
                    args.putString("feed_entry_stylesheet", clickedFeedEntry.getStylesheet());

                    // The id and the bundle travel together; the router receives both.
                    activity.getRouter().showFeedEntry(clickedFeedEntry.getId(), args);
                }
            });

            views.add(listItemView);
        }

        return views;
    }

    @Override
    public String getActionType() {
        return "NEWS_VIEW";
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_feed;
    }
}
