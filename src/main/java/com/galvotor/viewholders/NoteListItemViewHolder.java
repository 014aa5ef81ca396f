/*
 * Caches the summary, meta data and expander views of one note row; getInstance builds the holder
 * once and stores it as a tag on the row view.
 */
package com.galvotor.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;

public class NoteListItemViewHolder {

    @BindView(R.id.note_summary) public TextView summary;
    @BindView(R.id.note_meta_data) public TextView metaData;
    @BindView(R.id.expander) public View expander;

    public NoteListItemViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public static NoteListItemViewHolder getInstance(View view) {
        // The shared tag key means this view must not also carry another holder type, or the cast
        // fails.
        NoteListItemViewHolder viewHolder = (NoteListItemViewHolder)view.getTag(R.id.tag_view_holder);
        if (viewHolder == null) {
            viewHolder = new NoteListItemViewHolder(view);
            view.setTag(R.id.tag_view_holder, viewHolder);
        }
        return viewHolder;
    }
}
