/*
 * Shows a brand banner from a single creative loaded by a fixed type name, but only when that
 * creative carries at least two image assets of the listed types.
 */
package com.galvotor.dbext.models.ui_sections;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.galvotor.db.models.Asset;
import com.galvotor.db.models.Creative;
import com.galvotor.dbext.models.ui_section_items.BrandBannerSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.loaders.CreativeLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrandBannerSection extends UiSection implements LoaderManager.LoaderCallbacks<Creative> {
    @Override
    public void loadData(LoaderManager loaderManager) {
        loaderManager.restartLoader(getUniqueId(), null, this);
    }

    @Override
    public Loader<Creative> onCreateLoader(int id, Bundle args) {
        return new CreativeLoader(getConfig(), "Creatives::BrandMainBanner");
    }

    @Override
    public void onLoadFinished(Loader<Creative> creativeLoader, Creative creative) {
        List<Long> imageAssetTypes = new ArrayList<Long>();
        imageAssetTypes.add(102L);
        imageAssetTypes.add(111L);
        imageAssetTypes.add(103L);
        // Every matching asset counts, so two assets with the same type id count twice.
        int count = 0;
        if (creative != null) {
            for (Asset asset : creative.assets) {
                if (imageAssetTypes.contains(asset.typeId)) {
                    ++count;
                }
            }
        }
        // A creative with assets typed 102 and 111 gives count 2 and is shown; a null creative or
        // one with a single matching asset leaves the section empty.
        if ((creative == null) || (count < 2)) {
            setItems(Collections.<UiSectionItem>emptyList());
        } else {
            List<UiSectionItem> sectionItems = new ArrayList<UiSectionItem>();
            sectionItems.add(new BrandBannerSectionItem(this, creative));
            setItems(sectionItems);
        }
    }

    @Override
    public void onLoaderReset(Loader<Creative> creativeLoader) {
    }

}
