/*
 * Maps grid positions onto cells built from the base adapter's items and a sorted section list.
 * The cell list is built on first use and cached for the column count it was built with. Base
 * adapter changes arrive through a registered observer, and both notify methods drop the cache, so
 * the next call rebuilds it. PinnedSectionGridView uses getSectionForPosition,
 * isSectionHeaderPosition and getHeaderView to draw its pinned header.
 */
package com.galvotor.astickyheader;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Wraps a grid's adapter and puts a header row before each section: the header takes the first cell of a new
 * row (drawn across the whole row) and invisible cells fill the rest of that row and the end of the row before it
 * (a grid row is as high as its last cell).
 */
public class SimpleSectionedGridAdapter extends BaseAdapter {
    /**
     * Cell kinds: fillers are drawn invisible, and an item filler borrows the view of the base
     * item just before it.
     */
    private static final int ITEM = 0;
    private static final int HEADER = 1;
    private static final int HEADER_FILLER = 2;
    private static final int ITEM_FILLER = 3;

    private final Context mContext;
    private final BaseAdapter mBaseAdapter;
    private final int mSectionResourceId;
    private final int mHeaderLayoutResId;
    private final int mHeaderTextViewResId;
    private final LayoutInflater mInflater;

    private GridView mGridView;
    private Section[] mSections = new Section[0];

    // the cells: kind and the base position (ITEM, ITEM_FILLER) or section index (HEADER, HEADER_FILLER)
    private List<int[]> mCells;
    /**
     * The column count mCells was built for; a different count forces a rebuild.
     */
    private int mCellsColumns;

    public static class Section {
        int firstPosition;
        CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }

