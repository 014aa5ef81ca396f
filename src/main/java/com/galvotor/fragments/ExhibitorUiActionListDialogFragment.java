/*
 * Builds the action list for an exhibitor's dialog. initialize takes the Exhibitor from the
 * clicked view's tag, and the title is its name. buildUiActions offers remove or follow, message
 * and meeting actions only when the exhibitor has contacts, and a note action, each gated by
 * isEnabled on its type. initialize must run first because the title and action methods read the
 * exhibitor field.
 */
package com.galvotor.fragments;

import android.text.TextUtils;
import android.view.View;

import com.galvotor.R;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.uiactions.ExhibitorFollowUiAction;
import com.galvotor.uiactions.ExhibitorRemoveUiAction;
import com.galvotor.uiactions.MeetingCreateUiAction;
import com.galvotor.uiactions.MessageCreateUiAction;
import com.galvotor.uiactions.NoteCreateUiAction;
import com.galvotor.uiactions.UiAction;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorUiActionListDialogFragment extends UiActionListDialogFragment {

    private Exhibitor exhibitor;

    @Override
    public void initialize(View v) {
        exhibitor = (Exhibitor) v.getTag(R.id.tag_exhibitor);
    }

    @Override
    public String getDialogTitle() {
        return exhibitor.getName();
    }

    @Override
    List<UiAction> buildUiActions() {
        List<UiAction> actions = new ArrayList<UiAction>();
        String pendingActions = exhibitor.getPendingActions();
        // Remove is offered when the exhibitor is already the user's and no EXHIBITOR_FOLLOW is
        // pending. Otherwise follow is offered, so an exhibitor with a pending follow still shows
        // follow. A null or empty pending string counts as nothing pending.
        if (exhibitor.isMyExhibitor() && (TextUtils.isEmpty(pendingActions) || !pendingActions.contains(
                "EXHIBITOR_FOLLOW"))) {
            if (isEnabled("EXHIBITOR_REMOVE")) {
                actions.add(new ExhibitorRemoveUiAction(getBaseActivity(), exhibitor));
            }
        } else {
            if (isEnabled("EXHIBITOR_FOLLOW")) {
                actions.add(new ExhibitorFollowUiAction(getBaseActivity(), exhibitor));
            }
        }

        // Both message and meeting are skipped unless the contact count is above zero. For
        // example, a count of 0 leaves only follow or remove and the note action.
        if (exhibitor.getContactCount() > 0) {
            if (isEnabled("MESSAGE_CREATE")) {
                // The exhibitor id travels with the constant 3 here, in the meeting action and in
                // the note action, while the event dialog passes 4.
                actions.add(new MessageCreateUiAction(getBaseActivity(), exhibitor.getId(), 3,
                        exhibitor.getName()));
            }

            if (isEnabled("MEETING_CREATE")) {
                // The last argument is passed as null for a meeting started from an exhibitor.
                actions.add(new MeetingCreateUiAction(getBaseActivity(), exhibitor.getId(), 3,
                        exhibitor.getName(), null));
            }
        }
        // The note action does not depend on contacts, so it is offered whenever its type is
        // enabled.
        if (isEnabled("NOTE_CREATE")) {
            actions.add(
                    new NoteCreateUiAction(getBaseActivity(), exhibitor.getId(), 3, exhibitor.getName()));
        }
        return actions;
    }

    @Override
    public String getActionTypePrefix() {
        return "exhibitor";
    }
}
