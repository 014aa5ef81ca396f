/*
 * Filters sync_results rows by sync type and can narrow them to the single latest row. After the
 * base builder reads its parameters, a non-empty sync_type adds an equality clause. most_recent
 * set to true adds a not-null check, a descending order on last_updated_record_time and a limit of
 * one. Used together, the two filters give the latest result of one type.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.ZSyncResult;

import java.util.Map;

public class ZSyncResultQueryBuilder extends QueryBuilder {

    public static final String SYNC_TYPE_PARAM = "sync_type";
    public static final String MOST_RECENT_PARAM = "most_recent";

    public ZSyncResultQueryBuilder(String[] projection, Map<String, Object> params) {
        super("sync_results", ZSyncResult.PROJECTION_MAP, projection, params);
    }

    @Override
    public void readParams() {
        super.readParams();

        String syncType = getQueryParameter(SYNC_TYPE_PARAM);
        if (!StringUtils.isEmpty(syncType)) {
            mSqlBuilder.where("sync_results.sync_type = ?",
                    syncType);
        }

        String mostRecent = getQueryParameter(MOST_RECENT_PARAM);
        if (!StringUtils.isEmpty(mostRecent)) {
            // Only the latest result that has a record time
            if (Boolean.parseBoolean(mostRecent)) {
                mSqlBuilder.where("sync_results." +
                        "last_updated_record_time" + " IS NOT NULL");

                mSqlBuilder.order("sync_results." +
                        "last_updated_record_time" + " DESC");

                // With the descending order, the limit of one keeps only the row with the greatest
                // record time.
                mSqlBuilder.limit(1);
            }
        }
    }


    //region Defaults
    @Override
    public String[] getDefaultProjection() {
        return ZSyncResult.PROJECTION;
    }
    //endregion
}
