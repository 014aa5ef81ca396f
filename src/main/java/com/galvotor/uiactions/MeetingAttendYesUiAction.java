/*
 * Accepts a meeting, which is held as an Event. If MEETING_ATTEND_YES is already pending for it,
 * the router shows the meeting's action list, passing the same value 4 that the event actions use.
 * Otherwise a MeetingAttendYes action for the meeting id is built and submitted through
 * ActionAsyncTask.
 */
package com.galvotor.uiactions;

import android.text.TextUtils;

import com.galvotor.activities.BaseActivity;
import com.galvotor.asynctasks.ActionAsyncTask;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Event;
import com.galvotor.db.models.actions.MeetingAttendYes;

public class MeetingAttendYesUiAction extends UiAction {

    private Event meeting;

    public MeetingAttendYesUiAction(BaseActivity activity, Event meeting) {
        super(activity);

        this.meeting = meeting;
    }

    @Override
    public void execute() {
        if (isPending()) {
            getRouter().showActions(meeting.getId(), 4);
        } else {
            Action action = MeetingAttendYes.newAction(getConfig().getAppConfig(), meeting.getId());

            new ActionAsyncTask(action, getConfig()).zExecute();
        }
    }

    @Override
    public boolean isPending() {
        String pendingActions = meeting.getPendingActions();
        // Null or empty pending text counts as nothing pending.
        return !TextUtils.isEmpty(pendingActions) && pendingActions.contains(getActionType());
    }

    @Override
    public String getActionType() {
        return "MEETING_ATTEND_YES";
    }
}
