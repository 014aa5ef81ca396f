/*
 * Works the demo user's notes through filtering, creation, editing, deletion and export. A note
 * about Ada is made from her attendee row. It is then found, edited and deleted from its row in
 * the notes list, which has one seeded note. The about helper reads the server to confirm each
 * change. The steps share that list, so its counts of 1, 0, 1, 2, 1 depend on this order.
 */
package com.galvotor.people;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.fragments.BaseListFragment;
import com.galvotor.fragments.FilterFragment;
import com.galvotor.fragments.NoteListFragment;
import com.galvotor.util.Router;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import static com.galvotor.people.People.ADA;
import static com.galvotor.people.People.chooseAction;
import static com.galvotor.people.People.demo;
import static com.galvotor.content.SignedInConference.idle;
import static com.galvotor.content.SignedInConference.show;
import static com.galvotor.content.SignedInConference.showNext;
import static com.galvotor.content.SignedInConference.texts;
import static com.galvotor.people.People.toast;
import static com.galvotor.content.SignedInConference.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My notes by about-type, a note about a person created, edited and deleted, the notes exported. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    @Test
    public void noteCreatedEditedDeletedAndExported() throws Exception {
        Config config = People.signIn();
        Router router = new Router(RuntimeEnvironment.getApplication());

        NoteListFragment notes = (NoteListFragment) show(router.getIntent(NoteListFragment.class.getName(), R.string.note_my_other));
        ListView list = notes.getListView();
        notes.onRefresh();
        assertEquals(1, (int) waitFor(() -> list.getCount(), 1));
        assertTrue(texts(list).contains("Ask about the swarm kit price."));

        // by about-type: notes about people (none yet), then all again
        FilterFragment filter = notes.getFilterFragment();
        // The callback is set before the filter is added and committed at once, so its view exists
        // and its apply and clear buttons reach the notes list.
        filter.setCallback(notes);
        notes.getActivity().getSupportFragmentManager().beginTransaction().add(filter, "filter").commitNow();
        ((Spinner) filter.getView().findViewById(R.id.item_type_spinner)).setSelection(1);
        idle();
        filter.getView().findViewById(R.id.apply_btn).performClick();
        assertEquals(0, (int) waitFor(() -> list.getCount(), 0));
        // Clearing the filter brings back the seeded note, so the count returns to one.
        filter.getView().findViewById(R.id.clear_btn).performClick();
        assertEquals(1, (int) waitFor(() -> list.getCount(), 1));

        // a note about Ada, from her row's action sheet
        BaseListFragment attendees = (BaseListFragment) show(router.getAttendeesIntent());
        waitFor(() -> attendees.getListView().getCount(), 5);
        // Picks the action by its index in the sheet rather than by label; the order is given in
        // the trailing comment.
        chooseAction(attendees.getListView(), ADA, 3); // contact, message, meeting, note
        Fragment creator = showNext(attendees.getActivity());
        ((EditText) creator.getView().findViewById(R.id.note_content)).setText("Ask Ada about swarms.");
        creator.getView().findViewById(R.id.submit_btn).performClick();
        // Waits until the server holds a note about Ada with exactly this content.
        assertTrue(waitFor(() -> about(ADA) != null && "Ask Ada about swarms.".equals(about(ADA)), true));
        assertEquals(2, (int) waitFor(() -> list.getCount(), 2));

        // edited from its row
        int row = texts(list.getChildAt(0)).contains("Ask Ada about swarms.") ? 0 : 1;
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        Fragment editor = showNext(notes.getActivity());
        EditText content = editor.getView().findViewById(R.id.note_content);
        assertEquals("Ask Ada about swarms.", content.getText().toString());
        content.setText("Ask Ada about swarm kits.");
        editor.getView().findViewById(R.id.submit_btn).performClick();
        assertEquals("Ask Ada about swarm kits.", waitFor(() -> about(ADA), "Ask Ada about swarm kits."));
        // Editing keeps the server count at two, so the edit changed the note rather than adding
        // one.
        assertEquals(2, demo("/note").getAsJsonArray().size());

        // deleted from its row's actions, once confirmed
        texts(list);
        list.getChildAt(row).findViewById(R.id.expander).performClick();
        idle();
        AlertDialog actions = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the row's action dialog is the delete action, which opens a confirmation
        // dialog whose positive button is then pressed.
        actions.getListView().performItemClick(actions.getListView().getChildAt(1), 1, 1);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(1, (int) waitFor(() -> demo("/note").getAsJsonArray().size(), 1));
        assertEquals(1, (int) waitFor(() -> list.getCount(), 1));

        // exported by e-mail
        notes.onOptionsItemSelected(new RoboMenuItem(R.id.menu_export));
        assertEquals(config.t(R.string.resources_note_export_success),
                waitFor(() -> toast(), config.t(R.string.resources_note_export_success)));
    }

    /** The content of my note (on the server) about the user. */
    private static String about(long userId) throws Exception {
        for (JsonElement note : demo("/note").getAsJsonArray()) {
            if (note.getAsJsonObject().getAsJsonObject("about").get("id").getAsLong() == userId) {
                return note.getAsJsonObject().get("content").getAsString();
            }
        }
        return null;
    }
}
