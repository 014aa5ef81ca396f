/*
 * Shows a progress dialog over the target fragment's activity while a task is active and dismisses
 * it when inactive. updateLayout builds a tag from the target's full class name and the resolved
 * message, so a class com.example.Foo with message "Loading" gives "com.example.Foo_Loading". It
 * reuses a dialog already registered under that tag in the activity's fragment manager before
 * creating a new one. isLayoutReady rebuilds these references on demand, and the handlers check
 * isProgressDialogVisible first so the dialog is not shown or dismissed twice.
 */
package com.galvotor.fragments;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galvotor.util.Log;

public class ProgressDialogRetainedFragment extends SyncTaskRetainedFragment {
    private static final String TAG = "SwipeRefreshRetainedFragment";

    private FragmentManager mFragmentManager;
    private DialogFragment  mProgressFragment;
    private String          mProgressFragmentTag;
    private int             mMessageResId;
    private boolean         mCancelable;

    /**
     * The message resource and cancel flag are stored on the new instance before it is handed on,
     * because updateLayout reads them each time it rebuilds the dialog.
     */
    public static SyncTaskRetainedFragment getInstance(Fragment targetFragment, int messageResId, boolean cancelable) {
        ProgressDialogRetainedFragment fragment = new ProgressDialogRetainedFragment();
        fragment.mMessageResId = messageResId;
        fragment.mCancelable = cancelable;
        return getInstance(targetFragment, fragment);
    }

    @Override
    public boolean isLayoutReady() {
        if (mFragmentManager == null || mProgressFragment == null) {
            updateLayout();
        }

        return mFragmentManager != null && mProgressFragment != null;
    }

    @Override
    public void updateLayout() {
        // Without a target view the references are dropped, so isLayoutReady stays false and the
        // handlers skip their work.
        if (getTargetFragment() == null || getTargetFragment().getView() == null) {
            destroyLayout();
            return;
        }

        String message      = getTargetFragment().getString(mMessageResId);
        mProgressFragmentTag = getTargetFragment().getClass().getName() + "_" + message;

        mFragmentManager = getTargetFragment().getActivity().getSupportFragmentManager();
        mProgressFragment = (DialogFragment) mFragmentManager.findFragmentByTag(mProgressFragmentTag);

        if (mProgressFragment == null) {
            mProgressFragment = GenericProgressDialogFragment.newInstance(message, mCancelable);
        }
    }

    @Override
    public void destroyLayout() {
        // Only a visible dialog is dismissed; dismissAllowingStateLoss allows this even after the
        // activity has saved its state.
        if (mProgressFragment != null && mProgressFragment.isVisible()) {
            mProgressFragment.dismissAllowingStateLoss();
        }

        mFragmentManager = null;
        mProgressFragment = null;
        mProgressFragmentTag = null;
    }

    public boolean isProgressDialogVisible() {
        // Needs mFragmentManager and the tag to be set, which both callers ensure by calling
        // isLayoutReady first; a dialog counts as visible whenever it is registered under the tag.
        DialogFragment dialog = (DialogFragment) mFragmentManager.findFragmentByTag(mProgressFragmentTag);
        return dialog != null;
    }

    @Override
    public void handleActiveState() {
        if (isLayoutReady() && !isProgressDialogVisible()) {
            Log.v(TAG, "Showing progress dialog");
            mProgressFragment.show(mFragmentManager, mProgressFragmentTag);
        }
    }

    @Override
    public void handleInactiveState() {
        if (isLayoutReady() && isProgressDialogVisible()) {
            Log.v(TAG, "Hiding progress dialog");
            mProgressFragment.dismissAllowingStateLoss();
        }
    }
}
