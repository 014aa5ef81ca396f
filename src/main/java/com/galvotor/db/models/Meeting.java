/*
 * Works directly on the events table: lookups by id, batched create-or-update through
 * MeetingReader, cancellation updates and a sync entry point. It extends no base class, so every
 * query names its table itself. STATE_OPTIONS holds only confirmed and declined, while
 * STATE_PRIORITIES ranks all seven state strings.
 */
package com.galvotor.db.models;

import com.galvotor.api.dto.MeetingDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRow;
import com.galvotor.db.MyScheduleObserver;
import com.galvotor.db.Session;
import com.galvotor.db.jobs.SyncMeetingsJob;
import com.galvotor.db.readers.MeetingReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Meeting {

    public static final String STATE_ORGANIZER = "organizer";
    public static final String STATE_CONFIRMED = "confirmed";
    public static final String STATE_ASSIGNED = "assigned";
    public static final String STATE_DECLINED = "declined";
    public static final String STATE_PENDING = "pending";
    public static final String STATE_CANCELLED = "cancelled";
    public static final String STATE_EXPIRED = "expired";

    public static final ArrayList<String> STATE_OPTIONS;
    static {
        STATE_OPTIONS = new ArrayList<String>();
        STATE_OPTIONS.add(STATE_CONFIRMED);
        STATE_OPTIONS.add(STATE_DECLINED);
    }

    /**
     * Ranks run from 1 (organizer) to 7 (expired); get returns null for a string outside the map.
     */
    public static final HashMap<String, Integer> STATE_PRIORITIES;
    static {
        STATE_PRIORITIES = new HashMap<String, Integer>();
        STATE_PRIORITIES.put(STATE_ORGANIZER, 1);
        STATE_PRIORITIES.put(STATE_CONFIRMED, 2);
        STATE_PRIORITIES.put(STATE_ASSIGNED, 3);
        STATE_PRIORITIES.put(STATE_DECLINED, 4);
        STATE_PRIORITIES.put(STATE_PENDING, 5);
        STATE_PRIORITIES.put(STATE_CANCELLED, 6);
        STATE_PRIORITIES.put(STATE_EXPIRED, 7);
    }

    public static final ArrayList<String> SORT_OPTIONS;
    static {
        SORT_OPTIONS = new ArrayList<String>();
        SORT_OPTIONS.add("UPPER(events.start) ASC");
        SORT_OPTIONS.add("UPPER(items.display_value) ASC");
    }

    private static final String SLOTS = "SLOTS";

    public static DbRow findById(DbHelper dbHelper, long id) {
        return findById(dbHelper, null, id);
    }

    /**
     * The id goes into the query parameters as a string. Any exception is printed and null is
     * returned, so a failed query looks like a missing row to exists.
     */
    public static DbRow findById(DbHelper dbHelper, String[] columns, long id) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", String.valueOf(id));
        try {
            return dbHelper.query("events", columns, params).getFirstRow();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean exists(DbHelper dbHelper, long id) {
        DbRow row = findById(dbHelper, id);
        return row != null;
    }

    public static void createOrUpdate(DbHelper dbHelper, List<MeetingDTO> dtoList, Session session) throws Exception {
        dbHelper.batchProcess(new MeetingReader(dbHelper, session).parse(dtoList), "events");
    }

    public static void createOrUpdate(DbHelper dbHelper, MeetingDTO dto, Session session) throws Exception {
        List<MeetingDTO> dtoList = new ArrayList<MeetingDTO>();
        dtoList.add(dto);
        createOrUpdate(dbHelper, dtoList, session);
    }

    /**
     * Runs SyncMeetingsJob from the stored time only when the stored time is older. Afterwards it
     * tells the registered schedule observer, if any, to refresh everything; no sync means no
     * observer call.
     */
    public static void sync(AppConfig appConfig, String updatedAt) throws Exception {
        String minUpdatedAt = ZSyncResult.getLastUpdatedRecordTime(appConfig, SyncMeetingsJob.class);
        int compare = DateUtils.compare(updatedAt, minUpdatedAt);

        // 1: updatedAt is after the last synced record time
        if (compare == 1) {
            new SyncMeetingsJob(appConfig, 1, minUpdatedAt).execute();

            MyScheduleObserver observer = appConfig.getMyScheduleObserver();
            if(observer != null) {
                observer.onUpdateAll();
            }
        }
    }

    /**
     * Unlike the list overload, this one prints and swallows exceptions.
     */
    public static void cancel(DbHelper dbHelper, long meetingId){
        try {
            List<Long> meetingIds = new ArrayList<Long>();
            meetingIds.add(meetingId);
            cancel(dbHelper, meetingIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues one update per id that sets both meeting_state and old_attendee_state to "cancelled",
     * then runs them as one batch. An empty list still calls batchProcess with no operations.
     */
    public static void cancel(DbHelper dbHelper, List<Long> meetingIds) throws Exception {
        List<DbOperation> operations = new ArrayList<DbOperation>();

        for(Long id : meetingIds) {
            ColumnValues colVals = dbHelper.newColumnValues();
            colVals.put("meeting_state", Meeting.STATE_CANCELLED);
            colVals.put("old_attendee_state", Meeting.STATE_CANCELLED);

            DbOperation updateOp = DbOperation.newUpdate("events");
            updateOp.setSelection("events._id = ?", id);
            updateOp.setColumnValues(colVals);

            operations.add(updateOp);
        }

        dbHelper.batchProcess(operations, "events");
    }
}
