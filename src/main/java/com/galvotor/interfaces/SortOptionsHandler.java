/*
 * Receives the chosen sort option as an integer id.
 */
package com.galvotor.interfaces;

public interface SortOptionsHandler {
    void handleSortSelection(int id);
}
