/*
 * Extends the support-library pull-to-refresh layout so that a pull starts a refresh based on one
 * specific scrollable child. canChildScrollUp finds that child through getTargetView and, only
 * when the child is visible, asks whether it can still scroll upward.
 */
package com.galvotor.ui;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

import com.galvotor.R;

public class ZSwipeRefreshLayout extends SwipeRefreshLayout {

    public ZSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZSwipeRefreshLayout(Context context) {
        super(context);
    }

    /**
     * Searches by id in a fixed order: the platform list id, then the grid view, then the home
     * scroll view. It returns the first one found, or null if none exists.
     */
    public View getTargetView() {
        View view = findViewById(android.R.id.list);

        if(view == null) {
            view = findViewById(R.id.gridview);
        }

        if(view == null) {
            view = findViewById(R.id.home_scroll_view);
        }

        return view;
    }

    @Override
    public boolean canChildScrollUp() {
        final View view = getTargetView();
        // A missing or hidden target reports false, so the layout treats the content as being at
        // its top and lets the pull begin a refresh.
        if(view != null && view.getVisibility() == View.VISIBLE)
            return ViewCompat.canScrollVertically(view, -1);
        else return false;
    }
}
