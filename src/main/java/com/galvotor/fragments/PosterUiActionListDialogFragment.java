/*
 * Builds the action menu for one poster, taken from the tapped view, and titles the dialog with
 * the poster's title. Each action is added only if isEnabled approves its key.
 */
package com.galvotor.fragments;

import android.text.TextUtils;
import android.view.View;

import com.galvotor.R;
import com.galvotor.db.models.Poster;
import com.galvotor.uiactions.NoteCreateUiAction;
import com.galvotor.uiactions.PosterAddUiAction;
import com.galvotor.uiactions.PosterRemoveUiAction;
import com.galvotor.uiactions.UiAction;

import java.util.ArrayList;
import java.util.List;

public class PosterUiActionListDialogFragment extends UiActionListDialogFragment {
    private Poster poster;

    @Override
    public void initialize(View v) {
        // This must run before getDialogTitle and buildUiActions, both of which read poster.
        this.poster = (Poster) v.getTag(R.id.tag_poster);
    }

    @Override
    public String getDialogTitle() {
        return poster.getTitle();
    }

    @Override
    public List<UiAction> buildUiActions() {
        List<UiAction> actions = new ArrayList<>();

        String pendingActions = poster.getPendingActions();

        // For a poster of mine whose pendingActions are null, empty or lack POSTER_ADD, remove is
        // offered. If they contain POSTER_ADD, the else branch offers add even though isMyPoster
        // is true.
        if (poster.isMyPoster() && (TextUtils.isEmpty(pendingActions) || !pendingActions.contains("POSTER_ADD"))) {
            if (isEnabled("POSTER_REMOVE")) {
                actions.add(new PosterRemoveUiAction(getBaseActivity(), poster));
            }
        } else {
            if (isEnabled("POSTER_ADD")) {
                actions.add(new PosterAddUiAction(getBaseActivity(), poster));
            }
        }

        // Note creation is offered whatever the add or remove state is.
        if (isEnabled("NOTE_CREATE")) {
            actions.add(new NoteCreateUiAction(getBaseActivity(), poster.getId(), 7, poster.getTitle()));
        }

        return actions;
    }

    @Override
    public String getActionTypePrefix() {
        return "poster";
    }
}
