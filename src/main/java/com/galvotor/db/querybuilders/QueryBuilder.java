/*
 * Base for the table-specific query builders: it holds a SqlQuery.Builder, the request parameter
 * map and the parameter names shared by the subclasses. The constructor fixes the table and
 * projection, then calls the overridable readParams. Each subclass's readParams calls
 * super.readParams for order, limit and distinct, then adds its own joins and where conditions,
 * all before the subclass constructor body runs. forTable maps a table name to the matching
 * subclass, and getSqlQuery turns the accumulated builder state into a query.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;

import java.util.Map;

public abstract class QueryBuilder {

    public static final String ORDER_PARAM = "order";
    public static final String LIMIT_PARAM = "limit";
    public static final String ID_PARAM = "id";

    public static final String CURRENT_USER_ID_PARAM = "current_user_id";
    public static final String CURRENT_CONFERENCE_ID_PARAM = "current_conference_id";
    public static final String CURRENT_EXHIBITOR_ID_PARAM = "current_exhibitor_id";
    public static final String CURRENT_USER_TAG_IDS_PARAM = "current_user_tag_ids";
    public static final String DISTINCT_PARAM = "distinct";

    public static final String QUERY_TYPE_PARAM = "query_type";

    /**
     * Shared with subclasses, which add joins and where conditions to it from their readParams
     * overrides.
     */
    protected SqlQuery.Builder mSqlBuilder;
    /**
     * Parameter values keyed by name; may be null, in which case every lookup returns null.
     */
    private Map<String, Object> mParams;

    public QueryBuilder(String table, Map<String, String> projectionMap, String[] projection, Map<String, Object> params) {
        mSqlBuilder = new SqlQuery.Builder(table);
        // A null projection falls back to the subclass's default column list; getDefaultProjection
        // is called here during construction, so it must not depend on subclass instance fields.
        if (projection == null) {
            mSqlBuilder.projection(getDefaultProjection());
        } else {
            mSqlBuilder.projection(projection);
        }
        mSqlBuilder.setProjectionMap(projectionMap);
        mParams = params;

        // Called last so the projection and parameters are already set; overrides run here, before
        // any subclass instance field initializers, so they can use only static constants and
        // inherited state.
        readParams();
    }
    
    public static QueryBuilder forTable(String table, String[] projection, Map<String, Object> params) {
        // Table names must match exactly, including letter case. A null table throws
        // NullPointerException and an unmatched name throws IllegalArgumentException. Each
        // returned builder has already read its parameters during construction.
        if (table.equals("users")) {
            return new UserQueryBuilder(projection, params);
        } else if (table.equals("tags")) {
            return new TagQueryBuilder(projection, params);
        } else if (table.equals("items")) {
            return new ItemQueryBuilder(projection, params);
        } else if (table.equals("exhibitors")) {
            return new ExhibitorQueryBuilder(projection, params);
        } else if (table.equals("events")) {
            return new EventQueryBuilder(projection, params);
        } else if (table.equals("maps")) {
            return new MapQueryBuilder(projection, params);
        } else if (table.equals("posts")) {
            return new PostQueryBuilder(projection, params);
        } else if (table.equals("posters")) {
            return new PosterQueryBuilder(projection, params);
        } else if (table.equals("notes")) {
            return new NoteQueryBuilder(projection, params);
        } else if (table.equals("messages")) {
            return new MessageQueryBuilder(projection, params);
        } else if (table.equals("meetings")) {
            return new MeetingQueryBuilder(projection, params);
        } else if (table.equals("booths")) {
            return new BoothQueryBuilder(projection, params);
        } else if (table.equals("features")) {
            return new FeatureQueryBuilder(projection, params);
        } else if (table.equals("sync_results")) {
            return new ZSyncResultQueryBuilder(projection, params);
        } else if (table.equals("item_roles")) {
            return new ItemRoleQueryBuilder(projection, params);
        } else if (table.equals("menu_items")) {
            return new ZMenuItemQueryBuilder(projection, params);
        } else if (table.equals("notifications")) {
            return new NotificationQueryBuilder(projection, params);
        } else if (table.equals("ui_sections")) {
            return new UiSectionQueryBuilder(projection, params);
        } else if (table.equals("feed_entries")) {
            return new FeedEntryQueryBuilder(projection, params);
        } else if (table.equals("message_to_items")) {
            return new MessageToItemQueryBuilder(projection, params);
        } else if (table.equals("tracks")) {
            return new TrackQueryBuilder(projection, params);
        } else if (table.equals("collateral")) {
            return new CollateralQueryBuilder(projection, params);
        } else if (table.equals("web_links")) {
            return new WebLinkQueryBuilder(projection, params);
        } else if (table.equals("surveys")) {
            return new SurveyQueryBuilder(projection, params);
        } else if (table.equals("leaderboard")) {
            return new LeaderboardQueryBuilder(projection, params);
        } else if (table.equals("addresses")) {
            return new AddressQueryBuilder(projection, params);
        } else if (table.equals("phones")) {
            return new PhoneQueryBuilder(projection, params);
        } else if (table.equals("groups")) {
            return new GroupQueryBuilder(projection, params);
        } else if (table.equals("actions")) {
            return new ActionQueryBuilder(projection, params);
        } else if (table.equals("pending_survey_targets")) {
            return new PendingSurveyTargetQueryBuilder(projection, params);
        } else if (table.equals("meeting_time_slots")) {
            return new MeetingTimeSlotQueryBuilder(projection, params);
        } else if (table.equals("creatives")) {
            return new CreativeQueryBuilder(projection, params);
        } else if (table.equals("placements")) {
            return new PlacementQueryBuilder(projection, params);
        } else if (table.equals("campaigns")) {
            return new CampaignQueryBuilder(projection, params);
        } else if (table.equals("campaign_tags")) {
            return new CampaignTagQueryBuilder(projection, params);
        } else if (table.equals("campaign_roles")) {
            return new CampaignRoleQueryBuilder(projection, params);
        } else if (table.equals("assets")) {
            return new AssetQueryBuilder(projection, params);
        } else if (table.equals("recommendations")) {
            return new RecommendationQueryBuilder(projection, params);
        } else if (table.equals("account_tags")) {
            return new AccountTagQueryBuilder(projection, params);
        } else {
            throw new IllegalArgumentException("No query builder for table: " + table);
        }
    }

    public String getQueryParameter(String name) {
        if (mParams == null) {
            return null;
        } else {
            // Values of any type are converted with String.valueOf, so an Integer 20 becomes "20"
            // and Boolean true becomes "true"; an absent key and a stored null both give null.
            Object ret = mParams.get(name);
            if (ret == null) {
                return null;
            } else {
                return String.valueOf(ret);
            }
        }
    }

    public int getQueryType() {
        String queryTypeParam = getQueryParameter(QUERY_TYPE_PARAM);
        if (! StringUtils.isEmpty(queryTypeParam)) {
            // A non-numeric value such as "posts" throws NumberFormatException; an absent or empty
            // value gives -1, which PostQueryBuilder treats as no query type.
            return Integer.parseInt(queryTypeParam);
        } else {
            return -1;
        }
    }

    public String getTableName() {
        return mSqlBuilder.getTableName();
    }

    public String[] getProjection() {
        return mSqlBuilder.getProjection();
    }

    public SqlQuery getSqlQuery() {
        return mSqlBuilder.build();
    }

    public void readParams() {
        String order = getQueryParameter(ORDER_PARAM);
        if (! StringUtils.isEmpty(order)) {
            mSqlBuilder.order(order);
        }

        String limit = getQueryParameter(LIMIT_PARAM);
        if (! StringUtils.isEmpty(limit)) {
            // limit must parse as an int; limit=abc throws NumberFormatException from the
            // constructor, and no builder is returned.
            mSqlBuilder.limit(Integer.parseInt(limit));
        }

        String distinct = getQueryParameter(DISTINCT_PARAM);
        if (! StringUtils.isEmpty(distinct)) {
            // distinct is applied only when present, so an absent value keeps the builder's own
            // default; any value other than "true" sets it to false.
            mSqlBuilder.setDistinct(Boolean.parseBoolean(distinct));
        }
    }

    public abstract String[] getDefaultProjection();

}
