/*
 * Opens the search activity with a search intent for "Robotics" and checks the mixed result list.
 * It then applies a type filter through the list fragment and checks that one row remains.
 */
package com.galvotor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.galvotor.R;
import com.galvotor.Screens;
import com.galvotor.fragments.ItemSearchListFragment1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A search lists the matching items of every type; the type filter narrows them to one type. */
@RunWith(RobolectricTestRunner.class)
public class ItemSearchActivityTest {

    @Test
    public void searchesAllItemTypesAndFiltersByType() throws Exception {
        BaseActivity home = (BaseActivity) Screens.start();
        Intent search = new Intent(home, ItemSearchActivity.class).setAction(Intent.ACTION_SEARCH)
                .putExtra(SearchManager.QUERY, "Robotics");

        ItemSearchActivity activity = (ItemSearchActivity) Screens.open(search);
        List<String> rows = Screens.rows(Screens.list(activity));
        System.out.println("SEARCH " + rows);
        // The rows are passed as the message, so a failure prints what the search found.
        assertTrue(rows.toString(), rows.contains("Acme Robotics") && rows.size() > 2);

        // the filter drawer's item type: exhibitors, applied
        ItemSearchListFragment1 list = (ItemSearchListFragment1) activity.getFragmentByTag(activity.getCurrentFragmentTag());
        // Sets the filter as the drawer would and applies it without tapping any view.
        list.getItemOptions().setTypeId(3);
        list.onApplyClick();

        // Waits for exactly one row rather than calling Screens.list, whose wait for a non-empty
        // adapter is already met by the unfiltered results.
        Screens.waitFor(() -> ((ListView) activity.findViewById(android.R.id.list)).getAdapter().getCount() == 1);
        assertEquals("Acme Robotics", Screens.rows(Screens.list(activity)).get(0));
    }
}
