/*
 * Fills a spinner with groups, each row showing a group's name and, when the group has one, a
 * color swatch. getView draws the closed spinner and uses a separate layout for the entry at
 * position 0. getDropDownView always uses the standard group row, and both methods share bindGroup
 * for the content.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.db.models.Group;

import java.util.ArrayList;

public class GroupSpinnerAdapter extends ArrayAdapter<Group> {
    private ArrayList<Group> mGroups;
    private Context mContext;

    public GroupSpinnerAdapter(BaseActivity activity, int layoutId, ArrayList<Group> groups) {
        super(activity, layoutId, groups);
        mContext = activity;
        mGroups = groups;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Every drop-down entry, including position 0, uses list_item_group, so the first entry
        // looks like the others in the open list.
        View view = inflater.inflate(R.layout.list_item_group, null);
        bindGroup(position, view);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        View view;
        // Position 0 gets list_item_group_all only in the closed spinner view.
        if (position == 0) {
            view = inflater.inflate(R.layout.list_item_group_all, null);
        }
        else {
            view = inflater.inflate(R.layout.list_item_group, null);
        }
        bindGroup(position, view);
        return view;
    }

    public void bindGroup(int position, View view) {
        Group group = getItem(position);
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        textView.setText(group.getName());
        // icon1 is looked up by id and may be absent from a layout, which is why the null checks
        // follow.
        ImageView colorView = (ImageView) view.findViewById(android.R.id.icon1);

        if ((colorView != null) && !TextUtils.isEmpty(group.getColor())) {
            colorView.setVisibility(View.VISIBLE);
            // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException
            // for text it cannot parse.
            colorView.setImageDrawable(new ColorDrawable(Color.parseColor(group.getColor())));
        } else if (colorView != null) {
            // INVISIBLE keeps the swatch's space, so names stay aligned whether or not a group has
            // a color.
            colorView.setVisibility(View.INVISIBLE);
        }
    }
}
