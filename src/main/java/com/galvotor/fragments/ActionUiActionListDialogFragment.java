/*
 * Backs the sheet for one action row. initialize takes the Action stored on the tapped row's view
 * under tag_action, and buildUiActions offers retry and then delete for it.
 */
package com.galvotor.fragments;

import android.view.View;

import com.galvotor.R;
import com.galvotor.db.models.Action;
import com.galvotor.uiactions.ActionDeleteUiAction;
import com.galvotor.uiactions.ActionRetryUiAction;
import com.galvotor.uiactions.UiAction;

import java.util.ArrayList;
import java.util.List;

public class ActionUiActionListDialogFragment extends UiActionListDialogFragment {
    private Action action;

    @Override
    public void initialize(View view) {
        // buildUiActions hands this field to both UI actions, so this must run first.
        this.action = (Action) view.getTag(R.id.tag_action);
    }

    @Override
    List<UiAction> buildUiActions() {
        List<UiAction> actions = new ArrayList<UiAction>();

        actions.add(new ActionRetryUiAction(getBaseActivity(), action));
        actions.add(new ActionDeleteUiAction(getBaseActivity(), action));

        return actions;
    }
}
