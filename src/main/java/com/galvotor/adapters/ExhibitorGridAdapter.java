/*
 * Shows exhibitors from a cursor as grid cells. newView inflates grid_item_exhibitor, and bindView
 * hands each row to an ExhibitorDataBinder that was built with the large default exhibitor logo.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.binders.ExhibitorDataBinder;

public class ExhibitorGridAdapter extends CursorAdapter {
    private static final String TAG = ExhibitorGridAdapter.class.getSimpleName();
    private ExhibitorDataBinder mBinder;

    public ExhibitorGridAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);

        mBinder = new ExhibitorDataBinder(context, R.drawable.default_exhibitor_logo_large);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        mBinder.bindGridItem(view, context, cursor);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The cell is inflated against parent with attachToRoot false, so it takes the grid's
        // layout params while the CursorAdapter adds it itself.
        return LayoutInflater.from(context).inflate(R.layout.grid_item_exhibitor, parent, false);
    }
}
