/*
 * Shows a tree of tags as a flat list in which only visible tags count as rows. getCount counts
 * the visible tags once and caches the result in mItemCount until notifyDataSetChanged clears it.
 * getItem walks the list again to find the visible tag at a position. getView indents each row by
 * the tag's level, and for tags with children it shows an expander arrow and a bold name in place
 * of the checkbox. Expanded, checked and disabled states are only read from the Tag objects here.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.db.models.Tag;

import java.util.List;

public class ExpandableTagListAdapter extends BaseAdapter {
    private static final String TAG = "MyTagListAdapter";
    /**
     * -1 means the tags have not been counted yet; any other value is the cached count of visible
     * tags.
     */
    private int mItemCount = -1;
    private Context mContext;
    private List<Tag> mTags;
    private boolean mShowCheckbox;
    private LayoutInflater mInflater;
    private boolean mCheckable;

    public ExpandableTagListAdapter(Context context, List<Tag> tags, boolean showCheckbox, boolean checkable) {
        mContext = context;
        mTags = tags;
        mInflater = LayoutInflater.from(context);
        mCheckable = checkable;
        mShowCheckbox = showCheckbox;
    }

    public List<Tag> getTags() {
        return mTags;
    }

    public void setTags(List<Tag> tags) {
        // The cached count is not cleared here, so notifyDataSetChanged must be called after
        // replacing the tags or changing which ones are visible.
        mTags = tags;
    }

    @Override
    public void notifyDataSetChanged() {
        // Resetting to -1 before the base call makes the next getCount recount the visible tags.
        mItemCount = -1;
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        View view = convertView;
        
        if (view == null) {
            if(mShowCheckbox) {
                // The layout is chosen only when a row is first created. Recycled rows keep the
                // layout they were built with, which matches because mShowCheckbox is set once in
                // the constructor.
                view = mInflater.inflate(R.layout.list_item_tag, null);
            } else {
                view = mInflater.inflate(R.layout.list_item_tag_without_checkbox, null);
            }
            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Tag tag = getItem(position);

        // The indent is level × 10 dp converted to pixels. For example, level 2 at density 2.0
        // gives 2 × 10 × 2 = 40 px of left padding on the expander.
        float scaledDensity = mContext.getResources().getDisplayMetrics().density;
        int paddingLeft = (int) (tag.getLevel() * 10 * scaledDensity);

        if (tag.hasChildren()) {
            holder.expander.setVisibility(View.VISIBLE);

            if (tag.isExpanded()) {
                holder.expander.setImageResource(R.drawable.expander_close);
            } else {
                holder.expander.setImageResource(R.drawable.expander_open);
            }

            // Tags with children never show a checkbox. The checkbox is null when the layout
            // without one was inflated.
            if (holder.checkbox != null) {
                holder.checkbox.setVisibility(View.GONE);
            }
            holder.name.setTypeface(null, Typeface.BOLD);
        } else {
            holder.expander.setVisibility(View.INVISIBLE);
            if (holder.checkbox != null) {
                holder.checkbox.setVisibility(View.VISIBLE);
                holder.checkbox.setChecked(tag.isChecked());
                holder.checkbox.setEnabled(!tag.isDisabled());
            }
            holder.name.setTypeface(null, Typeface.NORMAL);
        }

        // This runs after the per-tag enabled state was set, so a non-checkable adapter always
        // ends with a disabled checkbox.
        if (!mCheckable && holder.checkbox != null) {
            holder.checkbox.setEnabled(false);
        }
        holder.expander.setPadding(paddingLeft, 0, 0, 0);
        holder.name.setText(tag.getDisplayName());
        return view;
    }

    @Override
    public Tag getItem(int position) {
        // Positions count only visible tags, so with tags [visible, hidden, visible], position 1
        // returns the third tag. A position past the last visible tag returns null.
        if (mTags == null || mTags.isEmpty()) {
            return null;
        }

        int itemPosition = -1;
        for (Tag tag : mTags) {
            if (!tag.isVisible()) {
                continue;
            }

            itemPosition++;

            if (itemPosition == position) {
                return tag;
            }
        }

        return null;
    }

    @Override
    public int getCount() {
        if (mItemCount == -1) {
            mItemCount = 0;
            if (mTags != null && !mTags.isEmpty()) {
                for (Tag tag : mTags) {
                    if (tag.isVisible()) {
                        mItemCount++;
                    }
                }
            }
        }

        return mItemCount;
    }

    @Override
    public long getItemId(int id) {
        // The row position doubles as its id, so an id follows the position rather than the tag
        // when visibility changes.
        return id;
    }

    private static class ViewHolder {
        ImageView expander;
        TextView name;
        CheckBox checkbox;

        ViewHolder(View v) {
            expander = (ImageView) v.findViewById(R.id.expander);
            name = (TextView) v.findViewById(R.id.tag_name);
            checkbox = (CheckBox) v.findViewById(R.id.tag_checkbox);
            v.setTag(this);
        }
    }
}
