/*
 * Records an acceptance of a meeting as a MEETING_ATTEND_YES action. On sync it accepts through
 * the service, adds a "confirmed" role to the local list, signals "events" and reports the meeting
 * to the schedule observer as added. It mirrors the decline action: creation first deletes any
 * queued MEETING_ATTEND_NO for the same meeting, so a pending no is dropped when a yes is
 * recorded.
 */
package com.galvotor.db.models.actions;

import com.galvotor.db.AppConfig;
import com.galvotor.db.DbOperation;
import com.galvotor.db.MyScheduleObserver;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Item;
import com.galvotor.db.models.ItemRole;

public class MeetingAttendYes extends Action {

    public static Action newAction(AppConfig config, long meetingId) {
        Action action = Action.newAction(config, "MEETING_ATTEND_YES");
        action.setTargetId(meetingId);
        action.setTargetTypeId(4);

        return action;
    }

    @Override
    public void beforeCreate() throws Exception {
        // Only rows with the opposite type and this exact target id and target type id are
        // deleted; answers for other meetings are untouched.
        DbOperation deleteOperation = DbOperation.newDelete("actions");
        deleteOperation.setSelection("actions.action_type = ? AND actions.target_id = ? AND actions.target_type_id = ?",
                new Object[]{"MEETING_ATTEND_NO", getTargetId(), getTargetTypeId()});

        processOperation(getConfig().getDbHelper(), deleteOperation);
    }

    @Override
    public void afterSave() throws Exception {
        AppConfig config = getConfig();
        config.getDbHelper().notifyChange("events");
    }

    @Override
    public void afterDestroy() throws Exception {
        AppConfig config = getConfig();
        config.getDbHelper().notifyChange("events");
    }

    @Override
    public void syncToNetwork() throws Exception {
        // The session's exhibitor id is passed with the unsigned meeting id, e.g. target -15 goes
        // out as 15.
        getService().acceptMeeting(Math.abs(getTargetId()), getConfig().getSession().getExhibitorId()).run();

        // The role is stored under the signed target id, so it lines up with the id passed to the
        // observer below.
        ItemRole itemRole = ItemRole.meetingRoleUser(getTargetId(), 6000, "confirmed", getConfig().getSession().getUserId());
        Item.addToMyList(getConfig().getDbHelper(), itemRole);

        AppConfig config = getConfig();
        config.getDbHelper().notifyChange("events");

        MyScheduleObserver observer = config.getMyScheduleObserver();
        // A missing observer is skipped rather than failing the sync.
        if (observer != null) {
            observer.onAdd(getTargetId());
        }
    }

}
