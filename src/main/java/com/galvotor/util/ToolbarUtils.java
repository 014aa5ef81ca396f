/*
 * Recolors toolbar and menu icons. Toolbar image buttons get a multiply color filter at once. The
 * overflow icon is tinted from a one-shot global layout listener on the window decor view, since
 * it may only exist after layout. Menu, search and image view icons are tinted through
 * DrawableCompat wrappers after mutate, so the change stays on that drawable instance.
 */
package com.galvotor.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.galvotor.R;

public class ToolbarUtils {
    public static void colorizeToolbar(Toolbar toolbar, int toolbarIconsColor, Activity activity)
    {
        if (activity != null) {
            // MULTIPLY scales each color channel of the icon by the given color: white icons take
            // the color fully and black stays black.
            final PorterDuffColorFilter colorFilter
                = new PorterDuffColorFilter(toolbarIconsColor, PorterDuff.Mode.MULTIPLY);

            for(int i = 0; i < toolbar.getChildCount(); i++) {
                final View v = toolbar.getChildAt(i);

                if(v instanceof ImageButton) {
                    // Change the color of any ImageButton
                    final ImageButton imageButton = ((ImageButton) v);
                    // Alters the drawable the button already shows; no new drawable is set on the
                    // button.
                    imageButton.getDrawable().setColorFilter(colorFilter);
                }

                // Registers another listener on each pass through the loop; each listener removes
                // itself after its first layout pass.
                setOverflowButtonColor(activity, toolbar, toolbarIconsColor);
            }
        }
    }

    private static void setOverflowButtonColor(Activity activity, final Toolbar toolbar, final int toolbarIconsColor) {
        if (activity != null) {
            final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            final ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // A null toolbar or a missing overflow icon skips tinting, but the listener is
                    // still removed below.
                    if (toolbar != null && toolbar.getOverflowIcon() != null) {
                        Drawable drawable = toolbar.getOverflowIcon();
                        if(drawable != null) {
                            drawable = DrawableCompat.wrap(drawable);
                            DrawableCompat.setTint(drawable, toolbarIconsColor);
                        }
                    }

                    // Removing the listener inside the callback makes it run once; otherwise it
                    // would tint again on every layout pass.
                    removeOnGlobalLayoutListener(decorView, this);
                }
            });
        }
    }

    @SuppressWarnings("deprecation")
    private static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener){
        // Before API 16 only the older removeGlobalOnLayoutListener name exists.
        if (Build.VERSION.SDK_INT < 16) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    public static void tintMenuIcon(final MenuItem item, final int color) {
        // We use drawable wrapping just for the coloring of a menu item.
        final Drawable drawable = item.getIcon();
        // Without an icon the item is left unchanged. mutate gives this item its own drawable
        // state, so other users of the same resource keep their color.
        if (drawable != null) {
            // Ensure we are not tinting a shared drawable
            // (one which is not a wrapper itself)
            drawable.mutate();

            // Now wrap it
            Drawable wrapped = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrapped, color);
            // The wrapper must be set back on the item because the tint is applied to it.
            item.setIcon(wrapped);
        }
    }

    public static void tintMenuIcon(final MenuItem item, final String color) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on anything else.
        tintMenuIcon(item, Color.parseColor(color));
    }

    public static void tintSearchIcon(final MenuItem item, final int color) {
        // We use drawable wrapping just for the coloring of a menu item.
        View view = item.getActionView();
        // Items without an action view are skipped; an action view that is not a support
        // SearchView fails the cast.
        if (view != null) {
            SearchView searchView = (SearchView) view;
            // Looks up the magnifier button inside the support SearchView layout; if it is absent,
            // nothing is tinted.
            ImageView imageView = (ImageView) searchView.findViewById(R.id.search_button);
            if (imageView != null) {
                Drawable drawable = imageView.getDrawable();
                Drawable wrapped = DrawableCompat.wrap(drawable);
                // Ensure we are not tinting a shared drawable
                // (one which is not a wrapper itself)
                drawable.mutate();
                DrawableCompat.setTint(wrapped, color);
                imageView.setImageDrawable(drawable);
            }
        }
    }

    public static void tintSearchIcon(final MenuItem item, final String color) {
        tintSearchIcon(item, Color.parseColor(color));
    }

    /**
     * The image view must already hold a drawable, otherwise mutate throws NullPointerException.
     */
    public static void tintImageView(ImageView imageView, int color) {
        Drawable drawable = imageView.getDrawable();
        drawable.mutate();
        DrawableCompat.setTint(DrawableCompat.wrap(drawable), color);
    }
}
