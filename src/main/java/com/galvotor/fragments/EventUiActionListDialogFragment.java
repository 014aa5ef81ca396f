/*
 * Builds the action list for an event's dialog. initialize takes the Event from the clicked view's
 * tag, the title is the event title, and buildUiActions picks attend-no or attend-yes, then
 * check-in and note actions, each only when isEnabled allows its type. initialize must run before
 * the title and action methods, which read mEvent.
 */
package com.galvotor.fragments;

import android.text.TextUtils;
import android.view.View;

import com.galvotor.R;
import com.galvotor.db.models.Event;
import com.galvotor.uiactions.CheckInUpdateUiAction;
import com.galvotor.uiactions.EventAttendNoUiAction;
import com.galvotor.uiactions.EventAttendYesUiAction;
import com.galvotor.uiactions.NoteCreateUiAction;
import com.galvotor.uiactions.UiAction;

import java.util.ArrayList;
import java.util.List;

public class EventUiActionListDialogFragment extends UiActionListDialogFragment {

    private Event mEvent;

    @Override
    public void initialize(View v) {
        mEvent = (Event) v.getTag(R.id.tag_event);
    }

    @Override
    public String getDialogTitle() {
        return mEvent.getTitle();
    }

    @Override
    public List<UiAction> buildUiActions() {
        List<UiAction> actions = new ArrayList<UiAction>();
        String pendingActions = mEvent.getPendingActions();

        // Attend-no is offered when the event is already the user's and no EVENT_ATTEND_YES action
        // is pending. A null or empty pending string counts as nothing pending. For example, a
        // user's event with "EVENT_ATTEND_YES" pending falls to the else branch and is offered
        // attend-yes.
        if (mEvent.isMyEvent() && (TextUtils.isEmpty(pendingActions) || !pendingActions.contains(
                "EVENT_ATTEND_YES"))) {
            if (isEnabled("EVENT_ATTEND_NO")) {
                actions.add(new EventAttendNoUiAction(getBaseActivity(), mEvent));
            }
        } else {
            if (isEnabled("EVENT_ATTEND_YES")) {
                actions.add(new EventAttendYesUiAction(getBaseActivity(), mEvent));
            }
        }

        // Check-in and note actions do not depend on attendance state, only on whether their type
        // is enabled.
        if (isEnabled("CHECK_IN_UPDATE")) {
            actions.add(new CheckInUpdateUiAction(getBaseActivity(), mEvent));
        }

        if (isEnabled("NOTE_CREATE")) {
            // The event dialog passes 4 with the event id, where the exhibitor dialog passes 3.
            actions.add(new NoteCreateUiAction(getBaseActivity(), mEvent.getId(), 4, mEvent.getTitle()));
        }

        return actions;
    }

    @Override
    public String getActionTypePrefix() {
        return "event";
    }
}
