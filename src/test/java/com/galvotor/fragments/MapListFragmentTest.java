package com.galvotor.fragments;

import static com.galvotor.content.SignedInConference.open;
import static com.galvotor.content.SignedInConference.show;
import static com.galvotor.content.SignedInConference.texts;
import static com.galvotor.content.SignedInConference.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotor.Screens;
import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.MapActivity;
import com.galvotor.util.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The maps menu item lists the venue maps, a map opens, and booth and session locations open the map on them. */
@RunWith(RobolectricTestRunner.class)
public class MapListFragmentTest {

    @Test
    public void opensTheMapOnTheBoothOfAnExhibitorAndThePlaceOfASession() throws Exception {
        BaseActivity home = (BaseActivity) Screens.start();
        Activity maps = Screens.openScreen(home, "MAPS_VIEW", null);
        ListView list = Screens.list(maps);

        Screens.tapRow(list, "Venue");
        MapActivity map = (MapActivity) Screens.next(maps);
        // Tapping a map row loads that map's page in the map activity's web view.
        assertEquals("https://zeristacon.eventhub.example/map/401", shadowOf(map.getWebView()).getLastLoadedUrl());

        // the booth in the exhibitor list and on the exhibitor's page, the place on a session's page: tapped
        Router router = home.getRouter();
        ListView exhibitors = ((BaseListFragment) show(router.getExhibitorsIntent())).getListView();
        // The list fills asynchronously, so waitFor polls until the count reaches 2 before the
        // rows are searched.
        assertEquals(2, (int) waitFor(() -> exhibitors.getCount(), 2));
        texts(exhibitors);
        // The booth link in the exhibitor row and the one on the exhibitor's page must both open
        // the same map feature.
        assertOnFeature301(tap(link(exhibitors, "A12")), "A12");
        assertOnFeature301(tap(link(open(exhibitors, 9001, "Sam Staff").getView(), "A12")), "A12");
        ListView sessions = ((BaseListFragment) show(router.getSessionsIntent())).getListView();
        assertEquals(3, (int) waitFor(() -> sessions.getCount(), 3));
        // A session's place link opens the map the same way as a booth.
        assertOnFeature301(tap(link(open(sessions, 5001, "Ada Speaker").getView(), "Hall A")), "Hall A");
    }

    /**
     * Booth A12 and Hall A both resolve to feature 301 on map 401. The title is the tapped link's
     * text.
     */
    private static void assertOnFeature301(MapActivity map, String title) {
        assertEquals(title, map.getTitle().toString());
        assertEquals("https://zeristacon.eventhub.example/map/401?feature_id=301", shadowOf(map.getWebView()).getLastLoadedUrl());
    }

    /** The text view under the view that shows the text as a link. */
    private static TextView link(View view, String text) {
        // Searches depth first. A view matches only if it has URL spans and its text contains the
        // given text. Returns null when nothing matches, and tap then fails on it.
        if (view instanceof TextView && ((TextView) view).getUrls().length > 0 && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView link = link(((ViewGroup) view).getChildAt(i), text);
            if (link != null) return link;
        }
        return null;
    }

    /** Taps the link as LinkMovementMethod does, opens the activity Android resolves its VIEW intent to, then what that opens. */
    private static MapActivity tap(TextView link) throws Exception {
        // Only the first URL span is clicked.
        link.getUrls()[0].onClick(link);
        Intent view = shadowOf((Activity) link.getContext()).getNextStartedActivity();
        // Robolectric records started activities instead of launching them. So the intent is
        // resolved against the package manager, made explicit with the handler's class, and
        // opened. The MapActivity it starts comes next. An unresolved intent fails here.
        ActivityInfo handler = link.getContext().getPackageManager().resolveActivity(view, 0).activityInfo;
        return (MapActivity) Screens.next(Screens.open(view.setClassName(handler.packageName, handler.name)));
    }
}
