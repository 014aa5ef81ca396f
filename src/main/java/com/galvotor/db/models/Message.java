/*
 * Stores messages through MessageReader and deletes them together with their link and item rows.
 * It starts a message sync when the given time is newer than the last synced record. The BOX_ ints
 * and the two enums are separate numbering schemes.
 */
package com.galvotor.db.models;

import com.galvotor.api.dto.MessageDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.jobs.SyncMessagesJob;
import com.galvotor.db.models.gen.BaseMessage;
import com.galvotor.db.readers.MessageReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Message extends BaseMessage {

    public static final int BOX_INBOX = 1;
    public static final int BOX_SENT = 2;
    public static final int BOX_ARCHIVED = 3;

    public enum STATES {
        READ,
        UNREAD,
        ARCHIVED;
    }

    public enum BOXES {
        INBOX,
        SENT,
        ARCHIVED;
    }

    /**
     * Returns the enum ordinal, counting from 0: "read" gives 0, "Unread" gives 1, "archived"
     * gives 2, and an unknown key gives null. Upper-casing with the English locale keeps the
     * result independent of the default locale. A null key throws NullPointerException, which is
     * not caught.
     */
    public static Integer getTypeIdFromKey(String key) {
        Integer stateTypeId;
        try {
            stateTypeId = STATES.valueOf(key.toUpperCase(Locale.ENGLISH)).ordinal();
        } catch (IllegalArgumentException iae) {
            stateTypeId = null;
        }

        return stateTypeId;
    }

    public static void createOrUpdate(DbHelper dbHelper, List<MessageDTO> dtoList) throws Exception {
        batchProcess(dbHelper, new MessageReader(dbHelper).parse(dtoList));
    }

    public static void createOrUpdate(DbHelper dbHelper, MessageDTO dto) throws Exception {
        List<MessageDTO> dtoList = new ArrayList<MessageDTO>();
        dtoList.add(dto);
        createOrUpdate(dbHelper, dtoList);
    }

    /**
     * Collects deletions for every id first so all of them run in one batch.
     */
    public static void delete(DbHelper dbHelper, List<Long> messageIds) throws Exception {
        List<DbOperation> operations = new ArrayList<DbOperation>();
        for (Long zId : messageIds) {
            operations.addAll(getDeleteOperations(zId));
        }

        batchProcess(dbHelper, operations);
    }

    /**
     * Returns eleven deletes for one message: its messages row, its message_to_items links, and
     * the nine item rows from Item.getDeleteOperations with type 11.
     */
    public static List<DbOperation> getDeleteOperations(Long zId) {
        List<DbOperation> operations = new ArrayList<DbOperation>();

        DbOperation delete = DbOperation.newDelete("messages");
        delete.setSelection("messages._id = ?", zId);
        operations.add(delete);

        delete = DbOperation.newDelete("message_to_items");
        delete.setSelection("message_to_items.message_id = ?", zId);
        operations.add(delete);

        operations.addAll(Item.getDeleteOperations(zId, 11));

        return operations;
    }

    public static void delete(DbHelper dbHelper, Long zId) throws Exception {
        batchProcess(dbHelper, getDeleteOperations(zId));
    }


    public static final List<String> SORT_OPTIONS;
    static {
        SORT_OPTIONS = new ArrayList<String>();
        SORT_OPTIONS.add("items.updated_on DESC");
    }

    /**
     * Passes the last synced time and 1 to SyncMessagesJob only when updatedAt is later.
     */
    public static void sync(AppConfig appConfig, String updatedAt) throws Exception {
        String minUpdatedAt = ZSyncResult.getLastUpdatedRecordTime(appConfig, SyncMessagesJob.class);
        int compare = DateUtils.compare(updatedAt, minUpdatedAt);

        // 1: updatedAt is after the last synced record time
        if (compare == 1) {
            new SyncMessagesJob(appConfig, 1, minUpdatedAt).execute();
        }
    }
}
