/*
 * Binds one creative as a banner image row in a sectioned list. The layout variant depends on
 * whether the owning section has index 1. On each bind the image view is tagged with the creative
 * and given a click handler that records a click and opens the creative's target URI. An image for
 * the current screen orientation is loaded with Picasso, and an impression is recorded.
 * figureAsset picks that image by asset type and returns null when the creative has none that
 * fits.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.db.models.Asset;
import com.galvotor.db.models.Creative;
import com.galvotor.dbext.models.helpers.GaEventHelper;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.util.UIUtils;
import com.galvotor.util.ZTracker;

public class BrandBannerSectionItem extends UiSectionItem {
    private static final String TAG = BrandBannerSectionItem.class.getSimpleName();

    private Creative creative;
    private UiSection section;

    public BrandBannerSectionItem(UiSection section, Creative creative) {
        this.creative = creative;
        this.section = section;
    }

    @Override
    public int getViewTypeId() {
        // A section whose index is exactly 1 gets the top banner view type, and every other index
        // gets the regular one, so the adapter can inflate a different row for that section.
        return (section.getIndex() == 1) ?
                R.id.section_item_brand_banner_top :
                R.id.section_item_brand_banner;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        // The cast holds only if the adapter built this item's ViewHolder for the view type
        // returned by getViewTypeId.
        ViewHolder brandBannerViewHolder = (ViewHolder) holder;
        ImageView imageView = brandBannerViewHolder.asset;
        imageView.setVisibility(View.VISIBLE);
        // The creative is stored as the view's tag, and the click handler reads it back from the
        // clicked view rather than from this item's field.
        imageView.setTag(creative);
        imageView.setContentDescription(creative.name);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Creative creative = (Creative) view.getTag();
                final BaseActivity activity =
                        (BaseActivity) UIUtils.getActivity(view);
                if (creative != null) {
                    final String targetUri = creative.getTargetUri();
                    // When the target URI is null or empty the click does nothing and is not
                    // tracked.
                    if (!TextUtils.isEmpty(targetUri)) {
                        GaEventHelper.trackCreativeClick(
                                ZTracker.getInstance(activity.getConfig()), creative);
                        // The target URI is passed as both arguments of showLink.
                        activity.getRouter().showLink(targetUri, targetUri);
                    }
                }
            }
        });
        // The asset is chosen again on every bind, so a rebind after rotation picks the asset for
        // the new orientation.
        Asset figuredAsset = figureAsset(holder.itemView.getContext(), creative);
        String assetUrl = (figuredAsset != null) ? figuredAsset.attachmentUrl : null;
        // No image request is made when no asset was found or its attachment URL is null or empty.
        if (!TextUtils.isEmpty(assetUrl)) {
            Picasso.with(brandBannerViewHolder.asset.getContext())
                    .load(assetUrl)
                    .into(brandBannerViewHolder.asset);
        }
        // The impression is recorded on every bind, so a row that is scrolled away and bound again
        // counts again.
        GaEventHelper.trackCreativeImpression(
                ZTracker.getInstance(((BaseActivity) UIUtils.getActivity(brandBannerViewHolder.itemView))
                        .getConfig()), creative);
    }

    public Asset figureAsset(Context context, Creative creative) {
        boolean isPortrait;

        // Example: a landscape configuration gives isPortrait false and looks only for type 103. A
        // portrait or undefined one tries 111 and then 102.
        int orientation = context.getResources().getConfiguration().orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                isPortrait = false;
                break;
            case Configuration.ORIENTATION_PORTRAIT:
            // ORIENTATION_UNDEFINED and any other value are treated as portrait.
            default:
                isPortrait = true;
                break;
        }

        Asset creativeAsset;
        if (isPortrait) {
            creativeAsset = creative.findByAssetByType(111);
            if (creativeAsset == null) {
                creativeAsset = creative.findByAssetByType(102);
            }
        } else {
            // Landscape has no fallback type, so null is returned when type 103 is missing.
            creativeAsset = creative.findByAssetByType(103);
        }
        return creativeAsset;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView asset;

        public ViewHolder(View itemView) {
            super(itemView);
            // The asset ImageView is looked up once, when the holder is created, and reused on
            // every later bind.
            this.asset = (ImageView) itemView.findViewById(R.id.asset);
        }
    }
}
