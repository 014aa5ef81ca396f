/*
 * Reports changes in a list view's fast-scroller state to subclasses, reading that state through
 * reflection. The constructor fetches the scroller object, its three state constants and its
 * mState field, then records the state at that moment. Each scroll callback re-reads mState and
 * calls onFastScrollStateChanged only when the mapped value differs from the last one. onScroll
 * then forwards positions to onFastScroll only while the state is DRAGGING. The list must already
 * hold its fast scroller when this is constructed, because every reflective lookup happens there
 * and only once.
 */
package com.galvotor.util;

import android.widget.AbsListView;

import java.lang.reflect.Field;

/**
 * Listen for state transitions surrounding fast scrolling
 */
public abstract class FastScrollListener implements AbsListView.OnScrollListener {

    /**
     * Every state check reads mState from this instance.
     */
    private Object      mFastScroller; // need to get a hold of the this object to get at its state
    /**
     * Copied from the scroller's class once, so each state check compares plain ints.
     */
    private final int   STATE_DRAGGING; // more state fields
    private final int   STATE_VISIBLE;
    private final int   STATE_NONE;

    private Field       stateField; // this field may change

    /**
     * Starts as UNKNOWN and is replaced with the real state at the end of the constructor, so no
     * change callback fires for the initial value.
     */
    private FastScrollState fastScrollState = FastScrollState.UNKNOWN;

    /**
     * Either every lookup succeeds or the constructor throws IllegalStateException wrapping the
     * cause, so a built listener always has its constants and stateField set.
     */
    public FastScrollListener(AbsListView scrollView) {
        try {
            Field fastScrollerField = AbsListView.class.getDeclaredField("mFastScroller");
            fastScrollerField.setAccessible(true);

            mFastScroller = fastScrollerField.get(scrollView);

            // Looked up on the scroller's runtime class rather than on AbsListView, because the
            // constants belong to the scroller.
            Field draggingField = mFastScroller.getClass().getDeclaredField("STATE_DRAGGING");
            draggingField.setAccessible(true);
            STATE_DRAGGING = draggingField.getInt(mFastScroller);

            Field visibleField = mFastScroller.getClass().getDeclaredField("STATE_VISIBLE");
            visibleField.setAccessible(true);
            STATE_VISIBLE = visibleField.getInt(mFastScroller);

            Field noneField = mFastScroller.getClass().getDeclaredField("STATE_NONE");
            noneField.setAccessible(true);
            STATE_NONE = noneField.getInt(mFastScroller);

            stateField = mFastScroller.getClass().getDeclaredField("mState");
            stateField.setAccessible(true);

            fastScrollState = getFastScrollState();
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException("Could not find required fields for fast scroll detection!", e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Could not find required fields for fast scroll detection!", e);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        updateFastScrollState(view);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The state is refreshed first, so updateFastScroll tests the state as of this scroll
        // event.
        updateFastScrollState(view);
        updateFastScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    private void updateFastScrollState(AbsListView view) {
        if(stateField != null) {
            FastScrollState updatedFastScrollState = getFastScrollState();

            // Only transitions are reported; reading DRAGGING again on every onScroll stays
            // silent.
            if(fastScrollState != updatedFastScrollState) {
                fastScrollState = updatedFastScrollState;
                onFastScrollStateChanged(view, updatedFastScrollState);
            }
        }
    }

    private void updateFastScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(fastScrollState == FastScrollState.DRAGGING) {
            onFastScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private FastScrollState getFastScrollState() {
        try {
            int currentState = stateField.getInt(mFastScroller);

            // Any value matching none of the three constants maps to UNKNOWN instead of failing.
            if(currentState == STATE_DRAGGING) {
                return FastScrollState.DRAGGING;
            } else if(currentState == STATE_VISIBLE) {
                return FastScrollState.VISIBLE;
            } else if(currentState == STATE_NONE) {
                return FastScrollState.NONE;
            } else {
                return FastScrollState.UNKNOWN;
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Could not read fast scroll state!", e);
        }
    }

    protected abstract void onFastScrollStateChanged(AbsListView scrollView, FastScrollState fastScrollState);
    protected abstract void onFastScroll(AbsListView scrollView, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    public static enum FastScrollState {
        DRAGGING,
        VISIBLE,
        NONE,
        UNKNOWN
    }

}
