/*
 * Binds a feed entry row: the title, a summary stripped of tags, and a publish-time line that is
 * hidden when no pretty time is available. The cursor overload builds a fresh FeedEntry from the
 * current row each time and reuses the model overload.
 */
package com.galvotor.binders;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.db.models.FeedEntry;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.api.utils.DateUtils;

public class FeedEntryDataBinder {

    public void bindListItem(View view, Context context, FeedEntry feedEntry) {
        TextView feedItemTitle = (TextView) view.findViewById(R.id.feed_entry_title);
        feedItemTitle.setText(feedEntry.getTitle());

        // Each HTML tag, including one whose quoted attribute values contain '>', becomes a space
        // before Html.fromHtml decodes entities. For example, "<p>Hi &amp; bye</p>" is displayed
        // as "Hi & bye".
        String shortenedSummary = feedEntry.getSummary().replaceAll("<(\"[^\"]*\"|'[^']*'|[^'\">]*)*>", " ");
        TextView feedItemDescription = (TextView) view.findViewById(R.id.feed_entry_summary);
        feedItemDescription.setText(Html.fromHtml(shortenedSummary));

        String pretty_published_at = DateUtils.prettyTime(feedEntry.getPublished());
        TextView feedItemPublishedAt = (TextView) view.findViewById(R.id.feed_entry_published);
        if (TextUtils.isEmpty(pretty_published_at)) {
            feedItemPublishedAt.setVisibility(View.GONE);
        }
        else {
            feedItemPublishedAt.setVisibility(View.VISIBLE);
            // The "Published: " prefix is a fixed English string, not a translated one.
            feedItemPublishedAt.setText("Published: " + pretty_published_at);
        }

        // Keeps the bound entry on the row view under tag_feed_entry.
        view.setTag(R.id.tag_feed_entry, feedEntry);
    }

    public void bindListItem(View view, Context context, Cursor cursor) {
        FeedEntry feedEntry = new FeedEntry();
        feedEntry.initFromRowSet(new AndroidDbRowSet(cursor));
        bindListItem(view, context, feedEntry);
    }
}
