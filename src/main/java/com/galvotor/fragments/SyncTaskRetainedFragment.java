/*
 * Retained fragment that runs one DataSyncTask at a time for a target fragment and keeps its state
 * across activity recreation. getInstance finds or adds it under a tag built from two class names,
 * points it at the current target and handler, and replays the state. onTaskComplete delivers a
 * result at once or holds it until a handler is attached again. Subclasses supply the progress
 * display through the layout and state hooks.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galvotor.activities.BaseActivity;
import com.galvotor.asynctasks.DataSyncTask;

public abstract class SyncTaskRetainedFragment extends Fragment {
    private static final String TAG = "SyncTaskRetainedFragment";

    public enum SyncState {
        INACTIVE,
        ACTIVE
    }

    public interface ResultHandler {
        public void handleResult(DataSyncTask.Result result);
    }

    protected SyncState mSyncState = SyncState.INACTIVE;
    private ResultHandler mResultHandler;

    private DataSyncTask.Result mResult;
    private DataSyncTask mTask;

    public static SyncTaskRetainedFragment getInstance(Fragment fragment, SyncTaskRetainedFragment retainedFragment) {
        FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
        // Example: target class com.galvotor.fragments.SetPasswordFragment with a
        // SwipeRefreshRetainedFragment gives the tag
        // com.galvotor.fragments.SetPasswordFragmentSwipeRefreshRetainedFragment.
        String tag = fragment.getClass().getName() + retainedFragment.getClass().getSimpleName();
        SyncTaskRetainedFragment result = (SyncTaskRetainedFragment)fm.findFragmentByTag(tag);
        if (result == null) {
            retainedFragment.setTargetFragment(fragment, 0);
            fm.beginTransaction().add(retainedFragment, tag).commit();
            result = retainedFragment;
        } else {
            result.setTargetFragment(fragment, 0);
            result.updateLayout();
        }

        // The target fragment must implement ResultHandler or this cast throws.
        result.mResultHandler = (ResultHandler)fragment;
        result.updateState();

        return result;
    }

    public void startTask(DataSyncTask task) {
        // Any running task is detached and cancelled first, so this fragment tracks a single task.
        stopTask();

        markActive();

        mTask = task;
        mTask.setFragment(this);
        mTask.execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance is what lets mTask, mSyncState and mResult outlive the activity.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (mSyncState == SyncState.ACTIVE) {
            handleActiveState();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mResultHandler = null;
        destroyLayout();
        stopTask();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unlike onDestroy, this leaves the task running, so its result is stored and delivered
        // when getInstance attaches a new handler.
        mResultHandler = null;
        destroyLayout();
    }

    // called from the task to notify that it has finished.
    public void onTaskComplete(DataSyncTask.Result result) {
        mTask = null;
        markInactive();

        if (mResultHandler != null) {
            mResultHandler.handleResult(result);
        } else {
            mResult = result;
        }
    }



    public abstract void updateLayout();

    public abstract void destroyLayout();

    public abstract boolean isLayoutReady();


    public BaseActivity getBaseActivity() {
        return (BaseActivity)getActivity();
    }

    public void stopTask() {
        if (mTask != null) {
            mTask.setFragment(null);
            mTask.cancel(false);
            mTask = null;
        }
    }

    public void markActive() {
        mSyncState = SyncState.ACTIVE;
        handleActiveState();
    }

    public void markInactive() {
        mSyncState = SyncState.INACTIVE;
        handleInactiveState();
    }

    public void updateState() {
        switch (mSyncState) {
            case ACTIVE:
                handleActiveState();
                break;

            case INACTIVE:
                handleInactiveState();
                handleResult();
                break;

            default:
                break;
        }
    }

    /**
     * Delivers a stored result once and clears it, so a later updateState does not replay it.
     */
    public void handleResult() {
        if (mResult != null && mResultHandler != null) {
            mResultHandler.handleResult(mResult);
            mResult = null;
        }
    }

    public abstract void handleActiveState();

    public abstract void handleInactiveState();
}
