/*
 * Reserves room after each RecyclerView item and paints the theme's listDivider drawable there.
 * getItemOffsets adds the drawable's intrinsic height below the item for vertical lists, or its
 * intrinsic width to the right for any other orientation value. onDraw then places the drawable in
 * that gap. A theme without a divider makes both steps no-ops.
 */
package com.galvotor.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider between the items of a RecyclerView (orientation 1 = vertical list,
 * 0 = horizontal), optionally inset from the start by the given number of dp.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL_LIST = 1;

    private static final int[] ATTRS = new int[]{ android.R.attr.listDivider };

    /**
     * Null when the theme defines no listDivider; both callbacks check for it.
     */
    private Drawable mDivider;
    private int mOrientation;
    private int mInset;

    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, 0);
    }

    public DividerItemDecoration(Context context, int orientation, int insetDp) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        mOrientation = orientation;
        // Converts dp to pixels by screen density and truncates: 16 dp at density 2.75 gives 44
        // px, 1 dp at density 0.75 gives 0.
        mInset = (int) (insetDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }

        final int childCount = parent.getChildCount();
        // Stops before the last attached child, so no divider is painted after the final visible
        // item.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            if (mOrientation == VERTICAL_LIST) {
                // Starts just below the child's bottom margin; the inset moves only the left edge,
                // while the right edge stays at the parent's padding.
                final int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft() + mInset, top,
                        parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
            } else {
                // Horizontal case mirrors the vertical one: just right of the child's margin, with
                // the inset moving only the top edge.
                final int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop() + mInset,
                        left + mDivider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
