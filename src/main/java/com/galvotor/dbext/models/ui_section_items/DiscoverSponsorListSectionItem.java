/*
 * A discover section that lists sponsors. It reuses the exhibitor card building in
 * BaseDiscoverExhibitorListSectionItem with the same 0 argument, and differs only in its action
 * type and view type id.
 */
package com.galvotor.dbext.models.ui_section_items;

import com.galvotor.R;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.dbext.models.ui_sections.UiSection;

import java.util.List;

public class DiscoverSponsorListSectionItem extends BaseDiscoverExhibitorListSectionItem {

    public DiscoverSponsorListSectionItem(UiSection section, List<Exhibitor> exhibitors) {
        super(section, exhibitors, 0);
    }

    @Override
    public String getActionType() {
        return "DISCOVER_SPONSORS_VIEW";
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_discover_sponsor_list;
    }

}