        public CharSequence getTitle() {
            return title;
        }
    }

    public SimpleSectionedGridAdapter(Context context, BaseAdapter baseAdapter, int sectionResourceId,
                                      int headerLayoutResId, int headerTextViewResId) {
        mContext = context;
        mBaseAdapter = baseAdapter;
        mSectionResourceId = sectionResourceId;
        mHeaderLayoutResId = headerLayoutResId;
        mHeaderTextViewResId = headerTextViewResId;
        mInflater = LayoutInflater.from(context);

        // Forwards the base adapter's events through the overridden notify methods below, so the
        // cell cache is cleared first.
        mBaseAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public void setGridView(GridView gridView) {
        mGridView = gridView;
    }

    public void setSections(Section[] sections) {
        // Sorts a copy by firstPosition, so the caller's array keeps its order; the Section
        // objects themselves are shared.
        mSections = sections.clone();
        Arrays.sort(mSections, (a, b) -> a.firstPosition - b.firstPosition);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        mCells = null;
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        mCells = null;
        super.notifyDataSetInvalidated();
    }

    public int getNumColumns() {
        int columns = mGridView != null ? mGridView.getNumColumns() : 1;
        // Falls back to 1 column when no grid is set or the grid reports a non-positive count.
        return columns > 0 ? columns : 1;
    }

    private List<int[]> getCells() {
        int columns = getNumColumns();
        if (mCells != null && mCellsColumns == columns) {
            return mCells;
        }

        List<int[]> cells = new ArrayList<>();
        int count = mBaseAdapter.getCount();
        int section = 0;
        // Runs up to position == count, so a section starting right after the last item still gets
        // its header row. Example with 3 columns, 5 items and sections at 0 and 2: header row
        // (cells 0-2), items 0 and 1 (3-4), one item filler (5), header row (6-8), items 2 to 4
        // (9-11), 12 cells in all.
        for (int position = 0; position <= count; position++) {
            // A while, not an if, so two sections at one position give two header rows. The inner
            // loop pads the open row with item fillers; position - 1 is the last item added, since
            // header rows fill whole rows. A section whose firstPosition is never reached keeps
            // every later section from getting a header.
            while (section < mSections.length && mSections[section].firstPosition == position) {
                while (cells.size() % columns != 0) cells.add(new int[] {ITEM_FILLER, position - 1});
                cells.add(new int[] {HEADER, section});
                for (int i = 1; i < columns; i++) cells.add(new int[] {HEADER_FILLER, section});
                section++;
            }
            if (position < count) cells.add(new int[] {ITEM, position});
        }

        mCells = cells;
        mCellsColumns = columns;
        return cells;
    }

    public boolean isSectionHeaderPosition(int position) {
        // True only for the HEADER cell, not for its fillers.
        return getCells().get(position)[0] == HEADER;
    }

    /**
     * The index of the section that the cell at the position belongs to, or -1 before the first section.
     */
    public int getSectionForPosition(int position) {
        List<int[]> cells = getCells();
        // Walks back from the position, clamped to the last cell, to the nearest header or header
        // filler; in the example above, position 5 gives 0 and position 10 gives 1. No cells, or
        // no header before the position, gives -1.
        for (int i = Math.min(position, cells.size() - 1); i >= 0; i--) {
            int kind = cells.get(i)[0];
            if (kind == HEADER || kind == HEADER_FILLER) return cells.get(i)[1];
        }
        return -1;
    }

    public int sectionedPositionToPosition(int sectionedPosition) {
        int[] cell = getCells().get(sectionedPosition);
        // Header, header filler and item filler cells all give -1.
        return cell[0] == ITEM ? cell[1] : -1;
    }

    @Override
    public int getCount() {
        return getCells().size();
    }

    @Override
    public Object getItem(int position) {
        int[] cell = getCells().get(position);
        // ITEM cells come from the base adapter; HEADER and HEADER_FILLER cells give their
        // Section.
        return cell[0] == ITEM ? mBaseAdapter.getItem(cell[1]) : mSections[cell[1]];
    }

    @Override
    public long getItemId(int position) {
        int[] cell = getCells().get(position);
        // Non-item cells get an id counted down from Integer.MAX_VALUE, e.g. position 6 gives
        // 2147483641.
        return cell[0] == ITEM ? mBaseAdapter.getItemId(cell[1]) : Integer.MAX_VALUE - position;
    }

    @Override
    public boolean hasStableIds() {
        return mBaseAdapter.hasStableIds();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        int[] cell = getCells().get(position);
        return cell[0] == ITEM && mBaseAdapter.isEnabled(cell[1]);
    }

    @Override
    public int getViewTypeCount() {
        return mBaseAdapter.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int[] cell = getCells().get(position);
        // Item fillers use the view type of the item they copy, so a recycled view suits the base
        // adapter's getView.
        if (cell[0] == ITEM || cell[0] == ITEM_FILLER) {
            return mBaseAdapter.getItemViewType(cell[1]);
        }
        // The extra type, numbered after the base types, so recycled header views are always
        // HeaderLayouts, as the cast in getHeaderView requires.
        return mBaseAdapter.getViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] cell = getCells().get(position);
        View view = cell[0] == HEADER || cell[0] == HEADER_FILLER
                ? getHeaderView(cell[1], convertView, parent)
                : mBaseAdapter.getView(cell[1], convertView, parent);
        // Visibility is set on every call because recycled views may have been hidden; INVISIBLE
        // fillers still take up space, so they keep row heights.
        view.setVisibility(cell[0] == HEADER || cell[0] == ITEM ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    /**
     * The header of a section, as wide as the grid.
     */
    public View getHeaderView(int section, View convertView, ViewGroup parent) {
        // convertView must be null or a HeaderLayout from an earlier call; a new one wraps the
        // inflated section layout, and every call rebinds the title.
        HeaderLayout header = (HeaderLayout) convertView;
        if (header == null) {
            header = new HeaderLayout(mContext);
            header.addView(mInflater.inflate(mSectionResourceId, header, false));
        }
        View headerLayout = header.findViewById(mHeaderLayoutResId);
        ((TextView) headerLayout.findViewById(mHeaderTextViewResId)).setText(mSections[section].title);
        return header;
    }

    private class HeaderLayout extends FrameLayout {
        HeaderLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Forces the width to the grid's content width, so the header spans the row though it
            // sits in one cell; before the grid has a width, the given width is used.
            int width = mGridView != null && mGridView.getWidth() > 0
                    ? mGridView.getWidth() - mGridView.getPaddingLeft() - mGridView.getPaddingRight()
                    : MeasureSpec.getSize(widthMeasureSpec);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }
}
