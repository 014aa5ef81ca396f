/*
 * Builds an in-memory tree of one type's account tags and collects its leaf tags. A tag's children
 * are the tags one level deeper whose names start with its name plus ">". buildTree loads the rows
 * and calls buildNode with a null root. buildNode rescans the full list for each node and sorts
 * siblings by position. leafTagsFromTree walks the result depth-first and appends the leaves in
 * sibling order.
 */
package com.galvotor.db.models;

import com.galvotor.db.DbHelper;
import com.galvotor.db.querybuilders.AccountTagQueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountTagTree {

    private AccountTag accountTag;
    private List<AccountTagTree> children;
    private AccountTagTree parent;

    public static AccountTagTree buildTree(DbHelper db, String type) {

        Map<String, Object> params;
        params = new HashMap<>();
        params.put("type", type);
        params.put("query_type", 1);

        return buildNode(AccountTag.findAllByParams(db, AccountTagQueryBuilder.ACCOUNT_TAGS_FULL_PROJECTION, params), null, null);

    }

    /**
     * A parent level of -1 marks the root, whose candidates are the tags at level 0. Below the
     * root, a tag must match both the name prefix and the next level. For example, "A>B" becomes a
     * child of "A" only when its level is one more than A's.
     */
    public static AccountTagTree buildNode(List<AccountTag> tags, AccountTag parentAccountTag, AccountTagTree parent) {

        AccountTagTree node;
        node = new AccountTagTree();
        node.accountTag = parentAccountTag;
        node.parent = parent;
        node.children = new ArrayList<>();

        int parentLevel;

        if (parentAccountTag == null) {
            parentLevel = -1;
        } else {
            parentLevel = parentAccountTag.getTag().getLevel();
        }

        List<AccountTag> candidates; // children candidates
        candidates = new ArrayList<>();

        for (AccountTag aTag : tags) {
            if (parentLevel == -1) {
                if (aTag.getTag().getLevel() == parentLevel + 1) {
                    candidates.add(aTag);
                }
            } else {
                if ((aTag.tagName.startsWith(parentAccountTag.tagName + ">")) &&
                        (aTag.getTag().getLevel() == parentLevel + 1)) {
                    candidates.add(aTag);
                }
            }
        }

        Collections.sort(candidates, AccountTag.POSITION_COMPARATOR);
        
        for (AccountTag candidate : candidates) {
            node.children.add(buildNode(tags, candidate, node));
        }

        return node;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public static List<Tag> leafTags(DbHelper db, String type) {
        AccountTagTree tree = AccountTagTree.buildTree(db, type);
        List<Tag> tags = new ArrayList<>();
        leafTagsFromTree(tree, tags);
        return tags;
    }

    /**
     * Only children are visited, so the root is never added, and a root with no children yields an
     * empty list.
     */
    public static void leafTagsFromTree(AccountTagTree tree, List<Tag> tags) {
        for (AccountTagTree child : tree.children) {
            if (child.isLeaf()) {
                tags.add(child.accountTag.getTag());
            } else {
                leafTagsFromTree(child, tags);
            }
        }
    }

}
