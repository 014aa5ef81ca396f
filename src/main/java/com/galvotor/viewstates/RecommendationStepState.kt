/*
 * Tracks checked tags as a Tag list plus a parallel list of their names.
 */
package com.galvotor.viewstates

import com.galvotor.db.models.Tag

data class RecommendationStepState(
        val tags: List<Tag>,
        val initialCheckedTags: List<Tag>) {

    var checkedTags: MutableList<Tag> = ArrayList()
    var checkedTagNames: MutableList<String> = ArrayList()

    /**
     * Seeds both lists from initialCheckedTags, in the same order.
     */
    init {
        checkedTags.addAll(initialCheckedTags)
        checkedTags.forEach {
            checkedTagNames.add(it.name)
        }
    }

    fun checkTag(tag: Tag) {
        checkedTags.add(tag)
        checkedTagNames.add(tag.name)
    }

    fun uncheckTag(tag: Tag) {
        // Drops every tag with a matching id, while remove() drops only the first matching name.
        checkedTags = checkedTags.filter { it.id != tag.id }.toMutableList()
        checkedTagNames.remove(tag.name)
    }
}
