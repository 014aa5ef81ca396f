/*
 * Collects the text of a new note and saves it through a queued action, not by writing it
 * directly. onCreateView wires the submit button to save. save builds a NoteDTO from the text and
 * the about_* fragment arguments, hands it to an ActionAsyncTask and closes the activity at once.
 * getNoteId and newAction are the two hooks the edit screen overrides to reuse this save path.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.api.dto.ItemDTO;
import com.galvotor.api.dto.NoteDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.asynctasks.ActionAsyncTask;
import com.galvotor.db.DbConstants;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.actions.NoteCreate;
import com.galvotor.util.UIUtils;

/**
 * Writes a new note about an item (args about_id, about_type_id, about_name).
 */
public class NoteCreateFragment extends BaseFragment {

    protected EditText mContentTxt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_note_editor, container, false);

        mContentTxt = view.findViewById(R.id.note_content);
        view.findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        return view;
    }

    /**
     * A new note takes the current time in milliseconds as its id.
     */
    public long getNoteId() {
        return System.currentTimeMillis();
    }

    public Action newAction(NoteDTO note) {
        return NoteCreate.newAction(getConfig().getAppConfig(), note);
    }

    public void save() {
        UIUtils.hideKeyboard(getActivity());

        Bundle args = getFragmentArgs();

        NoteDTO note = new NoteDTO();
        note.id = getNoteId();
        note.content = mContentTxt.getText().toString();
        note.updatedOn = DateUtils.getCurrentTime();
        note.about = new ItemDTO();
        // Bundle.getLong gives 0 when about_id is missing, so the note would then point at id 0.
        note.about.id = args.getLong("about_id");
        note.about.type = DbConstants.getTypeClass(args.getInt("about_type_id"));
        note.about.displayValue = args.getString("about_name");

        // The activity finishes right after the task starts and the outcome is not awaited, so the
        // toast is the only feedback.
        new ActionAsyncTask(newAction(note), getConfig()).zExecute();
        Toast.makeText(getActivity(), getConfig().t(R.string.actions_saving), Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }
}
