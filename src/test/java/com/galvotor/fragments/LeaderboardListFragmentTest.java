package com.galvotor.fragments;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.galvotor.Screens;
import com.galvotor.activities.ZFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J36: the leaderboard tab syncs the ranking and lists the players by rank with their points. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardListFragmentTest {

    @Test
    public void listsPlayersByRank() throws Exception {
        Screens.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZFragmentActivity.class)
                .putExtra(ZFragmentActivity.ACTION_TYPE, "LEADERBOARD_VIEW");
        ZFragmentActivity activity = Robolectric.buildActivity(ZFragmentActivity.class, intent).setup().get();
        final ListView list = activity.findViewById(android.R.id.list);

        Screens.waitFor(() -> list.getAdapter().getCount() > 0);
        System.out.println(Screens.texts(list));
        assertTrue(Screens.texts(list).contains("Rank: 1"));
    }
}
