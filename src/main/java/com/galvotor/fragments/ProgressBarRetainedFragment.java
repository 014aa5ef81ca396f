/*
 * Shows and hides the progress bar with id top_progress_bar inside the target fragment's view as a
 * sync task becomes active or inactive. The bar is looked up lazily: getProgressBar resolves it on
 * first use, and isLayoutReady and both state handlers go through it, so they do nothing while the
 * target or its view is absent.
 */
package com.galvotor.fragments;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ProgressBar;

import com.galvotor.R;

public class ProgressBarRetainedFragment extends SyncTaskRetainedFragment {
    private static final String TAG = "ProgressBarRetainedFragment";

    private ProgressBar progressBar;

    public static SyncTaskRetainedFragment getInstance(Fragment targetFragment) {
        return getInstance(targetFragment, new ProgressBarRetainedFragment());
    }

    public ProgressBar getProgressBar() {
        // A null cache triggers a fresh lookup, so after destroyLayout or a detached target the
        // next call finds the bar in the current view.
        if (progressBar == null) {
            updateLayout();
        }

        return progressBar;
    }

    @Override
    public void updateLayout() {
        if (getTargetFragment() != null && getTargetFragment().getView() != null) {
            progressBar = (ProgressBar) getTargetFragment().getView().findViewById(R.id.top_progress_bar);
        } else {
            progressBar = null;
        }
    }

    @Override
    public void destroyLayout() {
        progressBar = null;
    }

    @Override
    public boolean isLayoutReady() {
        return getProgressBar() != null;
    }

    @Override
    public void handleActiveState() {
        if (isLayoutReady()) {
            getProgressBar().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleInactiveState() {
        if (isLayoutReady()) {
            getProgressBar().setVisibility(View.GONE);
        }
    }
}
