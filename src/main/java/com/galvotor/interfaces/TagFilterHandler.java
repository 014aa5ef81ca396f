/*
 * Receives the list of Tag objects chosen for filtering.
 */
package com.galvotor.interfaces;

import com.galvotor.db.models.Tag;

import java.util.List;

public interface TagFilterHandler {
    void handleTagsSelection(List<Tag> tagList);
}
