/*
 * Receives an item-type choice as an integer id plus its type string.
 */
package com.galvotor.interfaces;

public interface ItemTypeOptionsHandler {
    void handleItemTypeSelection(int id, String type);
}
