/*
 * Builds the list of actions shown in a dialog for one user, whose User object is read from the
 * tapped view's tag. Leads get messaging, meeting, email, phone and SMS actions based on lead
 * data. Other users get contact add or remove, messaging, meeting and note actions. Most actions
 * are gated by isEnabled, which checks action types carrying the user prefix.
 */
package com.galvotor.fragments;

import android.text.TextUtils;
import android.view.View;

import com.galvotor.R;
import com.galvotor.db.models.User;
import com.galvotor.uiactions.ContactAddUiAction;
import com.galvotor.uiactions.ContactRemoveUiAction;
import com.galvotor.uiactions.EmailUiAction;
import com.galvotor.uiactions.MeetingCreateUiAction;
import com.galvotor.uiactions.MessageCreateUiAction;
import com.galvotor.uiactions.NoteCreateUiAction;
import com.galvotor.uiactions.PhoneUiAction;
import com.galvotor.uiactions.SmsUiAction;
import com.galvotor.uiactions.UiAction;

import java.util.ArrayList;
import java.util.List;

public class UserUiActionListDialogFragment extends UiActionListDialogFragment {
    private User user;

    @Override
    public void initialize(View view) {
        // This must run before the dialog is created, because the title and the action list both
        // read user. showActions calls it right after instantiating.
        user = (User) view.getTag(R.id.tag_user);
    }

    @Override
    public String getDialogTitle() {
        return user.getFullName();
    }

    @Override
    List<UiAction> buildUiActions() {
        List<UiAction> actions = new ArrayList<>();

        // In this method, leads are never offered contact or note actions.
        if (user.isLead) {
            if (isEnabled("MESSAGE_CREATE")) {
                actions.add(new MessageCreateUiAction(getBaseActivity(), user.getId(),
                        2, user.getLeadFullName()));
            }

            if (isEnabled("MEETING_CREATE")) {
                actions.add(new MeetingCreateUiAction(getBaseActivity(), user.getId(),
                        2, user.getFullName(), user.getOrganization()));
            }

            if (!TextUtils.isEmpty(user.getLeadEmail())) {
                actions.add(new EmailUiAction(getBaseActivity(), user.getLeadEmail()));
            }

            // One phone number yields two actions, call and then SMS.
            if (!TextUtils.isEmpty(user.getLeadPhone())) {
                actions.add(new PhoneUiAction(getBaseActivity(), user.getLeadPhone()));
                actions.add(new SmsUiAction(getBaseActivity(), user.getLeadPhone()));
            }
        } else {
            String pendingActionTypes = user.getPendingActions();

            // Contact actions appear only when no exhibitor id is configured.
            if (getConfig().getExhibitorId() == null) {
                // Example: a contact whose pending actions contain CONTACT_ADD falls through to
                // the add branch, so CONTACT_ADD is offered instead of CONTACT_REMOVE.
                if (user.isContact() && (TextUtils.isEmpty(
                        pendingActionTypes) || !pendingActionTypes.contains("CONTACT_ADD"))) {
                    if (isEnabled("CONTACT_REMOVE")) {
                        actions.add(new ContactRemoveUiAction(getBaseActivity(), user));
                    }
                } else if (isEnabled("CONTACT_ADD")) {
                    actions.add(new ContactAddUiAction(getBaseActivity(), user));
                }
            }

            if (isEnabled("MESSAGE_CREATE")) {
                actions.add(new MessageCreateUiAction(getBaseActivity(), user.getId(),
                        2, user.getFullName()));
            }

            if (isEnabled("MEETING_CREATE")) {
                actions.add(new MeetingCreateUiAction(getBaseActivity(), user.getId(),
                        2, user.getFullName(), user.getOrganization()));
            }

            if ((getConfig().getExhibitorId() == null) && isEnabled("NOTE_CREATE")) {
                actions.add(new NoteCreateUiAction(getBaseActivity(), user.getId(), 2, user.getFullName()));
            }
        }

        return actions;
    }

    @Override
    public String getActionTypePrefix() {
        // isEnabled joins this prefix with an underscore and the type, e.g. user_MESSAGE_CREATE.
        return "user";
    }

}
