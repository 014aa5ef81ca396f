/*
 * Recommended-exhibitor carousel item. It adds only the "DISCOVER_EXHIBITORS_VIEW" action type and
 * its view type id. Everything else is inherited from BaseRecommendedExhibitorCarouselSectionItem.
 */
package com.galvotor.dbext.models.ui_section_items;

import com.galvotor.R;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.dbext.models.ui_sections.UiSection;

import java.util.List;

public class RecommendedExhibitorCarouselSectionItem extends BaseRecommendedExhibitorCarouselSectionItem {

    public RecommendedExhibitorCarouselSectionItem(UiSection uiSection, List<Exhibitor> exhibitors, int exhibitorTagCount) {
        // The exhibitor list and tag count pass straight to the base class unchanged.
        super(uiSection, exhibitors, exhibitorTagCount);
    }

    @Override
    public String getActionType() {
        return "DISCOVER_EXHIBITORS_VIEW";
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_recommended_exhibitor_carousel;
    }

}
