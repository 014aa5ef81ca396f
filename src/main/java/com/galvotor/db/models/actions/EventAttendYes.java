/*
 * Queues adding an event to the schedule. Creating it first deletes any stored EVENT_ATTEND_NO
 * action for the same event, so only the latest choice stays queued. Syncing makes sure the event
 * exists locally, asks the server to add it with the action's source, adds it to the session
 * user's list and then informs the schedule observer if present. Saving or destroying notifies
 * events listeners.
 */
package com.galvotor.db.models.actions;

import com.galvotor.api.dto.EventDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbOperation;
import com.galvotor.db.MyScheduleObserver;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Event;
import com.galvotor.db.models.Item;
import com.galvotor.db.models.ItemRole;

public class EventAttendYes extends Action
{
    public static Action newAction(AppConfig config, long eventId)
    {
        Action action = Action.newAction(config, "EVENT_ATTEND_YES");
        action.setTargetId(eventId);
        action.setTargetTypeId(4);
        return action;
    }

    @Override
    public void beforeCreate() throws Exception
    {
        DbOperation deleteEventAttendNo = DbOperation.newDelete("actions");
        deleteEventAttendNo.setSelection(
                "actions.action_type = ? AND actions.target_id = ? AND actions.target_type_id = ?",
                "EVENT_ATTEND_NO",
                getTargetId(),
                getTargetTypeId()
        );
        processOperation(getConfig().getDbHelper(), deleteEventAttendNo);
    }

    @Override
    public void afterSave() throws Exception
    {
        getConfig().getDbHelper().notifyChange("events");
    }

    @Override
    public void afterDestroy() throws Exception
    {
        getConfig().getDbHelper().notifyChange("events");
    }

    @Override
    public void syncToNetwork() throws Exception
    {
        // The event is fetched first, so the list entry and the observer call refer to an event
        // row that exists locally.
        findOrSyncTarget();
        getService().addToSchedule(getTargetId(), getSource()).run();
        ItemRole itemRole = ItemRole.eventRoleUser(getTargetId(), 4000, getConfig().getSession().getUserId());
        Item.addToMyList(getConfig().getDbHelper(), itemRole);
        MyScheduleObserver observer = getConfig().getMyScheduleObserver();
        if (observer != null)
        {
            observer.onAdd(getTargetId());
        }
    }

    /**
     * Calls the server only when Event.findById finds nothing locally.
     */
    public void findOrSyncTarget() throws Exception
    {
        Event event = Event.findById(getConfig().getDbHelper(), getTargetId());
        if (null == event)
        {
            EventDTO eventDTO = (EventDTO) getService().event(getTargetId()).body();
            Event.createOrUpdate(getConfig().getDbHelper(), eventDTO);
        }
    }
}
