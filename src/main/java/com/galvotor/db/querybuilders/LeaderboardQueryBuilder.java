/*
 * Builds queries over the leaderboard table. readParams first reads full_query, which inner-joins
 * items aliased user_items to each row's user_id where z_type_id is 2, and then user_id, which
 * narrows the result to one user's row.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.Leaderboard;

import java.util.Map;

public class LeaderboardQueryBuilder extends QueryBuilder {
    public static final String USER_ID_PARAM = "user_id";

    public static final String FULL_QUERY_PARAM = "full_query";

    public static final String[] LIST_PROJECTION = {
            "_id",
            "user_id",
            "points",
            "rank",
            "full_name",
            "icon_uri"
    };

    public LeaderboardQueryBuilder(String[] projection, Map<String, Object> params) {
        super("leaderboard", Leaderboard.PROJECTION_MAP, projection, params);
    }

    @Override
    public void readParams() {
        super.readParams();

        readFullQuery();
        readUserId();
    }

    public void readFullQuery() {
        final String fullQuery = getQueryParameter(FULL_QUERY_PARAM);

        // Because the join is inner, a true full_query drops leaderboard rows whose user has no
        // items row of type 2.
        if (!StringUtils.isEmpty(fullQuery) && Boolean.parseBoolean(fullQuery)) {
            StringBuilder join = new StringBuilder();

            join.append("JOIN ").append("items").append(" AS ").append("user_items");
            join.append(" ON ");
            join.append("user_items").append(".").append("z_id").append(" = ").append("leaderboard").append(".").append("user_id");
            join.append(" AND ");
            join.append("user_items").append(".").append("z_type_id").append(" = ").append(2);

            mSqlBuilder.joins(join.toString());
        }
    }

    public void readUserId() {
        final String userId = getQueryParameter(USER_ID_PARAM);

        // The id is bound as an argument; an absent value leaves every user's row in the result.
        if (!StringUtils.isEmpty(userId)) {
            mSqlBuilder.where("leaderboard.user_id = ?", userId);
        }
    }

    @Override
    public String[] getDefaultProjection() {
        return Leaderboard.PROJECTION;
    }
}
