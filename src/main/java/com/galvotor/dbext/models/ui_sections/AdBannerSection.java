/*
 * Shows ad placements as a single banner item, configured by section parameters for sticking to
 * the top, rotating and the rotation delay. The loader is told whether to rotate, and the result
 * becomes one item holding either every placement or only the first.
 */
package com.galvotor.dbext.models.ui_sections;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.galvotor.db.models.Placement;
import com.galvotor.dbext.models.ui_section_items.AdBannerSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.loaders.PlacementLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdBannerSection extends UiSection implements LoaderManager.LoaderCallbacks<List<Placement>> {
    private List<Placement> allPlacements;

    public static final String TAG = "AdBannerSection";

    public List<Placement> getAllPlacements() {
        return allPlacements;
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        loaderManager.restartLoader(getUniqueId(), null ,this);
    }

    @Override
    public Loader<List<Placement>> onCreateLoader(int id, Bundle args) {
        return new PlacementLoader(getConfig(), this, shouldRotate());
    }

    @Override
    public boolean shouldStickToTop() {
        String paramValue = getParameter("stick_to_top");
        // Boolean.parseBoolean accepts "true" in any case; any other non-empty value means false,
        // as does a missing one.
        if (!TextUtils.isEmpty(paramValue)) {
            return Boolean.parseBoolean(paramValue);
        }
        return false;
    }

    public boolean shouldRotate() {
        String paramValue = getParameter("rotate");
        if (!TextUtils.isEmpty(paramValue)) {
            return Boolean.parseBoolean(paramValue);
        }
        return false;
    }

    public int rotationDelayInSeconds() {
        String paramValue = getParameter("rotation_delay_in_seconds");
        if (!TextUtils.isEmpty(paramValue)) {
            // A non-numeric value throws NumberFormatException; an empty or missing one gives the
            // 5 second default.
            return Integer.parseInt(paramValue);
        }
        return 5;
    }

    @Override
    public void onLoadFinished(Loader<List<Placement>> listLoader, List<Placement> placements) {
        if ((placements == null) || placements.isEmpty()) {
            setItems(Collections.<UiSectionItem>emptyList());
        } else {
            List<UiSectionItem> items = new ArrayList<UiSectionItem>();
            // allPlacements is only replaced on a non-empty result, so after an empty load it
            // still holds the previous placements.
            allPlacements = placements;
            List<Placement> placementList = new ArrayList<Placement>();
            // Rotating passes every placement to the item; otherwise only the first one is shown.
            if (shouldRotate()) {
                placementList.addAll(placements);
            } else {
                placementList.add(placements.get(0));
            }
            items.add(new AdBannerSectionItem(this, placementList));
            setItems(items);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<Placement>> listLoader) {
    }
}
