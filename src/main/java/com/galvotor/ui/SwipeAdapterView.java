/*
 * Shows up to three adapter items as stacked, full-size cards and turns drags on the top one into
 * swipes. onLayout rebuilds every card from the adapter on each pass and wires only position 0 to
 * CardTouchListener. onInterceptTouchEvent takes horizontal drags and taps on empty areas away
 * from views inside that card; both paths feed the same listener through the shared down
 * coordinates. A release past a quarter of the width, or swipeLeft/swipeRight, runs fling: it
 * animates the card off, calls the listener, then relayouts, and while mFlinging is set, layout
 * and touches are ignored.
 */
package com.galvotor.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * A stack of cards from an adapter, the first item on top: the top card follows the finger and, let go far
 * enough to one side, flies out that way (onLeftSwipe / onRightSwipe); a tap on it is onClick.
 */
public class SwipeAdapterView extends AdapterView<Adapter> {

    /**
     * Caps how many adapter positions get a view per layout: with 10 items only positions 0, 1 and
     * 2 exist as views.
     */
    private static final int MAX_VISIBLE = 3;
    /**
     * Milliseconds for both the fly-out and the return to the centre.
     */
    private static final long FLING_DURATION = 200;

    private Adapter mAdapter;
    private onFlingListener mFlingListener;
    private View mTopCard;
    private boolean mFlinging;
    private final int mTouchSlop;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, written on the down by both
     * onInterceptTouchEvent and the card listener and read by both to get the drag distance.
     */
    private float mDownX, mDownY;
    private final CardTouchListener mCardTouchListener = new CardTouchListener();

