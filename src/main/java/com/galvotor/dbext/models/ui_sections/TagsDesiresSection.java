/*
 * Gives the tag base class the purpose "desires", and as the user's tag names returns the current
 * user's tags whose purpose is "describes".
 */
package com.galvotor.dbext.models.ui_sections;

import com.galvotor.db.models.User;

import java.util.List;

public class TagsDesiresSection extends TagsWithPurposeSection {
    public TagsDesiresSection() {
    }

    @Override
    public List<String> getUserTagNames() {
        return User.tagNamesWithPurpose(getConfig().getDbHelper(),
                getConfig().getUserId(), "describes");
    }

    @Override
    public String getPurpose() {
        return "desires";
    }
}
