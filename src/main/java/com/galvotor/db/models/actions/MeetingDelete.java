/*
 * Queues deletion of a meeting. On sync it deletes the meeting through the service and then
 * removes the matching local event rows. The save and destroy hooks signal "events" so lists can
 * refresh.
 */
package com.galvotor.db.models.actions;

import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Event;

import java.util.ArrayList;
import java.util.List;

public class MeetingDelete extends Action {

    public static Action newAction(AppConfig config, long meetingId) {
        Action action = Action.newAction(config, "MEETING_DELETE");
        action.setTargetId(meetingId);
        action.setTargetTypeId(4);

        return action;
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
        // The meeting id is sent without its sign, e.g. -7 as 7, while the local delete below uses
        // the signed id.
        getService().deleteMeeting(Math.abs(getTargetId()), getConfig().getSession().getExhibitorId()).run();

        List<Long> meetingIds = new ArrayList<>();
        meetingIds.add(getTargetId());

        // A failure in the local delete is only printed, so once the service call has succeeded
        // the sync still completes.
        try {
            Event.delete(getConfig(), meetingIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