    /**
     * Any adapter change only schedules a layout, and that layout rebuilds the stack from scratch.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public interface onFlingListener {
        void onLeftSwipe();

        void onRightSwipe();

        void onClick();

        void onScroll(float scrollProgressPercent);
    }

    public SwipeAdapterView(Context context) {
        this(context, null);
    }

    public SwipeAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setFlingListener(onFlingListener flingListener) {
        mFlingListener = flingListener;
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregisters from the old adapter first so its later changes no longer relayout this
        // view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return mTopCard;
    }

    @Override
    public void setSelection(int position) {
        throw new UnsupportedOperationException("Not supported");
    }

    public void swipeLeft() {
        fling(false);
    }

    public void swipeRight() {
        fling(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured exactly at the size inside the padding, so every card fills the
        // same box.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Skipping layout mid-fling keeps the flying card attached and animating; the end action
        // requests the layout that then runs.
        if (mFlinging) {
            return;
        }

        // Every pass throws the old card views away and asks the adapter for fresh ones with no
        // convert view, so nothing is recycled.
        removeAllViewsInLayout();
        mTopCard = null;
        if (mAdapter == null) {
            return;
        }

        int width = right - left - getPaddingLeft() - getPaddingRight();
        int height = bottom - top - getPaddingTop() - getPaddingBottom();

        // the cards below first, the top card (position 0) last
        int count = Math.min(mAdapter.getCount(), MAX_VISIBLE);
        // Adding from the deepest position down to 0 draws each later view over the earlier ones:
        // with 3 cards the order is 2, 1, 0, and card 0 ends on top.
        for (int position = count - 1; position >= 0; position--) {
            View card = mAdapter.getView(position, null, this);
            LayoutParams params = card.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            // addViewInLayout adds the child without requesting another layout; index -1 appends
            // it.
            addViewInLayout(card, -1, params, true);
            card.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            card.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);

            // Only the top card takes touches; cards below never get the listener.
            if (position == 0) {
                mTopCard = card;
                mTopCard.setOnTouchListener(mCardTouchListener);
            }
        }
    }

    /**
     * A view in the top card (its list) takes the touch before the card's listener: a horizontal drag, and a tap
     * where no clickable view of the card is, are the card's all the same, so they go to its listener from here.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mTopCard == null) {
            return false;
        }

        // Distances from the previous down; ACTION_DOWN itself resets the origin and returns
        // without using them.
        float dx = Math.abs(event.getRawX() - mDownX);
        float dy = Math.abs(event.getRawY() - mDownY);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                return false;

            case MotionEvent.ACTION_MOVE:
                // Takes the gesture once horizontal travel passes the touch slop and exceeds
                // vertical travel: with slop 24, dx 30 and dy 10 steal it from a list in the card,
                // while dx 30 and dy 40 leave it to vertical scrolling.
                return dx > mTouchSlop && dx > dy;

            case MotionEvent.ACTION_UP:
                // A short tap on a non-clickable spot is fed straight to the card listener, which
                // reports onClick, and returning true cancels the gesture for the child; the &&
                // chain skips that call when a clickable view is under the finger, so that view
                // keeps its click.
                return dx < mTouchSlop && dy < mTouchSlop && !clickableAt(mTopCard, event.getRawX(), event.getRawY())
                        && mCardTouchListener.onTouch(mTopCard, event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events arrive here after interception, or when no child took the down, and go to the top
        // card's listener.
        return mTopCard != null && mCardTouchListener.onTouch(mTopCard, event);
    }

    /** Whether a clickable view (a button) of the view is under the finger: a tap there is that view's. */
    private static boolean clickableAt(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Bounds are compared in screen coordinates to match the raw event coordinates passed in.
        if (view.getVisibility() != VISIBLE || x < at[0] || y < at[1]
                || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return false;
        }
        if (view.isClickable()) {
            return true;
        }
        // Depth-first over children; the loop condition ends at once for a view that is not a
        // group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickableAt(((ViewGroup) view).getChildAt(i), x, y)) {
                return true;
            }
        }
        return false;
    }

    private void fling(final boolean right) {
        // Ignored without a card or while a fling runs, so two quick swipeRight calls fly one card
        // and notify once.
        if (mTopCard == null || mFlinging) {
            return;
        }

        mFlinging = true;
        // Travels the whole view width plus the card width, enough to leave the screen: e.g. 1080
        // + 1000 = 2080 px.
        float distance = getWidth() + mTopCard.getWidth();
        mTopCard.animate()
                .translationX(right ? distance : -distance)
                .setDuration(FLING_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before requestLayout so the next layout pass is no longer
                        // skipped and rebuilds the stack from the adapter as it is then.
                        mFlinging = false;
                        if (mFlingListener != null) {
                            if (right) {
                                mFlingListener.onRightSwipe();
                            } else {
                                mFlingListener.onLeftSwipe();
                            }
                        }
                        requestLayout();
                    }
                });
    }

    private class CardTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View card, MotionEvent event) {
            // Touches during a fly-out are swallowed so the animating card cannot be dragged.
            if (mFlinging) {
                return true;
            }

            float dx = event.getRawX() - mDownX;
            float dy = event.getRawY() - mDownY;

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    // the card has the touch itself: no need to take it from the views in it
                    requestDisallowInterceptTouchEvent(true);
                    return true;

                case MotionEvent.ACTION_MOVE:
                    // The card follows the finger one to one from the down point.
                    card.setTranslationX(dx);
                    card.setTranslationY(dy);
                    // Tilts with horizontal travel: width 1000 and dx 200 give 3 degrees; the max
                    // with 1 avoids dividing by zero before the view has a width.
                    card.setRotation(15f * dx / Math.max(1, getWidth()));
                    if (mFlingListener != null) {
                        // Progress is twice dx over the width, clamped to -1..1: width 1000 and dx
                        // 250 give 0.5, and dx 600 gives 1.
                        mFlingListener.onScroll(Math.max(-1f, Math.min(1f, 2f * dx / Math.max(1, getWidth()))));
                    }
                    return true;

                case MotionEvent.ACTION_UP:
                    // Travel within the slop both ways counts as a tap: onClick fires, and the
                    // case falls through to re-centre the card.
                    if (Math.abs(dx) < mTouchSlop && Math.abs(dy) < mTouchSlop) {
                        if (mFlingListener != null) {
                            mFlingListener.onClick();
                        }
                    } else if (Math.abs(dx) > getWidth() / 4f) {
                        fling(dx > 0);
                        return true;
                    }
                    // fall through: back to the middle

                case MotionEvent.ACTION_CANCEL:
                    card.animate().translationX(0).translationY(0).rotation(0).setDuration(FLING_DURATION);
                    if (mFlingListener != null) {
                        mFlingListener.onScroll(0);
                    }
                    return true;
            }
            return false;
        }
    }
}
