/*
 * Fills one action list row from the cursor's current position. The row shows the target icon, a
 * title built from the translated action type, the optional source and the target display value,
 * plus a sync-state line with any error and the action time. The time is formatted in the
 * conference time zone, which is read once in the constructor, so it stays null if no conference
 * was set then. The expander is hidden while the action is syncing; otherwise tapping it opens the
 * action list dialog. The Action itself is stored on the expander under tag_action.
 */
package com.galvotor.binders;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;

import com.galvotor.R;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.config.Config;
import com.galvotor.db.models.Action;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.helpers.Translation;
import com.galvotor.fragments.ActionUiActionListDialogFragment;
import com.galvotor.fragments.UiActionListDialogFragment;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.util.IconLoader;
import com.galvotor.util.Log;
import com.galvotor.viewholders.ActionListItemViewHolder;

public class ActionDataBinder {

  private Config config;
  private IconLoader iconLoader;
  private String timezone;

  public ActionDataBinder(Config config) {
    this.config = config;
    iconLoader = new IconLoader(config.getContext(), R.drawable.ic_error_outline_black_24px);

    ConferenceDto conference = config.getConference();
    if (conference != null) {
      timezone = conference.getTimezone();
    }
  }

  public void bindListItem(View view, Context context, Cursor cursor) {
    ActionListItemViewHolder viewHolder = ActionListItemViewHolder.getInstance(view);
    View expanderContainer = viewHolder.expander;
    AndroidDbRowSet dbRowSet = new AndroidDbRowSet(cursor);
    Action action = Action.getEmptyInstance(dbRowSet);
    action.setConfig(config.getAppConfig());
    action.initFromRowSet(dbRowSet);

    dbRowSet = new AndroidDbRowSet(cursor);

    action.initFromRowSet(dbRowSet);
    expanderContainer.setTag(R.id.tag_action, action);
    String iconUri = action.getTargetIconUri();

    Log.v("Action Data Binder", "Icon uri = " + iconUri);

    // When there is no icon URI, the loader's default image is shown instead, so the row never
    // keeps an icon from an earlier bind.
    if (!TextUtils.isEmpty(iconUri)) {
      iconLoader.load(iconUri, viewHolder.actionLogo);
    } else {
      iconLoader.loadDefault(viewHolder.actionLogo);
    }

    int keyForActionType = Translation.getKeyForActionType(action.getActionType());
    String targetValue = action.getTargetDisplayValue();

    // If there is no display value, the numeric id is used. For example, with an empty value and
    // id 42 the title ends in " - 42".
    if (TextUtils.isEmpty(targetValue)) {
      targetValue = String.valueOf(action.getTargetId());
    }

    StringBuilder actionTitle = new StringBuilder(config.t(keyForActionType));

    // The source is appended with no space before it. With source "web" and target "Room A", the
    // title reads "<type>(web) - Room A".
    if (!TextUtils.isEmpty(action.getSource())) {
      actionTitle.append("(" + action.getSource() + ")");
    }

    actionTitle.append(" - ").append(targetValue);
    viewHolder.actionDisplayValue.setText(actionTitle.toString());

    StringBuilder actionError = new StringBuilder();

    int syncStateId = action.getSyncStateId();
    // States 1, 2 and 3 map to the translated syncing, pending and failed texts. Any other value
    // shows the literal, untranslated "Pending".
    switch(syncStateId) {
      case 1:
        actionError.append(config.t(R.string.resources_action_syncing_state));
        break;
      case 2:
        actionError.append(config.t(R.string.resources_action_pending_state));
        break;
      case 3:
        actionError.append(config.t(R.string.resources_action_failed_state));
        break;
      default:
        actionError.append("Pending");
        break;
    }

    String error = action.getError();
    // An error is appended after the state, as in "<failed text> - timeout".
    if (!TextUtils.isEmpty(error)) {
      actionError.append(" - ");
      actionError.append(error);
    }

    viewHolder.actionStateAndError.setText(actionError);

    String actionTime = action.getActionTime();
    // The stored timestamp has fractional seconds and is converted using the time zone captured in
    // the constructor.
    viewHolder.actionTime.setText(DateUtils.getDateTimeFromTimestampWithFractionalSeconds(actionTime, timezone));

    // No actions are offered while the action is syncing
    if (action.getSyncStateId() != 1) {
      viewHolder.expander.setVisibility(View.VISIBLE);

      viewHolder.expander.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          UiActionListDialogFragment.showActions(v, ActionUiActionListDialogFragment.class.getName());
        }
      });
    } else {
      // GONE also removes the expander's space from the layout.
      viewHolder.expander.setVisibility(View.GONE);
    }
  }
}
