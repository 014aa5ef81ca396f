/*
 * Check-in action for an event. If a CHECK_IN_UPDATE is already pending for the event, the router
 * opens the event's action list instead of queuing another one. Otherwise a new CheckInUpdate
 * action is built and submitted. When the event is checked in and nothing is pending, the action
 * reports itself disabled and shows a capitalized checked-in label instead of the default label.
 */
package com.galvotor.uiactions;

import android.text.TextUtils;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.asynctasks.ActionAsyncTask;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Event;
import com.galvotor.db.models.actions.CheckInUpdate;

public class CheckInUpdateUiAction extends UiAction {

    private Event event;

    public CheckInUpdateUiAction(BaseActivity activity, Event event) {
        super(activity);

        this.event = event;
    }

    @Override
    public void execute() {
        if (isPending()) {
            getRouter().showActions(event.getId(), 4);
        } else {
            Action action = CheckInUpdate.newAction(getConfig().getAppConfig(), event.getId(), 4);

            new ActionAsyncTask(action, getConfig()).zExecute();
        }
    }

    @Override
    public boolean isDisabled() {
        // Example: with no pending CHECK_IN_UPDATE and checkedIn true, the action is disabled.
        // With a pending CHECK_IN_UPDATE it stays enabled, so execute can route to the action
        // list.
        return !isPending() &&  event.checkedIn();
    }

    @Override
    public String getDisplayValue() {
        if (isDisabled()) {
            return StringUtils.capitalize(getString(R.string.actions_check_in_checked_in).toString());
        } else {
            return super.getDisplayValue();
        }
    }

    @Override
    public boolean isPending() {
        String pendingActions = event.getPendingActions();
        // A null or empty pending list counts as nothing pending. Otherwise the list text must
        // contain CHECK_IN_UPDATE.
        return !TextUtils.isEmpty(pendingActions) && pendingActions.contains(getActionType());
    }

    @Override
    public String getActionType() {
        return "CHECK_IN_UPDATE";
    }
}
