/*
 * Covers the demo user's inbox end to end: a message is opened, a blank reply is refused, a real
 * reply is sent and seen in the sent box, and the original is archived. Each step is confirmed on
 * the server through has, which scans a user's message listing for content in a given state. The
 * message activity opened early is reused later to archive, so the reading step must come first.
 */
package com.galvotor.people;

import android.app.Application;
import android.widget.EditText;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.activities.MessageActivity;
import com.galvotor.activities.MessageComposeActivity;
import com.galvotor.config.Config;
import com.galvotor.fragments.ArchiveMessageListFragment;
import com.galvotor.fragments.BaseListFragment;
import com.galvotor.fragments.SentMessageListFragment;
import com.galvotor.util.Router;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.galvotor.people.People.demo;
import static com.galvotor.people.People.next;
import static com.galvotor.people.People.server;
import static com.galvotor.content.SignedInConference.show;
import static com.galvotor.content.SignedInConference.texts;
import static com.galvotor.people.People.toast;
import static com.galvotor.content.SignedInConference.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The inbox, a message read and answered (an empty one refused), the sent box, archiving. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void messageReadAnsweredAndArchived() throws Exception {
        Config config = People.signIn();
        Application app = RuntimeEnvironment.getApplication();
        Router router = new Router(app);

        BaseListFragment inbox = (BaseListFragment) show(router.getInboxIntent());
        ListView list = inbox.getListView();
        // One seeded message is in the inbox; its sender and subject must both appear in the row
        // texts.
        assertEquals(1, (int) waitFor(() -> list.getCount(), 1));
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("Sam Staff", "Welcome to Zeristacon")));

        // read, then answered: an empty message is refused
        list.performItemClick(list.getChildAt(0), 0, 5601);
        MessageActivity message = next(inbox.getActivity(), MessageActivity.class);
        assertTrue(texts(message.findViewById(R.id.parent_layout)).contains("Come see us at booth A12."));
        // The left button on the message opens the composer, built from the next started intent.
        message.findViewById(R.id.left_btn).performClick();
        MessageComposeActivity compose = next(message, MessageComposeActivity.class);
        compose.findViewById(R.id.submit_btn).performClick();
        // An empty submit is refused with a toast made of the body field's label and the blank
        // error, both read from the translations.
        assertEquals(config.t(R.string.message_body) + " " + config.t(R.string.errors_cant_be_blank), toast());

        ((EditText) compose.findViewById(R.id.message_subject)).setText("Re: Welcome");
        ((EditText) compose.findViewById(R.id.message_body)).setText("See you at A12.");
        compose.findViewById(R.id.submit_btn).performClick();
        // The reply is checked from both ends: unread in the staff member's listing and in state
        // read in the demo user's own listing.
        assertTrue(waitFor(() -> has(server("sam.staff@example.com", "staff1234", "/message"), "See you at A12.", "unread"), true));
        assertTrue(has(demo("/message"), "See you at A12.", "read"));

        BaseListFragment sent = (BaseListFragment) show(router.getIntent(SentMessageListFragment.class.getName(), R.string.message_sent));
        ListView sentList = sent.getListView();
        sent.onRefresh();
        assertEquals(1, (int) waitFor(() -> sentList.getCount(), 1));
        assertTrue(texts(sentList).contains("Re: Welcome"));

        // archived: out of the inbox, in the archive, on the server
        message.findViewById(R.id.right_btn).performClick();
        assertTrue(waitFor(() -> has(demo("/message"), "Come see us at booth A12.", "archived"), true));
        assertEquals(0, (int) waitFor(() -> list.getCount(), 0));
        BaseListFragment archive = (BaseListFragment) show(router.getIntent(ArchiveMessageListFragment.class.getName(), R.string.message_archive));
        assertEquals(1, (int) waitFor(() -> archive.getListView().getCount(), 1));
    }

    /** Whether the messages hold one with the content in the state. */
    private static boolean has(JsonElement messages, String content, String state) {
        for (JsonElement m : messages.getAsJsonArray()) {
            if (content.equals(m.getAsJsonObject().get("content").getAsString())
                    && state.equals(m.getAsJsonObject().get("state").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
