/*
 * Hands the video id to the custom-data video item unchanged; only the view type id it reports
 * differs.
 */
package com.galvotor.dbext.models.ui_section_items;

import com.galvotor.R;

public class UserCustomDataVideoSectionItem extends CustomDataVideoSectionItem {
    public UserCustomDataVideoSectionItem(String videoId) {
        super(videoId);
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_user_custom_data_video;
    }
}
