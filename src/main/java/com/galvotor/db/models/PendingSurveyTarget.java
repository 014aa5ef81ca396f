/*
 * Counts pending survey targets whose survey_required value is "1", and defines the single sort
 * order, by activation time and then display value.
 */
package com.galvotor.db.models;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.gen.BasePendingSurveyTarget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PendingSurveyTarget extends BasePendingSurveyTarget {
    public static final List<String> SORT_OPTIONS = new ArrayList<>();

    static {
        SORT_OPTIONS.add("UPPER(pending_survey_targets.activation_time) ASC," +
                " UPPER(pending_survey_targets.display_value) ASC");
    }

    public static int requiredCount(DbHelper dbHelper) {
        int count = 0;

        try {
            Map<String, Object> params = new HashMap<>();
            params.put("survey_required", "1");
            // Any exception from the query or count is printed and the method returns 0, so
            // callers cannot tell a failure from an empty result.
            DbRowSet dbRowSet = findRowSetByParams(dbHelper, params);
            count = dbRowSet.getCount();
            // The row set is released only after its count has been read.
            dbRowSet.cleanup();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

}
