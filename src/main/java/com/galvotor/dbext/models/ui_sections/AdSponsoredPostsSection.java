/*
 * Loads ad placements with rotation always requested and turns each placement whose creative has
 * an exhibitor into its own sponsored post item.
 */
package com.galvotor.dbext.models.ui_sections;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.galvotor.db.models.Placement;
import com.galvotor.dbext.models.ui_section_items.AdSponsoredPostsSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.loaders.PlacementLoader;
import com.galvotor.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdSponsoredPostsSection extends UiSection implements LoaderManager.LoaderCallbacks<List<Placement>> {
    public final static String TAG = "AdSponsoredPostsSection";

    @Override
    public void loadData(LoaderManager loaderManager) {
        loaderManager.restartLoader(getUniqueId(), null, this);
    }

    @Override
    public Loader<List<Placement>> onCreateLoader(int id, Bundle args) {
        // The rotate flag is fixed to true here, whereas the banner section reads it from a
        // parameter.
        return new PlacementLoader(getConfig(), this, true);
    }

    @Override
    public void onLoadFinished(Loader<List<Placement>> loader, List<Placement> data) {
        // A null or empty result clears the section's items.
        if ((data == null) || data.isEmpty()) {
            setItems(Collections.<UiSectionItem> emptyList());
        } else {
            List<UiSectionItem> items = new ArrayList<UiSectionItem>();
            for (Placement placement : data) {
                Log.v(TAG, "Placement = " + placement.creative.getName());
                // Placements whose creative has no exhibitor are skipped, so a non-empty result
                // can still leave the section with no items.
                if (placement.creative.exhibitor != null) {
                    AdSponsoredPostsSectionItem item = new AdSponsoredPostsSectionItem(placement);
                    items.add(item);
                }
            }
            setItems(items);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<Placement>> loader) {
    }

}
