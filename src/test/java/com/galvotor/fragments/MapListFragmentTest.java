package com.galvotor.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.ListView;

import com.galvotor.Screens;
import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.MapActivity;
import com.galvotor.binders.ExhibitorDataBinder;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.db.querybuilders.ExhibitorQueryBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** J34: the maps menu item lists the venue maps, a map opens, and an exhibitor's booth opens the map on it. */
@RunWith(RobolectricTestRunner.class)
public class MapListFragmentTest {

    @Test
    public void opensTheMapOnTheBoothOfAnExhibitor() throws Exception {
        BaseActivity home = (BaseActivity) Screens.start();
        Activity maps = Screens.openScreen(home, "MAPS_VIEW", null);
        ListView list = Screens.list(maps);

        Screens.tapRow(list, "Venue");
        MapActivity map = (MapActivity) Screens.next(maps);
        assertEquals("https://zeristacon.eventhub.example/map/401", shadowOf(map.getWebView()).getLastLoadedUrl());

        // the booth link of the exhibitor's row, routed as the app routes its own links
        Map<String, Object> params = new HashMap<>();
        params.put("full_query", true);
        params.put("id", 9001L);
        Exhibitor acme = Exhibitor.findByParams(home.getConfig().getDbHelper(), ExhibitorQueryBuilder.LIST_PROJECTION, params);
        Spanned booths = (Spanned) Html.fromHtml(ExhibitorDataBinder.getBoothLinksHtml(acme, home));
        String link = booths.getSpans(0, booths.length(), URLSpan.class)[0].getURL();
        home.startActivity(home.getRouter().getIntentForInternalUri(link));

        MapActivity booth = (MapActivity) Screens.next(home);
        assertEquals("A12", booth.getTitle().toString());
        assertEquals("https://zeristacon.eventhub.example/map/401?feature_id=301", shadowOf(booth.getWebView()).getLastLoadedUrl());
    }
}
