/*
 * Drives an exhibitor's lead screens end to end as a staff member. It signs in, switches the
 * session to the first exhibitor the account manages, then works the lead list, one lead's page,
 * the add-lead editor (twice) and the export menu. After each UI action it confirms the effect on
 * the server through leadEmails and in the shared list view's row count. All steps act on that one
 * list, so the expected counts of 1, 2 and 3 rows only hold when the steps run in this order.
 */
package com.galvotor.people;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.activities.LeadEditorActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.ExhibitorDTO;
import com.galvotor.config.Config;
import com.galvotor.fragments.LeadListFragment;
import com.galvotor.util.Router;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import static com.galvotor.people.People.DEMO;
import static com.galvotor.people.People.inBackground;
import static com.galvotor.people.People.next;
import static com.galvotor.people.People.open;
import static com.galvotor.people.People.server;
import static com.galvotor.content.SignedInConference.show;
import static com.galvotor.content.SignedInConference.texts;
import static com.galvotor.people.People.toast;
import static com.galvotor.content.SignedInConference.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An exhibitor's staff lists the leads, opens one, adds one by e-mail and one from the form, exports them. */
@RunWith(RobolectricTestRunner.class)
public class LeadsTest {

    @Test
    public void leadsListedOpenedAddedByEmailAndExported() throws Exception {
        Config staff = People.signIn("sam.staff@example.com", "staff1234");
        // The exhibitor is fetched off the main thread through inBackground, using the staff
        // Config's API settings. get(0) takes the first exhibitor returned, so the staff account
        // must manage at least one.
        ExhibitorDTO acme = inBackground(() -> Galvotor.getInstance(staff.getAppConfig().getApiConfig())
                .getService().myExhibitors().body().get(0));
        inBackground(() -> { // acting as the exhibitor, as the account picker switches
            staff.getSessionManager().setExhibitor(acme);
            return null;
        });
        // A Config newly read from the application confirms that setExhibitor changed the stored
        // session, not just the staff object. 9001 must be the id of the exhibitor the server
        // lists first.
        Config config = new Config(RuntimeEnvironment.getApplication());
        assertEquals(9001L, (long) config.getExhibitorId());

        LeadListFragment leads = (LeadListFragment) show(new Router(RuntimeEnvironment.getApplication())
                .getIntent(LeadListFragment.class.getName(), R.string.lead_other));
        ListView list = leads.getListView();
        // onRefresh starts the load. The count is then polled with waitFor, and its result is
        // asserted against the same expected value it was given.
        leads.onRefresh();
        assertEquals(1, (int) waitFor(() -> list.getCount(), 1));
        assertTrue(texts(list).contains("Demo User"));

        // open taps the row whose id is DEMO and returns the screen it leads to. That screen fills
        // in asynchronously, hence the wait for its view and text.
        Fragment page = open(list, DEMO);
        assertTrue(waitFor(() -> page.getView() != null && texts(page.getView()).contains("Demo User"), true));

        // a lead added by the e-mail of an attendee
        leads.onOptionsItemSelected(new RoboMenuItem(R.id.menu_lead_add));
        // next builds the editor from the intent the list's activity started last, so it must be
        // read right after the menu tap.
        LeadEditorActivity editor = next(leads.getActivity(), LeadEditorActivity.class);
        ((EditText) editor.findViewById(R.id.lookup_email)).setText("ada.speaker@example.com");
        editor.findViewById(R.id.submit_btn).performClick();
        // Success is checked on the server's lead listing first, then in the list, which must grow
        // to two rows.
        assertTrue(waitFor(() -> leadEmails().contains(",ada.speaker@example.com,"), true));
        assertEquals(2, (int) waitFor(() -> list.getCount(), 2));
        assertTrue(texts(list).contains("Ada Speaker"));

        // a new lead from the form, for an e-mail no one has
        leads.onOptionsItemSelected(new RoboMenuItem(R.id.menu_lead_add));
        LeadEditorActivity form = next(leads.getActivity(), LeadEditorActivity.class);
        ((EditText) form.findViewById(R.id.lookup_email)).setText("nia.new@example.com");
        form.findViewById(R.id.submit_btn).performClick();
        // For an e-mail with no account, the first submit reveals the form section instead of
        // saving. The test waits until it is visible before filling the fields and submitting
        // again.
        assertTrue(waitFor(() -> form.findViewById(R.id.lead_editor_form).getVisibility() == View.VISIBLE, true));
        ((EditText) form.findViewById(R.id.first_name)).setText("Nia");
        ((EditText) form.findViewById(R.id.last_name)).setText("New");
        ((EditText) form.findViewById(R.id.company)).setText("Initech");
        ((EditText) form.findViewById(R.id.position)).setText("Buyer");
        form.findViewById(R.id.submit_btn).performClick();
        assertTrue(waitFor(() -> leadEmails().contains(",nia.new@example.com,"), true));
        assertEquals(3, (int) waitFor(() -> list.getCount(), 3));
        assertTrue(texts(list).contains("Nia New"));

        // exported by e-mail
        leads.onOptionsItemSelected(new RoboMenuItem(R.id.menu_export));
        // Export changes nothing in the list, so its outcome is read from the latest toast, polled
        // until it shows the translated success text.
        assertEquals(config.t(R.string.resources_leads_export_success),
                waitFor(() -> toast(), config.t(R.string.resources_leads_export_success)));
    }

    /**
     * Returns the staff account's leads for exhibitor 9001, as the server lists them, as one
     * string. It starts with a comma and puts a comma after each e-mail. With leads a and b it
     * returns ",a,b,", so contains(",b,") matches a whole e-mail rather than part of a longer one.
     * With no leads it returns ",".
     */
    private static String leadEmails() throws Exception {
        StringBuilder emails = new StringBuilder(",");
        for (JsonElement lead : server("sam.staff@example.com", "staff1234", "/lead/9001").getAsJsonArray()) {
            emails.append(lead.getAsJsonObject().get("email").getAsString()).append(',');
        }
        return emails.toString();
    }
}
