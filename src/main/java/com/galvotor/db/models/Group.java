/*
 * Group model with a name sort order, an in-memory all-groups placeholder, and batch deletes by
 * id.
 */
package com.galvotor.db.models;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.models.gen.BaseGroup;

import java.util.ArrayList;
import java.util.List;

public class Group extends BaseGroup {
    public static final ArrayList<String> SORT_OPTIONS = new ArrayList<String>();
    static {
        SORT_OPTIONS.add("UPPER(groups.name) ASC");
    }

    /**
     * Builds an in-memory Group with id -1, color #CCCCCC and the given label; this method never
     * writes it to the database.
     */
    public static Group getAllGroupsItem(String allGroupsText) {
        Group allGroupsItem = new Group();
        allGroupsItem.setName(allGroupsText);
        allGroupsItem.setId(-1L);
        allGroupsItem.setColor("#CCCCCC");
        return allGroupsItem;
    }

    /**
     * Collects the delete operation for every group and applies them in one batch on groups.
     */
    public static void delete(DbHelper dbHelper, List<Long> deletedGroupIds) throws Exception {
        List<DbOperation> operations = new ArrayList<DbOperation>();
        for (Long deletedGroupId : deletedGroupIds) {
            operations.addAll(getDeleteOperations(deletedGroupId));
        }

        dbHelper.batchProcess(operations, "groups");
    }

    public static List<DbOperation> getDeleteOperations(Long groupId) {
        List<DbOperation> deleteOperations = new ArrayList<DbOperation>();

        DbOperation operation = DbOperation.newDelete("groups");
        operation.setSelection("_id = ?", String.valueOf(groupId));
        deleteOperations.add(operation);
        return deleteOperations;
    }
}
