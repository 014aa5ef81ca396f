/*
 * Reads and replaces the account's tag assignments in account_tags, and splits recommendation tags
 * into top-level and nested groups by whether a name contains ">". The counting helpers query by
 * type through findRowSetByParams and release each row set after reading its count. The tag lists
 * come from Tag.findAllByParams, ordered by position and then by name. Writes are built by
 * getUpdateOperations, which update hands to batchProcess. sync runs SyncAccountTagsJob only when
 * the given timestamp compares newer than the time ZSyncResult recorded for that job.
 */
package com.galvotor.db.models;

import com.galvotor.api.dto.AccountTagDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.jobs.SyncAccountTagsJob;
import com.galvotor.db.models.gen.BaseAccountTag;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountTag extends BaseAccountTag {

    private static final String TAG = AccountTag.class.getSimpleName();

    /**
     * Orders tags by ascending position; AccountTagTree uses it to sort siblings.
     */
    public static final Comparator<AccountTag> POSITION_COMPARATOR = new Comparator<AccountTag>() {
        @Override
        public int compare(AccountTag t1, AccountTag t2) {
            return t1.position - t2.position;
        }
    };

    // cache
    private Tag tag;

    public AccountTag() {
        tag = null;
    }

    public Tag getTag() {
        if (tag == null) {
            tag = new Tag();
            tag.id = tagId;
            tag.name = tagName;
        }

        return tag;
    }

    /**
     * True only when at least one user-type row exists and no recommendation-type row does. An
     * exception prints its trace and keeps the counts read so far. A failure in the first query
     * therefore gives false, while a failure in the second leaves its count at 0 and can give
     * true.
     */
    public static boolean userFiltersExist(DbHelper db) {

        int userTagCount = 0;
        int recommendationTagCount = 0;

        try {
            Map<String, Object> params = new HashMap<>();
            params.put("type", "user");

            DbRowSet userRowSet = findRowSetByParams(db, params);
            userTagCount = userRowSet.getCount();
            userRowSet.cleanup();

            params = new HashMap<>();
            params.put("type", "recommendation");
            DbRowSet recommendationRowSet = findRowSetByParams(db, params);
            recommendationTagCount = recommendationRowSet.getCount();
            recommendationRowSet.cleanup();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return userTagCount > 0 && recommendationTagCount == 0;

    }

    /**
     * An exception is printed and treated as zero rows, which gives false.
     */
    public static boolean recommendationTagsExist(DbHelper db) {

        int recommendationTagCount = 0;

        try {
            Map<String, Object> params = new HashMap<>();
            params.put("type", "recommendation");
            DbRowSet recommendationRowSet = findRowSetByParams(db, params);
            recommendationTagCount = recommendationRowSet.getCount();
            recommendationRowSet.cleanup();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return recommendationTagCount > 0;

    }

    /**
     * Keeps recommendation tags whose name has no ">", in the query's position-then-name order.
     * For example, "Food" is kept and "Food>Fruit" is dropped.
     */
    public static List<Tag> primaryRecommendationTags(DbHelper db) {

        List<Tag> allTags;
        List<Tag> primaryTags = new ArrayList<>();
        Map<String, Object> params;

        params = new HashMap<>();
        params.put("type", "recommendation");
        params.put("order", "account_tags.position ASC, tags.name ASC");
        allTags = Tag.findAllByParams(db, params);

        for (Tag tag : allTags) {
            if (!tag.name.contains(">")) {
                primaryTags.add(tag);
            }
        }

        return primaryTags;
    }

    /**
     * With filterByCategories set, keeps each recommendation tag whose name equals a top-level
     * name in primaryTags or starts with that name plus ">". For example, primary "Food" keeps
     * "Food" and "Food>Fruit" but not "Foodie". Entries of primaryTags that contain ">" are
     * ignored. Without the flag, the full ordered list is returned.
     */
    public static List<Tag> secondaryRecommendationTags(DbHelper db, Boolean filterByCategories, List<Tag> primaryTags) {

        List<Tag> allTags;
        List<Tag> secondaryTags;
        Map<String, Object> params;

        params = new HashMap<>();
        params.put("type", "recommendation");
        params.put("order", "account_tags.position ASC, tags.name ASC");
        allTags = Tag.findAllByParams(db, params);

        if (filterByCategories) {

            List<String> primaryTagNames = new ArrayList<>();
            for (Tag tag: primaryTags) {
                if (!tag.name.contains(">")) {
                    primaryTagNames.add(tag.name);
                }
            }

            secondaryTags = new ArrayList<>();
            for (Tag tag : allTags) {
                boolean topLevelTagFound = false;
                for (String tagName : primaryTagNames) {
                    if (tag.name.equals(tagName) || tag.name.startsWith(tagName + ">")) {
                        topLevelTagFound = true;
                        break;
                    }
                }
                if (topLevelTagFound) {
                    secondaryTags.add(tag);
                }
            }

        } else {
            secondaryTags = allTags;
        }

        return secondaryTags;
    }

    /**
     * Builds one delete on account_tags, followed by one insert per DTO in list order. A null or
     * empty list yields only the delete. Nothing runs here; db only supplies the ColumnValues.
     */
    public static List<DbOperation> getUpdateOperations(DbHelper db, final List<AccountTagDTO> tags) {

        List<DbOperation> operations = new ArrayList<>();

        DbOperation deleteOp = DbOperation.newDelete("account_tags");
        operations.add(deleteOp);

        if (tags != null) {
            if (!tags.isEmpty()) {
                DbOperation insertOp;
                ColumnValues cv;
                for (AccountTagDTO dto : tags) {
                    insertOp = DbOperation.newInsert("account_tags");
                    cv = db.newColumnValues();
                    cv.put("tag_id", dto.tagId);
                    cv.put("type", dto.type);
                    cv.put("position", dto.position);
                    insertOp.setColumnValues(cv);

                    operations.add(insertOp);
                }
            }
        }
        return operations;
    }

    public static void update(DbHelper db, final List<AccountTagDTO> tags) throws Exception {
        List<DbOperation> operations = getUpdateOperations(db, tags);
        batchProcess(db, operations);
    }

    /**
     * Runs the job only when DateUtils.compare of the given time against the cached one returns 1;
     * any other result, including equal times, skips it.
     */
    public static void sync(AppConfig config, String lastUpdatedAtString) throws Exception {
        String cacheLastUpdatedAtString =
                ZSyncResult.getLastUpdatedRecordTime(
                        config,
                        SyncAccountTagsJob.class
                );

        int result = DateUtils.compare(lastUpdatedAtString, cacheLastUpdatedAtString);
        if (result == 1) {
            SyncAccountTagsJob syncAccountTagsJob = new SyncAccountTagsJob(config);
            syncAccountTagsJob.execute();
        }
    }

}
