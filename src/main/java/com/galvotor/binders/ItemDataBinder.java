/*
 * Base row binder. It holds an IconLoader with a default drawable, the screen density name, theme
 * settings and an icon typeface, and it binds generic Item rows from a cursor. Subclasses use its
 * bindIcon helpers and override bindListItem. It also offers static helpers that swap a URLSpan
 * for a custom ClickableSpan and that build map-location anchors in HTML.
 */
package com.galvotor.binders;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.galvotor.R;
import com.galvotor.api.dto.MapDTO;
import com.galvotor.api.dto.ThemeDTO;
import com.galvotor.config.Config;
import com.galvotor.db.models.Item;
import com.galvotor.db.models.Theme;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.util.IconLoader;
import com.galvotor.util.UIUtils;
import com.galvotor.viewhelpers.ItemHelper;
import com.galvotor.viewholders.ItemListItemViewHolder;

import java.io.File;

public class ItemDataBinder {

    private final static String TAG = ItemDataBinder.class.getSimpleName();

    protected Typeface iconFont;

    private IconLoader mIconLoader;
    private String mDpi;
    protected ThemeDTO.ThemeSettingsDTO themeSettings;

    public ItemDataBinder(Context context,  int defaultLogoResId) {
        mIconLoader = new IconLoader(context, defaultLogoResId);
        mDpi = UIUtils.getDpi(context);
        Config config = new Config(context);
        themeSettings = Theme.findSettings(config.getPrefsManager());
        // The theme's icon font is looked up by font id under the app files directory. If
        // Typeface.createFromFile throws a RuntimeException, for example for a missing file, the
        // bundled asset font is used instead.
        File legacyFile = new File(context.getFilesDir(), "fonts/font_" + themeSettings.icons.fontId);
        try {
            iconFont = Typeface.createFromFile(legacyFile);
        } catch (RuntimeException re) {
            iconFont = Typeface.createFromAsset(context.getAssets(), "fonts/z_icon_font.ttf");
        }
    }

    public String getDpi() {
        return mDpi;
    }

    public IconLoader getIconLoader() {
        return mIconLoader;
    }

    /**
     * Both overloads delegate to the IconLoader; the second passes a per-call default drawable
     * instead of the one given to the constructor.
     */
    public void bindIcon(String iconUri, ImageView iconImage) {
        mIconLoader.load(iconUri, iconImage);
    }

    public void bindIcon(String iconUri, int defaultResId, ImageView iconImage) {
        mIconLoader.load(iconUri, defaultResId, iconImage);
    }

    public void bindDefaultIcon(ImageView iconImage) {
        mIconLoader.loadDefault(iconImage);
    }

    /**
     * Non-empty bio HTML is wrapped in a page with font size 1em on xhdpi screens and 0.9em on
     * others, then loaded with a null base URL. An empty or null bio hides the WebView.
     */
    public void bindBio(View view, Cursor cursor, int webviewResId, String bio) {
        WebView bioText = (WebView) view.findViewById(webviewResId);
        if (!TextUtils.isEmpty(bio)) {
            String html;
            if (mDpi.equals("xhdpi")) {
                html = "<html><body style='font-size: 1em'>" + bio + "</body></html>";
            } else {
                html = "<html><body style='font-size: 0.9em'>" + bio + "</body></html>";
            }
            bioText.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } else {
            bioText.setVisibility(View.GONE);
        }
    }

    public void bindListItem(View view, Context context, Cursor cursor) {
        ItemListItemViewHolder viewHolder = ItemListItemViewHolder.getInstance(view);
        // Reuses the Item stored on the row by an earlier bind, reloads it from the cursor, and
        // stores it back afterwards.
        Item item = (Item) view.getTag(R.id.tag_item);
        if (item == null) {
            item = new Item();
        }
        item.initFromRowSet(new AndroidDbRowSet(cursor));

        viewHolder.displayValue.setText(item.getDisplayValue());
        // The fallback icon depends on the item's type id through ItemHelper.
        bindIcon(item.getIconUri(), ItemHelper.getIconResId(item.getZTypeId()), viewHolder.icon);

        view.setTag(R.id.tag_item, item);
    }

    /**
     * Replaces span with clickableSpan over the same start, end and flags, so the text keeps its
     * link range while taps go to the custom handler.
     */
    public static void makeLinkClickable(SpannableStringBuilder s, URLSpan span, ClickableSpan clickableSpan) {
        int start = s.getSpanStart(span);
        int end = s.getSpanEnd(span);
        int flags = s.getSpanFlags(span);
        s.setSpan(clickableSpan, start, end, flags);
        s.removeSpan(span);
    }

    /**
     * Numeric ids go into the link unescaped, while the viewer and feature name are HTML-escaped,
     * and the name also serves as the link text. For example, mapId 4, featureId 9 and name "Hall
     * A" give an anchor with map_id=4&feature_id=9 and the label Hall A.
     */
    public static String locationLinkHtml(long mapId, String mapViewer, long featureId, String featureName) {
        String subPath = mapViewer.equals(MapDTO.VIEWER_MAPWIZE) ? "mapwize_map_feature" : "map_feature";
        return "<a href='com.keystone.spvsvmg://localhost/" +
                subPath + "?map_id=" + mapId +
                "&feature_id=" + featureId + "&map_viewer=" + TextUtils.htmlEncode(mapViewer) +
                "&feature_name=" + TextUtils.htmlEncode(featureName) + "'>" + TextUtils.htmlEncode(featureName) + "</a>";
    }
}
