package com.galvotor.activities;

import android.os.Bundle;

import com.galvotor.db.models.ZMap;
import com.galvotor.filters.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * A conference map (extra MAP_ID), centred on a feature when FEATURE_ID / FEATURE_NAME are given; the map is the
 * conference site's map page.
 */
public class MapActivity extends WebViewActivity {

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        // The title extra is set before super.zOnCreate because WebViewActivity reads it there.
        // The feature name wins over the map's own name.
        getIntent().putExtra("title", getIntent().hasExtra("FEATURE_NAME") ? getIntent().getStringExtra("FEATURE_NAME")
                : ZMap.findById(getConfig().getDbHelper(), getIntent().getLongExtra("MAP_ID", 0)).name);

        super.zOnCreate(savedInstanceState);
    }

    @Override
    public String getUrl() {
        // Without MAP_ID the url names map 0.
        String url = "https://" + getConference().getHost() + "/map/" + getIntent().getLongExtra("MAP_ID", 0);

        if (getIntent().hasExtra("FEATURE_ID")) {
            url += "?feature_id=" + getIntent().getLongExtra("FEATURE_ID", 0);
        }

        return url;
    }

    @Override
    public List<Class<? extends Filter>> getFiltersToSkip() {
        // Skips no filters, unlike WebViewActivity, which skips AuthorizationFilter.
        return new ArrayList<>();
    }
}
