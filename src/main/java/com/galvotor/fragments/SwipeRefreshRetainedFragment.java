/*
 * Retained task fragment whose progress display is the target fragment's swipe-to-refresh spinner:
 * the active state turns the spinner on and the inactive state turns it off. The layout reference
 * is looked up lazily from the target's view and dropped when this fragment is detached or
 * destroyed.
 */
package com.galvotor.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;

import com.galvotor.R;

public class SwipeRefreshRetainedFragment extends SyncTaskRetainedFragment {
    private static final String TAG = "SwipeRefreshRetainedFragment";

    private SwipeRefreshLayout mSwipeRefreshLayout;

    public static SyncTaskRetainedFragment getInstance(Fragment fragment) {
        return getInstance(fragment, new SwipeRefreshRetainedFragment());
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // A null reference triggers a fresh lookup, so the spinner is found once the target's view
        // exists.
        if (mSwipeRefreshLayout == null) {
            updateLayout();
        }
        return mSwipeRefreshLayout;
    }

    @Override
    public void updateLayout() {
        // Until the target has a view, the reference stays null and both state hooks do nothing.
        if (getTargetFragment() != null && getTargetFragment().getView() != null) {
            mSwipeRefreshLayout = getTargetFragment().getView().findViewById(R.id.swipe_refresh_layout);
        } else {
            mSwipeRefreshLayout = null;
        }
    }

    @Override
    public void destroyLayout() {
        mSwipeRefreshLayout = null;
    }

    @Override
    public boolean isLayoutReady() {
        return getSwipeRefreshLayout() != null;
    }

    @Override
    public void handleActiveState() {
        if (isLayoutReady()) {
            if (getSwipeRefreshLayout().isRefreshing() == false) {
                getSwipeRefreshLayout().setRefreshing(true);
            }
        }
    }

    @Override
    public void handleInactiveState() {
        if (isLayoutReady()) {
            if (getSwipeRefreshLayout().isRefreshing() == true) {
                getSwipeRefreshLayout().setRefreshing(false);
            }
        }
    }

}
