/*
 * Builds the action list for a meeting, reading the Event from the clicked view's tag_event tag in
 * initialize. Which actions appear depends on the user's attendee state and on whether each action
 * is enabled. initialize must run before the title or actions are read.
 */
package com.galvotor.fragments;

import android.view.View;

import com.galvotor.R;
import com.galvotor.db.models.Event;
import com.galvotor.uiactions.MeetingAttendNoUiAction;
import com.galvotor.uiactions.MeetingAttendYesUiAction;
import com.galvotor.uiactions.MeetingDeleteUiAction;
import com.galvotor.uiactions.MeetingUpdateUiAction;
import com.galvotor.uiactions.NoteCreateUiAction;
import com.galvotor.uiactions.UiAction;

import java.util.ArrayList;
import java.util.List;

public class MeetingUiActionListDialogFragment extends UiActionListDialogFragment {

    /**
     * Set only by initialize; getDialogTitle and buildUiActions both dereference it.
     */
    private Event mMeeting;

    @Override
    public void initialize(View v) {
        mMeeting = (Event) v.getTag(R.id.tag_event);
    }

    @Override
    public String getDialogTitle() {
        return mMeeting.getTitle();
    }

    @Override
    public List<UiAction> buildUiActions() {
        List<UiAction> actions = new ArrayList<UiAction>();
        String attendeeState = mMeeting.getAttendeeState();

        // Organizers get update and delete. Everyone else gets the attend replies they have not
        // already given: a confirmed attendee sees only the no reply, while a null or other state
        // sees both yes and no.
        if ("organizer".equals(attendeeState)) {
            if (isEnabled("MEETING_UPDATE")) {
                actions.add(new MeetingUpdateUiAction(getBaseActivity(), mMeeting));
            }
            if (isEnabled("MEETING_DELETE")) {
                actions.add(new MeetingDeleteUiAction(getBaseActivity(), mMeeting.getId()));
            }
        } else {
            if (!"confirmed".equals(attendeeState) && isEnabled("MEETING_ATTEND_YES")) {
                actions.add(new MeetingAttendYesUiAction(getBaseActivity(), mMeeting));
            }
            if (!"declined".equals(attendeeState) && isEnabled("MEETING_ATTEND_NO")) {
                actions.add(new MeetingAttendNoUiAction(getBaseActivity(), mMeeting));
            }
        }

        // The note action is offered in every attendee state whenever it is enabled.
        if (isEnabled("NOTE_CREATE")) {
            actions.add(new NoteCreateUiAction(getBaseActivity(), mMeeting.getId(), 4, mMeeting.getTitle()));
        }

        return actions;
    }

    @Override
    public String getActionTypePrefix() {
        return "meeting";
    }
}
