/*
 * Builds a single lead survey item directly from the section arguments, with no loader and no
 * database query. The lead id comes from "z_id" and the exhibitor id from "current_exhibitor_id".
 * loadData ignores the LoaderManager it receives and sets the items immediately.
 */
package com.galvotor.dbext.models.ui_sections;

import android.support.v4.app.LoaderManager;

import com.galvotor.dbext.models.ui_section_items.LeadSurveySectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;

import java.util.ArrayList;
import java.util.List;

public class LeadSurveySection extends UiSection {

    public long getLeadId() {
        return getArgs().getLong("z_id");
    }

    public long getExhibitorId() {
        // If the key is absent, Bundle.getLong returns 0.
        return getArgs().getLong("current_exhibitor_id");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        LeadSurveySectionItem sectionItem = new LeadSurveySectionItem(this, getExhibitorId(), getLeadId());
        List<UiSectionItem> sectionItems = new ArrayList<>();
        sectionItems.add(sectionItem);

        setItems(sectionItems);
    }
}
