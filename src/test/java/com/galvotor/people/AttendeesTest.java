/*
 * Signs in with the People fixture, shows the attendee list and checks its count. It filters the
 * list by one describes tag through a FilterFragment attached by hand, then clears the filter. It
 * opens a person's page and adds that person as a contact from the row's action sheet. It checks
 * the server's contact list, and the my-contacts list after a refresh. It then removes the contact
 * and checks that only the other contact remains. contacts() turns the demo contact endpoint's
 * JSON into a comma-joined id string for these checks.
 */
package com.galvotor.people;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.components.FilterByDescribesTagComponent;
import com.galvotor.config.Config;
import com.galvotor.db.models.Tag;
import com.galvotor.fragments.BaseListFragment;
import com.galvotor.fragments.FilterFragment;
import com.galvotor.util.Router;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static com.galvotor.people.People.ADA;
import static com.galvotor.people.People.SAM;
import static com.galvotor.people.People.chooseAction;
import static com.galvotor.people.People.demo;
import static com.galvotor.content.SignedInConference.idle;
import static com.galvotor.people.People.open;
import static com.galvotor.content.SignedInConference.show;
import static com.galvotor.content.SignedInConference.texts;
import static com.galvotor.content.SignedInConference.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Attendees, the filter, a person's page, adding and removing a contact (my contacts and the server). */
@RunWith(RobolectricTestRunner.class)
public class AttendeesTest {

    @Test
    public void attendeesFilteredOpenedAndAddedToContacts() throws Exception {
        Config config = People.signIn();
        Router router = new Router(RuntimeEnvironment.getApplication());

        BaseListFragment attendees = (BaseListFragment) show(router.getAttendeesIntent());
        ListView list = attendees.getListView();
        // Counts are polled with waitFor because the list loads asynchronously after it is shown.
        assertEquals(5, (int) waitFor(() -> list.getCount(), 5));
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("Ada Speaker", "Sam Staff")));

        // the filter (the drawer's fragment, added without the drawer): people who describe themselves
        // with "Machine Learning"
        FilterFragment filter = attendees.getFilterFragment();
        // The filter normally sits in a drawer. Here it gets the list fragment as its callback and
        // is added with commitNow, so its view exists for the clicks below.
        filter.setCallback(attendees);
        attendees.getActivity().getSupportFragmentManager().beginTransaction().add(filter, "filter").commitNow();
        ((FilterByDescribesTagComponent) filter.getComponentByClass(FilterByDescribesTagComponent.class))
                .handleTagsSelection(Collections.singletonList(Tag.findById(config.getDbHelper(), 27047)));
        // Applying the selected tag narrows the list to one person, and clearing brings all five
        // rows back.
        filter.getView().findViewById(R.id.apply_btn).performClick();
        assertEquals(1, (int) waitFor(() -> list.getCount(), 1));
        assertTrue(texts(list).contains("Sam Staff"));
        filter.getView().findViewById(R.id.clear_btn).performClick();
        assertEquals(5, (int) waitFor(() -> list.getCount(), 5));

        // the person's page
        Fragment page = open(list, SAM);
        // page.getView() is null until the page fragment is created, hence the null check inside
        // the wait.
        assertTrue(waitFor(() -> page.getView() != null && texts(page.getView()).contains("Sam Staff"), true));

        // added from the row's action sheet: in my contacts and on the server; removed from my contacts
        chooseAction(list, SAM, People.label(config, "CONTACT_ADD"));
        // contacts() returns ids joined with trailing commas, for example "7,9," for ids 7 and 9,
        // so a contains check on the id text tests membership.
        assertTrue(waitFor(() -> contacts().contains("" + SAM), true));
        BaseListFragment mine = (BaseListFragment) show(router.getMyContactsIntent());
        ListView myList = mine.getListView();
        // onRefresh is called as a pull-down would call it, so the list is reloaded from the
        // server.
        mine.onRefresh(); // pulled down: my contacts from the server
        // Two rows are expected: the contact just added and one already among the fixture's
        // contacts.
        assertEquals(2, (int) waitFor(() -> myList.getCount(), 2));
        assertTrue(texts(myList).containsAll(java.util.Arrays.asList("Ada Speaker", "Sam Staff")));

        chooseAction(myList, SAM, People.label(config, "CONTACT_REMOVE"));
        assertEquals(1, (int) waitFor(() -> myList.getCount(), 1));
        // Passing false as the expected value makes waitFor poll until the removed id is gone from
        // the server's list.
        assertFalse(waitFor(() -> contacts().contains("" + SAM), false));
        assertTrue(contacts().contains("" + ADA));
    }

    /**
     * Reads each element's id as a long and appends it with a comma, keeping the trailing comma.
     */
    private static String contacts() throws Exception {
        StringBuilder ids = new StringBuilder();
        for (JsonElement item : demo("/role/contacts").getAsJsonArray()) {
            ids.append(item.getAsJsonObject().get("id").getAsLong()).append(',');
        }
        return ids.toString();
    }
}
