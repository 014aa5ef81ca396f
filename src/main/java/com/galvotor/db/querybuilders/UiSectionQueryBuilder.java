/*
 * Builds queries on the ui_sections table and narrows them by up to five optional parameters: id,
 * parent id, type, parent type and site id. Each non-empty parameter adds one AND-combined
 * condition after the base handling; only parent type needs a join.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.UiSection;

import java.util.Map;

public class UiSectionQueryBuilder extends QueryBuilder {

    public static final String TYPE_PARAM = "type";
    public static final String PARENT_TYPE_PARAM = "parent_type";
    public static final String PARENT_ID_PARAM = "parent_id";
    public static final String SITE_ID_PARAM = "site_id";

    public UiSectionQueryBuilder(String[] projection, Map<String, Object> queryParams) {
        super("ui_sections", UiSection.PROJECTION_MAP, projection, queryParams);
    }

    @Override
    public void readParams() {
        super.readParams();

        // Each condition appends its single argument right after its fragment, which keeps the
        // arguments in placeholder order whatever subset of parameters is present.
        String id = getQueryParameter("id");

        if (! StringUtils.isEmpty(id)) {
            mSqlBuilder.where("ui_sections._id = ?", id);
        }

        String parentId = getQueryParameter(PARENT_ID_PARAM);

        if (! StringUtils.isEmpty(parentId)) {
            mSqlBuilder.where("ui_sections.parent_id = ?", parentId);
        }

        String type = getQueryParameter(TYPE_PARAM);

        if (! StringUtils.isEmpty(type)) {
            mSqlBuilder.where("ui_sections.type = ?", type);
        }

        String parentType = getQueryParameter(PARENT_TYPE_PARAM);

        if (! StringUtils.isEmpty(parentType)) {
            // Joins ui_sections to itself under the alias parent_ui_sections so the parent row's
            // type can be tested while the selected columns stay those of the child rows.
            mSqlBuilder.joins("JOIN ui_sections AS parent_ui_sections ON " +
                    "parent_ui_sections._id = ui_sections.parent_id")
                    .where("parent_ui_sections.type = ?", parentType);
        }

        String siteId = getQueryParameter(SITE_ID_PARAM);

        if (! StringUtils.isEmpty(siteId)) {
            mSqlBuilder.where("ui_sections.site_id = ?", siteId);
        }
    }

    @Override
    public String[] getDefaultProjection() {
        return UiSection.PROJECTION;
    }

}
