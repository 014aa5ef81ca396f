/*
 * Turns the list base into a grid host. After the base class inflates the subclass's layout,
 * setupGridView finds the grid, and setGridView makes this fragment its item click listener.
 * onItemClick does nothing here, so subclasses override it to react to taps.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * A BaseListFragment shown as a grid: the subclass gives the layout and finds its grid view.
 */
public abstract class BaseGridFragment extends BaseListFragment implements AdapterView.OnItemClickListener {

    private GridView mGridView;

    public abstract void setupGridView(View v);

    @Override
    public abstract int getLayoutResId();

    public GridView getGridView() {
        return mGridView;
    }

    public void setGridView(GridView gridView) {
        mGridView = gridView;
        // Clicks reach onItemClick only through this call; a grid wired any other way gets no
        // listener.
        mGridView.setOnItemClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setupGridView(view);

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    }
}
