/*
 * Queues leaving an event's schedule. Syncing asks the server to remove the event, removes the
 * matching entry from the local list, and then tells the schedule observer if one is configured.
 * Saving or destroying the action notifies events listeners.
 */
package com.galvotor.db.models.actions;

import com.galvotor.db.AppConfig;
import com.galvotor.db.MyScheduleObserver;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Item;
import com.galvotor.db.models.ItemRole;

public class EventAttendNo extends Action
{

    public static Action newAction(AppConfig config, long eventId)
    {
        Action action = Action.newAction(config, "EVENT_ATTEND_NO");
        action.setTargetId(eventId);
        action.setTargetTypeId(4);
        return action;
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
        getService().removeFromSchedule(getTargetId()).run();
        ItemRole itemRole = ItemRole.eventRoleUser(getTargetId(), 4000, getFromId());
        Item.removeFromMyList(getConfig().getDbHelper(), itemRole);
        // The observer is optional, so when none is configured the callback is skipped after the
        // local list has already been updated.
        MyScheduleObserver observer = getConfig().getMyScheduleObserver();
        if (observer != null)
        {
            observer.onRemove(getTargetId());
        }
    }
}
