/*
 * Builds queries on placements that always join each row's campaign and creative, then optionally
 * narrow by placement id and UI section id. readParams runs from the base constructor and
 * registers the joins before the where conditions, so every query carries them.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.Placement;

import java.util.Map;

public class PlacementQueryBuilder extends QueryBuilder {
    public static final String UI_SECTION_ID_PARAM = "ui_section_id";

    public PlacementQueryBuilder(String[] projection, Map<String, Object> params) {
        super("placements", Placement.PROJECTION_MAP, projection, params);
    }

    public void readParams() {
        super.readParams();

        setupJoins();

        readId();
        readUiSectionId();
    }

    public void readId() {
        String id = getQueryParameter(ID_PARAM);
        if (!StringUtils.isEmpty(id)) {
            mSqlBuilder.where("placements._id = ?", id);
        }
    }

    /**
     * Both are inner joins, so a placement whose campaign_id or creative_id has no matching row is
     * left out of every result.
     */
    public void setupJoins() {
        mSqlBuilder
            .joins("JOIN campaigns ON campaigns._id = placements.campaign_id")
            .joins("JOIN creatives ON creatives._id = placements.creative_id");
    }

    public void readUiSectionId() {
        String uiSectionId = getQueryParameter(UI_SECTION_ID_PARAM);
        if (! StringUtils.isEmpty(uiSectionId)) {
            mSqlBuilder.where("placements.ui_section_id = ?", uiSectionId);
        }
    }

    public String[] getDefaultProjection() {
        return Placement.PROJECTION;
    }
}
