/*
 * Builds the query over the collateral table from request parameters. readParams runs the base
 * reading first, then the query type, owner, owner type and search terms steps, each adding joins
 * or where clauses to the shared mSqlBuilder. The library query type joins items and my_items, and
 * readTerms then also searches items.display_value, so the terms step depends on the join that
 * readQueryType added before it.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.Collateral;

import java.util.Map;

public class CollateralQueryBuilder extends QueryBuilder {

    public static final String OWNER_ID_PARAM = "owner_id";
    public static final String OWNER_TYPE_ID_PARAM = "owner_type_id";
    public static final String TERMS_PARAM = "terms";

    public static final int QUERY_TYPE_LIBRARY = 1;

    /**
     * Column names a list screen can pass as its projection; when none is given,
     * getDefaultProjection returns Collateral.PROJECTION.
     */
    public static final String[] LIST_PROJECTION = {"_id",
                "name",
                "thumbnail",
                "mime_type",
                "uri",
                "updated_on",
                "type",
                "owner_id",
                "owner_type_id",
                "item_display_value",
                "item_icon_uri"};

    public CollateralQueryBuilder(String[] projection, Map<String, Object> params) {
        super("collateral", Collateral.PROJECTION_MAP, projection, params);
    }

    @Override
    public void readParams() {
        super.readParams();
        readQueryType();
        readOwner();
        readOwnerTypeId();
        readTerms();
    }

    /**
     * Only QUERY_TYPE_LIBRARY adds anything; -1 and every other value leave the query untouched.
     */
    public void readQueryType() {
        int queryType = getQueryType();
        if (queryType != -1) {
            switch (queryType) {
                case QUERY_TYPE_LIBRARY: {
                    readQueryTypeLibrary();
                    break;
                }
            }
        }
    }

    public void readQueryTypeLibrary() {
        // join any collateral owned by things in the user's list of selected items
        mSqlBuilder.joins("JOIN items ON items.z_id = collateral.owner_id AND items.z_type_id = collateral.owner_type_id");

        // Being an inner join, this drops every collateral row whose owning item has no matching
        // my_items row.
        mSqlBuilder.joins("JOIN my_items ON my_items.z_id = items.z_id AND my_items.z_type_id = items.z_type_id");
    }

    /**
     * Filters on the exact owner only when both owner_id and owner_type_id are non-empty;
     * readOwnerTypeId covers the case where only the type is given, so the two never both add a
     * filter.
     */
    public void readOwner() {
        String ownerId = getQueryParameter(OWNER_ID_PARAM);
        String ownerTypeId = getQueryParameter(OWNER_TYPE_ID_PARAM);

        if (!StringUtils.isEmpty(ownerId) && !StringUtils.isEmpty(ownerTypeId)) {
            mSqlBuilder.where("collateral.owner_id = ? AND collateral.owner_type_id = ?",
                              ownerId,
                              ownerTypeId);
        }
    }

    /**
     * Example: owner_type_id "3" with no owner_id yields collateral.owner_type_id = '3', while
     * owner_id alone yields no owner filter at all.
     */
    public void readOwnerTypeId() {
        String ownerId = getQueryParameter(OWNER_ID_PARAM);
        String ownerTypeId = getQueryParameter(OWNER_TYPE_ID_PARAM);

        if (StringUtils.isEmpty(ownerId) && !StringUtils.isEmpty(ownerTypeId)) {
            mSqlBuilder.where("collateral.owner_type_id = ?",
                              ownerTypeId);
        }
    }

    public void readTerms() {
        String terms = getQueryParameter(TERMS_PARAM);
        if (!StringUtils.isEmpty(terms)) {
            // Wraps the terms for a substring match, e.g. "map" becomes "%map%"; LOWER on both
            // sides makes the match ignore case.
            terms = "%" + terms + "%";
            // items.display_value is only usable in library queries, which are the only ones that
            // join items here.
            if (getQueryType() == QUERY_TYPE_LIBRARY) {
                mSqlBuilder.where("LOWER(collateral.name) LIKE LOWER(?) OR LOWER(items.display_value) LIKE LOWER(?)",
                                  terms,
                                  terms);
            } else {
                mSqlBuilder.where("LOWER(collateral.name) LIKE LOWER(?)",
                                  terms);
            }
        }
    }

    @Override
    public String[] getDefaultProjection() {
        return Collateral.PROJECTION;
    }
}
