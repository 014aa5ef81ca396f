/*
 * Asks the activity's router to show the note creator for one subject, given by id, type id and
 * name. Nothing is created until that screen does so.
 */
package com.galvotor.uiactions;

import com.galvotor.activities.BaseActivity;

public class NoteCreateUiAction extends UiAction {
    private long aboutId;
    private int aboutTypeId;
    private String aboutName;

    public NoteCreateUiAction(BaseActivity activity, long aboutId, int aboutTypeId, String aboutName) {
        super(activity);

        this.aboutId = aboutId;
        this.aboutTypeId = aboutTypeId;
        this.aboutName = aboutName;
    }

    @Override
    public void execute() {
        // The router is fetched from the activity on each call.
        getRouter().showNoteCreator(aboutId, aboutTypeId, aboutName);
    }

    @Override
    public String getActionType() {
        return "NOTE_CREATE";
    }
}
