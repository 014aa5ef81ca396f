/*
 * Loads icons into ImageViews through a Picasso client that downloads over a shared OkHttp client.
 * URLs come from templates whose {icon_type} placeholder is replaced with a size name, picked from
 * the screen density unless the caller passes one. Null or empty templates are skipped and leave
 * the view unchanged.
 */
package com.galvotor.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.galvotor.api.Galvotor;

public class IconLoader {
    private static IconLoader sInstance;

    private Picasso mPicassoClient;
    private int mPlaceholderResId;
    private String mDpi;

    public IconLoader(Context ctx, int placeholderResId) {
        mPicassoClient = new Picasso.Builder(ctx).downloader(new OkHttp3Downloader(Galvotor.OK_CLIENT)).build();
        mPlaceholderResId = placeholderResId;
        mDpi = UIUtils.getDpi(ctx);
    }

    /**
     * A lazily created singleton: the context and placeholder from the first call are kept, and
     * the arguments of later calls are ignored.
     */
    public static IconLoader getInstance(Context ctx, int placeholderResId) {
        if (sInstance == null) {
            sInstance = new IconLoader(ctx, placeholderResId);
        }

        return sInstance;
    }

    /**
     * Only xhdpi picks "large" and every other density gets "medium", so "a/{icon_type}.png"
     * becomes "a/medium.png" on hdpi.
     */
    public String getURL(String template) {
        if (mDpi.equals("xhdpi")) {
            return getURL(template, "large");
        } else {
            return getURL(template, "medium");
        }
    }

    public String getURL(String template, String iconSize) {
        String s = template.replace("{icon_type}", iconSize);
        return s;
    }

    public void load(String template, ImageView view) {
        if (!TextUtils.isEmpty(template)) {
            mPicassoClient.load(getURL(template)).placeholder(mPlaceholderResId).into(view);
        }
    }

    public void load(String template, int placeholder, ImageView view) {
        if (!TextUtils.isEmpty(template)) {
            mPicassoClient.load(getURL(template)).placeholder(placeholder).into(view);
        }
    }

    public void load(String template, String iconSize, ImageView view) {
        if (!TextUtils.isEmpty(template)) {
            mPicassoClient.load(getURL(template, iconSize)).placeholder(mPlaceholderResId).into(view);
        }
    }

    public void loadDefault(ImageView view) {
        view.setImageResource(mPlaceholderResId);
    }
}
