/*
 * Fills a note row from a cursor row or a Note, and gives its expander a dialog with the note's
 * update and delete actions. The dialog items are the actions' own labels in the same order, so
 * the tapped index picks the action.
 */
package com.galvotor.binders;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.config.Config;
import com.galvotor.db.models.Note;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.uiactions.NoteDeleteUiAction;
import com.galvotor.uiactions.NoteUpdateUiAction;
import com.galvotor.uiactions.UiAction;
import com.galvotor.util.UIUtils;
import com.galvotor.viewholders.NoteListItemViewHolder;

public class NoteDataBinder {

    private static final String TAG = "NoteDataBinder";

    private Config mConfig;

    public NoteDataBinder(Context context) {
        // Built from the application context, so the binder holds no activity.
        mConfig = new Config(context.getApplicationContext());
    }

    public void bindListItem(View view, Context context, Cursor cursor) {
        Note note = new Note();
        note.initFromRowSet(new AndroidDbRowSet(cursor));
        bindListItem(view, context, note);
    }

    public void bindListItem(View view, Context context, final Note note) {
        NoteListItemViewHolder vh = NoteListItemViewHolder.getInstance(view);

        vh.summary.setText(note.getContent());

        String updated = DateUtils.prettyTime(note.getUpdatedOn());
        // E.g. label L, about name N and update time U give "L: N - U"; when prettyTime gives null
        // or empty text, the " - U" part is left out.
        String metaData = mConfig.t(R.string.note_about) + ": " + note.getAboutName();
        if (!TextUtils.isEmpty(updated)) {
            metaData += " - " + updated;
        }
        vh.metaData.setText(metaData);

        vh.expander.setContentDescription(mConfig.t(R.string.action_other));
        // A new listener on each bind, so a recycled row acts on its current note.
        vh.expander.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActions(v, note);
            }
        });
    }

    public void showActions(View view, Note note) {
        // The view must sit in a BaseActivity, or the cast throws ClassCastException.
        BaseActivity activity = (BaseActivity) UIUtils.getActivity(view);
        // Update comes first and delete second; both are built for this note when the menu opens.
        final UiAction[] actions = {
                new NoteUpdateUiAction(activity, note),
                new NoteDeleteUiAction(activity, note.getId())
        };

        String[] labels = new String[actions.length];
        for (int i = 0; i < actions.length; i++) {
            labels[i] = actions[i].getDisplayValue();
        }

        new AlertDialog.Builder(activity)
                .setTitle(note.getAboutName())
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        actions[which].execute();
                    }
                })
                .show();
    }
}
