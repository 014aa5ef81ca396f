/*
 * Draws the current section's header over the grid after the children are drawn, using the
 * adapter's own header view, and slides it up as the next section's header reaches it. Column
 * changes found during measure make the adapter rebuild its cell layout. The header view is kept
 * and passed back as convertView, so each frame reuses it.
 */
package com.galvotor.astickyheader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A grid whose SimpleSectionedGridAdapter section header stays pinned at the top while that section's rows
 * scroll under it, with an optional shadow below the pinned header.
 */
public class PinnedSectionGridView extends GridView {
    private boolean mShadowVisible = true;
    private GradientDrawable mShadowDrawable;
    private int mShadowHeight;
    /**
     * The reused header view; getHeaderView receives it as convertView and rebinds it to the
     * current section.
     */
    private View mPinnedHeader;

    public PinnedSectionGridView(Context context) {
        super(context);
        init();
    }

    public PinnedSectionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinnedSectionGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mShadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {0x40000000, 0x00000000});
        // Shadow height of 4 dp in pixels, e.g. a density of 2.0 gives 8 px; the gradient runs
        // from the first color at the top to the second at the bottom.
        mShadowHeight = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setShadowVisible(boolean visible) {
        mShadowVisible = visible;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Read before super.onMeasure, which can resolve a new column count, so that a change can
        // be detected.
        int columns = getNumColumns();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // the sectioned adapter lays its headers out by rows: redo it once the column count is known
        if (columns != getNumColumns() && getAdapter() instanceof SimpleSectionedGridAdapter) {
            ((SimpleSectionedGridAdapter) getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        ListAdapter adapter = getAdapter();
        if (!(adapter instanceof SimpleSectionedGridAdapter) || getChildCount() == 0) {
            return;
        }

        SimpleSectionedGridAdapter sectionedAdapter = (SimpleSectionedGridAdapter) adapter;
        int first = getFirstVisiblePosition();
        int section = sectionedAdapter.getSectionForPosition(first);
        // There is no pin before the first section, or when the first visible cell is a header
        // still fully on screen, because the real header shows there.
        if (section == -1 || (sectionedAdapter.isSectionHeaderPosition(first) && getChildAt(0).getTop() >= 0)) {
            return;
        }

        mPinnedHeader = sectionedAdapter.getHeaderView(section, mPinnedHeader, this);
        mPinnedHeader.setVisibility(VISIBLE);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        mPinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The header is measured to the content width and laid out at the origin; the canvas
        // translation places it.
        mPinnedHeader.layout(0, 0, width, mPinnedHeader.getMeasuredHeight());

        // the next section's header pushes the pinned one up
        int offset = 0;
        int columns = Math.max(getNumColumns(), 1);
        // Steps one row at a time, since the adapter starts every header on a new row; the max
        // with 1 keeps i advancing if the count is not yet positive. Example: a header height of
        // 40 with the next header's top at 25 gives offset -15, so the pinned header's bottom
        // meets the next header; a top of 100 gives 0.
        for (int i = 0; i < getChildCount(); i += columns) {
            if (sectionedAdapter.isSectionHeaderPosition(first + i) && i > 0) {
                offset = Math.min(0, getChildAt(i).getTop() - mPinnedHeader.getMeasuredHeight());
                break;
            }
        }

        // save and restore keep the translation off any later drawing; the shadow sits just below
        // the header's bottom edge.
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        mPinnedHeader.draw(canvas);
        if (mShadowVisible) {
            mShadowDrawable.setBounds(0, mPinnedHeader.getMeasuredHeight(), width,
                    mPinnedHeader.getMeasuredHeight() + mShadowHeight);
            mShadowDrawable.draw(canvas);
        }
        canvas.restore();
    }
}
