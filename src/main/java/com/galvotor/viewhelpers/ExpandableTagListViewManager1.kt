/*
 * Shows a hierarchical tag list from a RecommendationStepState in a ListView, where a tag's name
 * holds its ancestors separated by ">". On construction it collects the ancestor prefixes of the
 * checked tags and sets each tag's children, visibility, expansion and checked flags before
 * handing the list to the adapter. After that, a click on a parent tag expands or collapses its
 * descendants, and a click on a leaf toggles its check and records the change in state. The
 * adapter is refreshed after every click.
 */
package com.galvotor.viewhelpers

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ListView

import com.galvotor.adapters.ExpandableTagListAdapter
import com.galvotor.db.models.Tag
import com.galvotor.viewstates.RecommendationStepState

class ExpandableTagListViewManager1 (
    context: Context,
    val listView: ListView,
    val state: RecommendationStepState) {

    val adapter = ExpandableTagListAdapter(context, null, true, true)
    val ancestorsOfCheckedTags = mutableSetOf<String>()

    init {
        listView.adapter = adapter
        // For a checked tag named "a>b>c", the loop adds "a" and "a>b"; the tag's own full name is
        // never added.
        for (tag in state.checkedTags) {
            var i = 0
            while(true) {
                val close = tag.name.indexOf(">", i)
                if (close == -1) break
                ancestorsOfCheckedTags.add(tag.name.substring(0, close))
                i = close + 1
            }
        }

        state.tags.forEachIndexed { index, tag ->
            val tagName = state.tags[index].name
            // A tag counts as a parent only if the very next entry's name starts with its name
            // plus ">". This relies on state.tags listing each parent directly before its
            // descendants.
            val hasChildren = index + 1 < state.tags.size
                    && state.tags[index + 1].name.startsWith("$tagName>")
            tag.setHasChildren(hasChildren)
            tag.isVisible = true
            tag.isExpanded = true
            tag.isChecked = state.checkedTagNames.contains(tagName)
            tag.isDisabled = false
        }

        adapter.setTags(state.tags)
        adapter.notifyDataSetChanged()

        listView.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val tags = adapter.getTags()
                val tag = adapter.getItem(position)!!
                if (tag.hasChildren()) {
                    val startIndex = tags.indexOf(tag)
                    tag.isExpanded = !tag.isExpanded
                    // This walks forward until it reaches a tag at the same or a shallower level,
                    // which covers exactly the contiguous descendants. Expanding reveals only
                    // direct children (one level deeper). Collapsing hides and collapses every
                    // descendant, so expanding again shows just one level.
                    for (i in startIndex + 1 until tags.size) {
                        val child = tags[i]
                        if (child.level <= tag.level) break
                        if (tag.isExpanded) {
                            if (child.level - 1 == tag.level) {
                                child.isVisible = true
                            }
                        } else {
                            child.isVisible = false
                            child.isExpanded = false
                        }
                    }
                } else {
                    // A leaf click flips the check and mirrors it into state through checkTag or
                    // uncheckTag.
                    tag.isChecked = !tag.isChecked
                    if (tag.isChecked) {
                        state.checkTag(tag)
                    } else {
                        state.uncheckTag(tag)
                    }
                }

                adapter.setTags(tags)
                adapter.notifyDataSetChanged()
            }
        })
    }
}
