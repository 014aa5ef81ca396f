/*
 * Binds one sponsored-post placement to a row: the exhibitor logo and name, the creative's text
 * and first image, and up to two action buttons. Tapping the logo opens the exhibitor screen.
 * Tapping a button tracks a placement click and opens that action's target URI. The first bind of
 * each item reports one impression; later binds of the same item report none.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.api.dto.CreativeDTO;
import com.galvotor.db.models.Asset;
import com.galvotor.db.models.Creative;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.db.models.Placement;
import com.galvotor.dbext.models.helpers.GaEventHelper;
import com.galvotor.ui.ZButton;
import com.galvotor.util.PostUtils;
import com.galvotor.util.UIUtils;
import com.galvotor.util.ZTracker;

import java.util.ArrayList;
import java.util.List;

public class AdSponsoredPostsSectionItem extends UiSectionItem {
    private Placement placement;
    /**
     * Turns false after the first bind, so a row that scrolls back into view does not report a
     * second impression.
     */
    private boolean trackImpression = true;

    public AdSponsoredPostsSectionItem(Placement placement) {
        this.placement = placement;
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_ad_sponsored_posts;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder) {
        AdSponsoredPostsSectionItem.ViewHolder holder = (ViewHolder) viewHolder;

        Creative creative = placement.creative;
        final Exhibitor exhibitor = creative.exhibitor;
        String exhibitorIconUri = exhibitor.iconUri;

        // The icon URI is a template whose "{icon_type}" slot is filled with "large" before
        // loading, with the default exhibitor logo as fallback; an empty URI skips the load.
        if (!TextUtils.isEmpty(exhibitorIconUri)) {
            exhibitorIconUri = exhibitorIconUri.replace("{icon_type}", "large");
            PostUtils.loadIcon(holder.exhibitorLogo, exhibitorIconUri,
                    R.drawable.default_exhibitor_logo);
        }

        holder.exhibitorLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity activity = (BaseActivity) UIUtils.getActivity(view);

                activity.getRouter().showExhibitor(exhibitor.id, exhibitor.sponsor);
            }
        });

        holder.exhibitorName.setText(exhibitor.name);

        holder.content.setText(creative.getContent());

        // Only the first asset is used, so a creative with no assets fails here.
        Asset asset = placement.creative.assets.get(0);
        PostUtils.loadImage(holder.image, asset.attachmentUrl, R.drawable.image);

        List<CreativeDTO.ActionDTO> actions = creative.getValidActions();
        List<ZButton> btnViews = new ArrayList<>();
        btnViews.add(holder.actionButton1);
        btnViews.add(holder.actionButton2);

        // Only as many buttons as there are valid actions are shown, capped at the two button
        // views. One action shows the first button and hides the second; three actions show only
        // the first two.
        int viewsToDraw = actions.size();
        final int limit = 2;
        if (viewsToDraw > limit) viewsToDraw = limit;

        int i;
        for (i = 0; i < viewsToDraw; i++) {
            CreativeDTO.ActionDTO action = actions.get(i);
            ZButton buttonView = btnViews.get(i);

            buttonView.setVisibility(View.VISIBLE);
            buttonView.setText(action.label);
            // The target URI is kept on the button tag and read back on click; a missing or empty
            // value makes the tap do nothing.
            buttonView.setTag(action.targetUri);
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseActivity activity = (BaseActivity) UIUtils.getActivity(view);

                    Object tag = view.getTag();
                    if (tag != null) {
                        String targetUri = tag.toString();
                        if (!TextUtils.isEmpty(targetUri)) {
                            GaEventHelper.trackPlacementClick(ZTracker.getInstance(activity.getConfig()),
                                    placement.id);

                            activity.getRouter().showLink(targetUri, targetUri);
                        }
                    }
                }
            });
        }

        // i ends at the number of buttons filled, so this hides the rest, including any a recycled
        // row showed for an earlier placement.
        for (int j = i; j < btnViews.size(); j++) {
            btnViews.get(j).setVisibility(View.GONE);
        }

        if (trackImpression) {
            BaseActivity activity = (BaseActivity) UIUtils.getActivity(holder.itemView);
            // The impression is sent with the rotation flag false and no placement list.
            GaEventHelper.trackPlacementImpression(activity.getConfig(), placement, false, null);
            trackImpression = false;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_exhibitor_logo)
        public ImageView exhibitorLogo;

        @BindView(R.id.post_exhibitor_name)
        public TextView exhibitorName;

        @BindView(R.id.post_content)
        public TextView content;

        @BindView(R.id.post_image)
        public ImageView image;

        @BindView(R.id.post_action_btn_1)
        public ZButton actionButton1;

        @BindView(R.id.post_action_btn_2)
        public ZButton actionButton2;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view by their ids.
            ButterKnife.bind(this, view);
        }
    }
}
