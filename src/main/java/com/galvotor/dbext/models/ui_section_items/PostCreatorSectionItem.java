/*
 * Shows a prompt for writing a new post, with the signed-in user's picture and a camera icon.
 * Tapping the prompt or the icon opens the post creator through the router with the conference as
 * the post's subject, and the icon also asks it to show the image picker. mConfig supplies the
 * user icon at bind time and the conference id at tap time.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.util.UIUtils;

public class PostCreatorSectionItem extends UiSectionItem {
    /**
     * Read on each bind for the user's icon and on each tap for the conference id, so replacing it
     * affects later binds and taps.
     */
    public Config mConfig;

    public PostCreatorSectionItem(Config config) {
        mConfig = config;
    }

    @Override
    public int getViewTypeId() {
        return R.id.section_item_post_creator;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        final ViewHolder vHolder = (ViewHolder) holder;

        // getUser() and its icon are dereferenced without checks. Only the uri string is tested
        // for emptiness.
        String ownerImageUri = mConfig.getUser().icon.uri;
        if (!TextUtils.isEmpty(ownerImageUri)) {
            // The {icon_type} placeholder is replaced with "large", so a uri such as
            // ".../{icon_type}/a.png" becomes ".../large/a.png".
            ownerImageUri = ownerImageUri.replace("{icon_type}", "large");
            int defaultIcon = R.drawable.default_user_logo;
            // A null or empty uri skips this call, so no Picasso request is started for it.
            loadIcon(vHolder.ownerImageView, ownerImageUri, defaultIcon);
        }

        // posts created here are about the conference (about type 1)
        vHolder.creatorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is found from the tapped view at click time rather than captured
                // during bind.
                BaseActivity activity = (BaseActivity) UIUtils.getActivity(view);
                Bundle args = new Bundle();
                args.putLong("about_id", mConfig.getConferenceId());
                args.putInt("about_type_id", 1);
                activity.getRouter().showPostCreator("status", args);
            }
        });

        vHolder.cameraImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity activity = (BaseActivity) UIUtils.getActivity(view);
                Bundle args = new Bundle();
                args.putLong("about_id", mConfig.getConferenceId());
                args.putInt("about_type_id", 1);
                // The extra SHOW_IMAGE_PICKER flag is the only difference from the prompt's
                // arguments.
                args.putBoolean("SHOW_IMAGE_PICKER", true);
                activity.getRouter().showPostCreator("status", args);
            }
        });
    }

    public void loadIcon(ImageView imageView, String iconUri, int defaultIconResId) {
        // Picasso shows the default icon resource as the placeholder while the remote image loads
        // into the view.
        Picasso.with(imageView.getContext()).load(iconUri).placeholder(defaultIconResId).into
                (imageView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.post_creator_layout)
        LinearLayout creatorLayout;

        @BindView(R.id.post_owner_image)
        ImageView ownerImageView;

        @BindView(R.id.post_content_placeholder)
        TextView contentView;

        @BindView(R.id.post_camera_icon)
        ImageView cameraImageView;

        /**
         * ButterKnife.bind fills the four annotated fields from itemView through the matching
         * ViewBinding class.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
