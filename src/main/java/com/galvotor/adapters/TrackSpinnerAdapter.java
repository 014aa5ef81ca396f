/*
 * Fills a spinner with tracks and shows each track's name both in the closed view and in the
 * drop-down list. ArrayAdapter first inflates or reuses the row, and then bindTrack overwrites its
 * text1 label.
 */
package com.galvotor.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galvotor.activities.BaseActivity;
import com.galvotor.db.models.Track;

import java.util.List;

public class TrackSpinnerAdapter extends ArrayAdapter<Track> {

    public TrackSpinnerAdapter(BaseActivity activity, int layoutId, List<Track> tracks) {
        super(activity, layoutId, tracks);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindTrack(position, super.getDropDownView(position, convertView, parent));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindTrack(position, super.getView(position, convertView, parent));
    }

    /**
     * The layout given to the constructor needs a TextView with id android.R.id.text1. The name
     * set here replaces the toString text that ArrayAdapter wrote first.
     */
    public View bindTrack(int position, View view) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getName());
        return view;
    }
}
