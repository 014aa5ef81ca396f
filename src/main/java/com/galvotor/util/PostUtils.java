/*
 * Loads remote images into ImageViews with Picasso, showing the given resource as a placeholder
 * while the download runs.
 */
package com.galvotor.util;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.galvotor.activities.BaseActivity;

public class PostUtils {
    public static void loadIcon(ImageView view, String url, int errorResId) {
        Context context = view.getContext();

        Picasso.with(context)
                .load(url)
                .placeholder(errorResId)
                .into(view);
    }

    public static void loadImage(ImageView view, String url, int errorResId) {
        // The view must belong to a BaseActivity, otherwise this cast throws ClassCastException.
        BaseActivity activity = (BaseActivity) UIUtils.getActivity(view);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        Context context = view.getContext();

        // Resizes to the screen width with height 0, which makes Picasso keep the image's aspect
        // ratio.
        Picasso.with(context)
                .load(url)
                .placeholder(errorResId)
                .resize(width, 0)
                .into(view);
    }
}
