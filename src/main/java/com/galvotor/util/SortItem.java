/*
 * Holds a sort option's label with a visibility flag. Its static helpers convert a selected
 * position between the full option list and the visible labels that are actually shown.
 */
package com.galvotor.util;

import java.util.ArrayList;
import java.util.List;

public class SortItem {
    private String mDisplayValue;
    private boolean mVisible;

    public SortItem(String displayValue, boolean visible) {
        mDisplayValue = displayValue;
        mVisible = visible;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public String getDisplayValue() {
        return mDisplayValue;
    }

    /**
     * Keeps the original order, so the result lines up with the positions getVisibleCheckedItem
     * returns.
     */
    public static String[] getVisibleDisplayValues(List<SortItem> sortItems) {
        List<String> sortValues = new ArrayList<String>();
        for (SortItem sortItem : sortItems) {
            if (sortItem.isVisible()) {
                sortValues.add(sortItem.getDisplayValue());
            }
        }
        return sortValues.toArray(new String[sortValues.size()]);
    }

    /**
     * Counts visible items up to and including actualCheckedItem, which must be below the list
     * size. Example: with visibility [true, false, true], index 2 gives 1. A hidden selection
     * gives the position of the nearest visible item before it, or -1 if there is none.
     */
    public static int getVisibleCheckedItem(List<SortItem> sortItems, int actualCheckedItem) {
        int visibleCheckedItem = -1;
        for (int index = 0; index <= actualCheckedItem; index++) {
            if (sortItems.get(index).isVisible()) {
                ++visibleCheckedItem;
            }
        }
        return visibleCheckedItem;

    }

    /**
     * Walks the list in the opposite direction, stopping at the first index where the visible
     * count reaches visibleCheckedItem. With [true, false, true], position 1 returns 2. Returns 0
     * when no index matches.
     */
    public static int getActualCheckedItem(List<SortItem> sortItems, int visibleCheckedItem) {
        int actualCheckedItem = 0;
        int visibleItem = -1;
        for (int index = 0; index < sortItems.size(); index++) {
            if (sortItems.get(index).isVisible()) {
                ++visibleItem;
            }
            if (visibleItem == visibleCheckedItem) {
                actualCheckedItem = index;
                break;
            }
        }
        return actualCheckedItem;
    }
}
