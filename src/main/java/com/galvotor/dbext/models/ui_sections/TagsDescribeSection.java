/*
 * Gives the tag base class the purpose "describes", and as the user's tag names returns the
 * current user's tags whose purpose is "desires".
 */
package com.galvotor.dbext.models.ui_sections;

import com.galvotor.db.models.User;

import java.util.List;

public class TagsDescribeSection extends TagsWithPurposeSection {
    public TagsDescribeSection() {
    }

    @Override
    public List<String> getUserTagNames() {
        return User.tagNamesWithPurpose(getConfig().getDbHelper(),
                getConfig().getUserId(), "desires");
    }

    @Override
    public String getPurpose() {
        return "describes";
    }
}
