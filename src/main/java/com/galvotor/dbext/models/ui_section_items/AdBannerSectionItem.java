/*
 * Shows a banner image for a list of ad placements and rotates through them when there is more
 * than one. Binding first cancels pending handler messages for this item's adapter position. It
 * then calls refreshBanner, which loads the current placement's image, wires the click and tracks
 * an impression. With several placements, refreshBanner also asks the root to notify a change
 * after the section's delay. beforeChange advances mPlacementIndex, so each such change shows the
 * next placement. The index, the impression flag and the handler messages are the state shared
 * across these calls.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.db.models.Asset;
import com.galvotor.db.models.Placement;
import com.galvotor.dbext.models.helpers.GaEventHelper;
import com.galvotor.dbext.models.ui_sections.AdBannerSection;
import com.galvotor.util.Log;
import com.galvotor.util.UIUtils;
import com.galvotor.util.ZTracker;

import java.util.List;

public class AdBannerSectionItem extends UiSectionItem {
    private static final String TAG = "AdBannerSectionItem";
    private AdBannerSection section;
    private List<Placement> placements;

    public AdBannerSectionItem(AdBannerSection section, List<Placement> placements) {
        this.placements = placements;
        this.section = section;
    }

    @Override
    public int getViewTypeId() {
        // Only the section at index 1 gets the top-banner view type, so the adapter treats it
        // apart from every other banner section.
        if (section.getIndex() == 1) {
            return R.id.section_item_ad_banner_top;
        } else {
            return R.id.section_item_ad_banner;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;

        Log.v(TAG, "Calling refresh banner from onBindViewHolder for: " + section.title);
        // Pending messages are removed before refreshing, so a rebind does not leave earlier ones
        // for this position queued on top of whatever refreshBanner triggers.
        stopRefreshingBanner();
        refreshBanner(holder);
    }

    public void stopRefreshingBanner() {
        Handler handler = section.getRoot().getHandler();

        if (handler != null) {
            // Messages are matched by this item's adapter position; without a position nothing is
            // removed.
            final int position = getAdapterPosition();

            if (position != RecyclerView.NO_POSITION) {
                Log.v(TAG, "Clearing message for: " + position);
                handler.removeMessages(1000, position);
                handler.removeMessages(1002, position);
            }
        }
    }

    @Override
    public void beforeChange() {
        Log.v(TAG, "Inside before change: " + mPlacementIndex);
        // Steps to the next placement only when there are several, wrapping to 0 past the end:
        // with 3 placements, index 2 becomes 3 and is reset to 0; with one placement it stays at
        // 0.
        int i = mPlacementIndex;
        if (placements.size() > 1) {
            i++;
            mPlacementIndex = i;
        }

        if (i < 0 || i >= placements.size()) {
            mPlacementIndex = 0;
        }
    }

    /**
     * Index into placements of the banner being shown; it starts at 0 and only beforeChange moves
     * it.
     */
    private int mPlacementIndex;
    /**
     * Cleared after the first impression when the section does not rotate, so that impression is
     * reported once; rotating sections report one on every refresh.
     */
    private boolean trackImpression = true;

    public void refreshBanner(ViewHolder holder) {
        Placement placement = placements.get(mPlacementIndex);
        ImageView imageView = holder.asset;
        imageView.setVisibility(View.VISIBLE);
        // The placement rides on the view tag, so the click handler reads whichever placement was
        // bound last.
        imageView.setTag(placement);
        imageView.setContentDescription(placement.creative.name);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Placement placement = (Placement) view.getTag();
                BaseActivity activity = (BaseActivity) UIUtils.getActivity(view);
                if (placement != null) {
                    String targetUri = placement.creative.getTargetUri();
                    // A placement without a target URI makes the tap do nothing: no click is
                    // tracked and no link opens.
                    if (!TextUtils.isEmpty(targetUri)) {
                        GaEventHelper.trackPlacementClick(ZTracker.getInstance(activity.getConfig()), placement.id);

                        activity.getRouter().showLink(targetUri, targetUri);
                    }
                }
            }
        });

        Asset asset = figureAsset(holder.itemView.getContext(), placement);
        String urlForImage = asset != null ? asset.attachmentUrl : null;
        // With no matching asset or an empty URL, no image request is made.
        if (!TextUtils.isEmpty(urlForImage)) {
            RequestCreator requestCreator = Picasso.with(holder.asset.getContext())
                    .load(urlForImage);

            requestCreator.into(holder.asset);
        }

        if (trackImpression) {
            // The impression carries a flag that is true when the section does not rotate, plus
            // the section's full placement list.
            GaEventHelper.trackPlacementImpression(section.getConfig(),
                    placement,
                    !section.shouldRotate(),
                    section.getAllPlacements());

            if (!section.shouldRotate()) {
                trackImpression = false;
            }
        }

        if (placements.size() > 1) {
            setupRotation();
        }
    }

    public Asset figureAsset(Context context, Placement placement) {
        Asset asset;
        // Mobile banners hold one asset per orientation, matched by typeId; every other creative
        // type uses its first asset, so its asset list must not be empty.
        if (placement.creative.type.equals("Creatives::AdMobileBanner")) {
            // Portrait banners (type 1) unless the device is in landscape (type 2)
            long typeIdToSearch = 1;
            // Any orientation other than landscape keeps the portrait type 1.
            int orientation = context.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                typeIdToSearch = 1;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                typeIdToSearch = 2;
            }

            for (Asset a: placement.creative.assets) {
                if (a.typeId == typeIdToSearch) return a;
            }

            // When no asset has the wanted type the result is null, which refreshBanner treats as
            // no image.
            asset = null;
        } else {
            asset = placement.creative.assets.get(0);
        }

        return asset;
    }

    public void setupRotation() {
        // The delay is passed in milliseconds: a rotationDelayInSeconds of 5 passes 5000.
        section.getRoot()
                .notifyItemChanged(getAdapterPosition(), section.rotationDelayInSeconds() * 1000);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView asset;

        public ViewHolder(View itemView) {
            super(itemView);
            asset = (ImageView) itemView.findViewById(R.id.asset);
        }
    }
}
