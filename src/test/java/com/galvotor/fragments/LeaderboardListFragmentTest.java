/*
 * Starts the app, opens the screen of the LEADERBOARD_VIEW menu item and checks that the row texts
 * of its list include a player's name, rank and points.
 */
package com.galvotor.fragments;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.galvotor.Screens;
import com.galvotor.activities.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The leaderboard menu item syncs the ranking and lists the players by rank with their points. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardListFragmentTest {

    @Test
    public void listsPlayersByRank() throws Exception {
        BaseActivity home = (BaseActivity) Screens.start();

        ListView list = Screens.list(Screens.openScreen(home, "LEADERBOARD_VIEW", null));

        List<String> rows = Screens.rows(list);
        // containsAll finds the three texts anywhere among the rows, in any order and not
        // necessarily in one row. The row list is the failure message.
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("Dr. Demo User", "Rank: 2", "Points: 10")));
    }
}
