/*
 * Builds the single tag item of a UI section from the tags on an entity named by "z_id" and
 * "z_type_id" in the section args. Subclasses may supply a purpose that filters those tags.
 * loadData uses the purpose and whether recommendation tags exist to either clear the items or
 * call loadTags. loadTags queries on an io thread and hands the result to setItems on the main
 * thread. canShowSection repeats the same gate inside that worker.
 */
package com.galvotor.dbext.models.ui_sections;

import android.support.v4.app.LoaderManager;

import com.galvotor.db.models.AccountTag;
import com.galvotor.db.models.AccountTagTree;
import com.galvotor.db.models.Tag;
import com.galvotor.dbext.models.ui_section_items.TagsSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.dbext.models.ui_section_items.UserTagsSectionItem;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TagsWithPurposeSection extends UiSection {
    public long getZId() {
        return getArgs().getLong("z_id");
    }

    public int getZTypeId() {
        return getArgs().getInt("z_type_id");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        // With no purpose, types 2 and 3 stay empty when recommendation tags exist, and every
        // other type loads. With a purpose, tags load only when recommendation tags exist. For
        // example, type 2 with no purpose and recommendation tags present gives an empty list.
        if (getPurpose() == null) {
            if (((getZTypeId() == 2) || (getZTypeId() == 3)) && (AccountTag.recommendationTagsExist(getConfig().getDbHelper()))) {
                setItems(Collections.emptyList());
            } else {
                loadTags();
            }
        } else {
            if (AccountTag.recommendationTagsExist(getConfig().getDbHelper())) {
                loadTags();
            } else {
                setItems(Collections.emptyList());
            }
        }
    }

    public void loadTags() {
        Observable
            .create(new ObservableOnSubscribe<List<UiSectionItem>>() {
                @Override
                public void subscribe(ObservableEmitter<List<UiSectionItem>> e) throws Exception {
                    Map<String, Object> params = new HashMap<>();
                    List<UiSectionItem> items;

                    // These params fetch the tags attached to this entity. The purpose is passed
                    // even when null.
                    params.put("z_id", getZId());
                    params.put("z_type_id", getZTypeId());
                    params.put("purpose", getPurpose());

                    List<Tag> tags = Tag.findAllByParams(getConfig().getDbHelper(), params);
                    String tagType = null;

                    // Picks the tag vocabulary to match against: type 4 uses event and type 7 uses
                    // poster. Types 2 and 3 use recommendation when such tags exist, and otherwise
                    // user or exhibitor. Any other type id leaves tagType null, and null is then
                    // passed as the "type" param.
                    if (getZTypeId() == 4) {
                        tagType = "event";
                    } else if (getZTypeId() == 7) {
                        tagType = "poster";
                    } else if (getZTypeId() == 2) {
                        if (AccountTag.recommendationTagsExist(getConfig().getDbHelper())) {
                            tagType = "recommendation";
                        } else {
                            tagType = "user";
                        }
                    } else if (getZTypeId() == 3) {
                        if (AccountTag.recommendationTagsExist(getConfig().getDbHelper())) {
                            tagType = "recommendation";
                        } else {
                            tagType = "exhibitor";
                        }
                    }

                    Map<String, Object> tagTypeParams = new HashMap<>();
                    tagTypeParams.put("type", tagType);
                    // The outer match loop walks tagByType, so tagNames and displayNames come out
                    // in this position-then-name order.
                    tagTypeParams.put("order", "account_tags.position ASC, UPPER(tags.name) ASC");
                    List<Tag> tagByType = Tag.findAllByParams(getConfig().getDbHelper(), tagTypeParams);

                    // Leaf names of the tag tree for this type. They are only passed through to
                    // the section item.
                    List<Tag> leafTags = AccountTagTree.leafTags(getConfig().getDbHelper(), tagType);
                    List<String> leafTagNames = new ArrayList<>();
                    for (Tag leaf: leafTags) {
                        leafTagNames.add(leaf.name);
                    }

                    // canShowSection is checked again here, on the io thread.
                    if ((tags != null) && (!tags.isEmpty()) && canShowSection()) {
                        List<String> displayNames = new ArrayList<>();
                        List<String> tagNames = new ArrayList<>();

                        // tagNames gets each vocabulary tag the entity has either exactly or as a
                        // '>'-separated ancestor. For example, entity tag "Food>Vegan" adds
                        // vocabulary tag "Food". displayNames takes only exact matches, converted
                        // by Tag.displayName.
                        for (Tag tagFromType: tagByType) {
                            for (Tag tag: tags) {
                                if (tagFromType.name.equals(tag.name) ||
                                        (tag.name.startsWith(tagFromType.name + '>'))) {
                                    if (!tagNames.contains(tagFromType.name)) {
                                        tagNames.add(tagFromType.name);
                                    }
                                }
                                if (tagFromType.name.equals(tag.name)) {
                                    if (!displayNames.contains(tag.name)) {
                                        displayNames.add(Tag.displayName(tag.name));
                                    }
                                }
                            }
                        }

                        // With no exact match the section stays empty, even if tagNames holds
                        // ancestor matches.
                        if (displayNames.isEmpty()) {
                            items = Collections.emptyList();
                        } else {
                            List<String> userTagNames;

                            // Anonymous users get an empty list, and getUserTagNames is not called
                            // for them.
                            if (getConfig().isAnonymousUser()) {
                                userTagNames = new ArrayList<>();
                            } else {
                                userTagNames = getUserTagNames();
                            }

                            UiSectionItem sectionItem;

                            // Both item classes take the same five lists. showItemsAsCards only
                            // picks the presentation.
                            if (showItemsAsCards()) {
                                sectionItem = new TagsSectionItem(TagsWithPurposeSection.this, displayNames, tagNames, userTagNames, leafTagNames);
                            } else {
                                sectionItem = new UserTagsSectionItem(TagsWithPurposeSection.this, displayNames, tagNames, userTagNames, leafTagNames);
                            }

                            items = new ArrayList<>();
                            items.add(sectionItem);
                        }

                    } else {
                        items = Collections.emptyList();
                    }

                    // One list is emitted before completion, so setItems runs once per loadTags
                    // call.
                    e.onNext(items);
                    e.onComplete();
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<UiSectionItem>>() {
                @Override
                public void accept(List<UiSectionItem> items) throws Exception {
                    // Runs on the Android main thread because of observeOn.
                    setItems(items);
                }
            });
    }

    /**
     * Gives as a boolean the same rule loadData uses. For example, a non-null purpose with no
     * recommendation tags gives false, and type 4 with no purpose gives true.
     */
    public boolean canShowSection() {
        if (getPurpose() == null) {
            return ((getZTypeId() != 2) && (getZTypeId() != 3)) ||
                    (!AccountTag.recommendationTagsExist(getConfig().getDbHelper()));
        } else {
            if (AccountTag.recommendationTagsExist(getConfig().getDbHelper())) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Called only for non-anonymous users, and from the io thread inside loadTags.
     */
    public abstract List<String> getUserTagNames();

    /**
     * Null means no purpose filter. It also selects which gating branch loadData and
     * canShowSection take.
     */
    public abstract String getPurpose();
}
