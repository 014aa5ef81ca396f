/*
 * Accepts an event. If EVENT_ATTEND_YES is already pending for the event, the router shows the
 * event's action list. Otherwise an EventAttendYes action for the event id is built from the app
 * config and submitted through ActionAsyncTask.
 */
package com.galvotor.uiactions;

import android.text.TextUtils;

import com.galvotor.activities.BaseActivity;
import com.galvotor.asynctasks.ActionAsyncTask;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Event;
import com.galvotor.db.models.actions.EventAttendYes;

public class EventAttendYesUiAction extends UiAction {

    private Event event;

    public EventAttendYesUiAction(BaseActivity activity, Event event) {
        super(activity);

        this.event = event;
    }

    @Override
    public void execute() {
        // Checking pending first keeps a second attend request from being queued while an earlier
        // one is still waiting.
        if (isPending()) {
            getRouter().showActions(event.getId(), 4);
        } else {
            Action action = EventAttendYes.newAction(getConfig().getAppConfig(), event.getId());

            new ActionAsyncTask(action, getConfig()).zExecute();
        }
    }

    @Override
    public boolean isPending() {
        String pendingActions = event.getPendingActions();
        return !TextUtils.isEmpty(pendingActions) && pendingActions.contains(getActionType());
    }

    @Override
    public String getActionType() {
        return "EVENT_ATTEND_YES";
    }
}
