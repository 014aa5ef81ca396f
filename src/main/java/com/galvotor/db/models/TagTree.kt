/*
 * Builds a tree from a flat tag list, where level gives the depth and a child's name begins with
 * its parent's name plus ">". build recurses from a root that has a null tag. tagList flattens the
 * tree back depth-first, listing each tag before its descendants.
 */
package com.galvotor.db.models

class TagTree(
    val tag: Tag?,
    val parent: TagTree?,
    val children: MutableList<TagTree>
) {

    companion object {
        fun build(tags: List<Tag>, baseTag: Tag? = null, baseParent: TagTree? = null): TagTree {
            var tagTree = TagTree(baseTag, baseParent, mutableListOf())

            // Without a base tag take the top level, otherwise the direct children named "<base>>..."
            var childTags = tags
                .filter { candidate ->
                    baseTag?.let {
                        // For example, base "A" at level 0 takes "A>B" at level 1, but not "A>B>C"
                        // at level 2 or "AB".
                        candidate.name.startsWith(it.name + ">") && (candidate.level == it.level + 1)
                    } ?: (candidate.level == 0)
                }

            childTags.forEach {
                tagTree.children.add(
                    build(tags, it, tagTree)
                )
            }

            return tagTree
        }
    }

    fun tagList(): MutableList<Tag> {
        var childTags: MutableList<Tag> = mutableListOf()

        children.forEach { childTagTree ->
            childTags.add(childTagTree.tag!!)
            if (childTagTree.children.isNotEmpty()) {
                childTags.addAll(childTagTree.tagList())
            }
        }

        return childTags
    }
}
