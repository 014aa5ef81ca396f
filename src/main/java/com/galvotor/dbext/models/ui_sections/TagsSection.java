/*
 * Passes null both as the purpose and as the purpose filter in User.tagNamesWithPurpose for the
 * current user's tag names.
 */
package com.galvotor.dbext.models.ui_sections;

import com.galvotor.db.models.User;

import java.util.List;

public class TagsSection extends TagsWithPurposeSection {
    public TagsSection() {
    }

    @Override
    public List<String> getUserTagNames() {
        return User.tagNamesWithPurpose(getConfig().getDbHelper(),
                getConfig().getUserId(), null);
    }

    @Override
    public String getPurpose() {
        return null;
    }
}
