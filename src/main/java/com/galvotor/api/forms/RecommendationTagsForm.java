/*
 * Collects a level, a purpose and a set of tag ids for recommendation tags; each setter stores its
 * value and adds it as a field.
 */
package com.galvotor.api.forms;

import com.galvotor.api.form.BaseForm;

import java.util.Set;

public class RecommendationTagsForm extends BaseForm {
    private String level;
    private String purpose;
    private Set<Long> tagIds;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
        addField("level", level);
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
        addField("purpose", purpose);
    }

    public Set<Long> getTagIds() {
        return tagIds;
    }

    /**
     * Keeps the caller's set itself, not a copy, and adds one tag_ids[] field per id in the set's
     * iteration order; a null set throws NullPointerException.
     */
    public void setTagIds(Set<Long> tagIds) {
        this.tagIds = tagIds;
        for (Long tagId : tagIds) {
            addField("tag_ids[]", tagId);
        }
    }
}
