/*
 * Dialog listing the actions available for one recommended user, with that user's icon beside the
 * current user's icon. The user comes either from a view tag or from showActions, which creates
 * the dialog, hands it the user and shows it on the hosting activity's fragment manager.
 * buildUiActions turns the enabled action types into message, meeting and note actions aimed at
 * that user.
 */
package com.galvotor.fragments;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.db.models.User;
import com.galvotor.uiactions.MeetingCreateUiAction;
import com.galvotor.uiactions.MessageCreateUiAction;
import com.galvotor.uiactions.NoteCreateUiAction;
import com.galvotor.uiactions.UiAction;
import com.galvotor.util.IconLoader;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendedUserUiActionListDialogFragment extends UiActionListDialogFragment {
    private User user;

    @Override
    public void initialize(View v) {
        // Reads the user stored under the tag_user key of the given view.
        this.user = (User)v.getTag(R.id.tag_user);
    }

    public void initialize(User user) {
        this.user = user;
    }

    public static void showActions(Context context, User user) {
        // No arguments bundle is passed; the user is set directly on the instance before it is
        // shown.
        RecommendedUserUiActionListDialogFragment actionDialog =
                (RecommendedUserUiActionListDialogFragment)
                        DialogFragment.instantiate(context,
                                RecommendedUserUiActionListDialogFragment.class.getName(), null);
        actionDialog.initialize(user);

        // The context must resolve to a BaseActivity, because its support fragment manager hosts
        // the dialog.
        BaseActivity act = (BaseActivity) UIUtils.getActivity(context);
        actionDialog.show(act.getSupportFragmentManager(),
                RecommendedUserUiActionListDialogFragment.class.getName());
    }

    @Override
    public String getDialogTitle() {
        return getConfig().t(R.string.recommendation_match);
    }

    @Override
    public void setupUi(View v) {
        super.setupUi(v);

        ImageView targetUserLogo = (ImageView) v.findViewById(R.id.target_user_logo);
        ImageView userLogo = (ImageView) v.findViewById(R.id.user_logo);

        // Both icons fall back to the default user logo.
        IconLoader iconLoader = new IconLoader(v.getContext(), R.drawable.default_user_logo);
        iconLoader.load(user.iconUri, targetUserLogo);
        iconLoader.load(getConfig().getUser().icon.uri, userLogo);
    }

    @Override
    List<UiAction> buildUiActions() {
        // Each action is added only when its type is enabled, in the order message, meeting, note.
        // With none enabled the list is empty. Every action targets the user's id with type id 2.
        List<UiAction> actions = new ArrayList<>();

        if (isEnabled("MESSAGE_CREATE")) {
            UiAction action = new MessageCreateUiAction(getBaseActivity(), user.getId(),
                    2, user.getFullName());
            actions.add(action);
        }

        if (isEnabled("MEETING_CREATE")) {
            UiAction action = new MeetingCreateUiAction(getBaseActivity(), user.getId(),
                    2, user.getFullName(), user.getOrganization());
            actions.add(action);
        }

        if (isEnabled("NOTE_CREATE")) {
            UiAction action = new NoteCreateUiAction(getBaseActivity(), user.getId(),
                    2, user.getFullName());
            actions.add(action);
        }

        return actions;
    }

    @Override
    public String getActionTypePrefix() {
        return "user";
    }

    @Override public int getLayoutResId() { return R.layout.fragment_recommended_user_actions_dialog; }
}
