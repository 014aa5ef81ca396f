package com.galvotor.loaders;

import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.AsyncTaskLoader;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Item;
import com.galvotor.util.InterestingConfigChanges;
import com.galvotor.util.NetworkUtils;
import com.galvotor.util.UriUtils;

/**
 * Resolves a video URL stored under a key in an item's custom data or a recommendation's reason.
 * Any failure yields an empty string rather than null, so a failed lookup is cached and not
 * retried on the next start.
 */
public class CustomDataVideoLoader extends AsyncTaskLoader<String> {

    private String videoLink;
    private long zId;
    private int zTypeId;
    private Config config;
    private String key;
    private String source;
    final InterestingConfigChanges lastConfig = new InterestingConfigChanges();

    public CustomDataVideoLoader(Config config, long zId, int zTypeId, String source, String key) {
        super(config.getContext());
        this.config = config;
        this.zId = zId;
        this.zTypeId = zTypeId;
        this.key = key;
        this.source = source;
    }

    @Override
    public String loadInBackground() {
        // First need to fetch "custom_data" from item, or "reason" from recommendation, from database
        if (videoLink == null) {
            Cursor cursor;
            // The source selects the table: recommendations keyed by target id and type, otherwise
            // items keyed by z_id and z_type_id.
            if (source.equals("recommendation.data")) {
                Uri recommendationQueryUri = ConferenceProvider.tableUri("recommendations");
                Uri uri = config.buildUri(recommendationQueryUri);
                uri = UriUtils.appendParameter(uri, "target_id", zId);
                uri = UriUtils.appendParameter(uri, "target_type_id", zTypeId);
                String[] projection = new String[]{"reason"};
                cursor = config.getContentResolver().query(uri, projection, null, null, null);
            } else {
                Uri queryUri = ConferenceProvider.tableUri("items");
                Uri uri = config.buildUri(queryUri);
                uri = UriUtils.appendParameter(uri, "z_id", zId);
                uri = UriUtils.appendParameter(uri, "z_type_id", zTypeId);
                String[] projection = new String[]{"custom_data"};
                cursor = config.getContentResolver().query(uri, projection, null, null, null);
            }

            String customData = null;
            cursor.moveToFirst();
            // If several rows match, the last row's value wins.
            while (!cursor.isAfterLast()) {
                if ("recommendation.data".equals(source)) {
                    customData = cursor.getString(cursor.getColumnIndex("reason"));
                } else {
                    customData = cursor.getString(cursor.getColumnIndex("custom_data"));
                }

                cursor.moveToNext();
            }
            cursor.close();

            // Now you need to check if there exist the "key" in custom data, if not then return an empty string.
            boolean success = false;
            if (!TextUtils.isEmpty(customData) && !TextUtils.isEmpty(key)) {
                String result = Item.getValueForCustomData(key, customData);
                if (!TextUtils.isEmpty(result) && URLUtil.isValidUrl(result)) {
                    success = true;
                    if (result.startsWith("//"))
                        result = "http:" + result;

                    // clean up the url
                    if (result.contains(":////")) {
                        result = result.replace(":////", "://");
                    }

                    // The value returned here, not the raw URL, is what is cached and delivered.
                    String cleanedUrl = NetworkUtils.getRedirectUrl(result);
                    videoLink = cleanedUrl;

                }
            }

            // If anything failed, set the video link to an empty string.
            if (!success)
                videoLink = "";


        }

        return videoLink;
    }

    @Override
    public void deliverResult(String videoLink) {
        if (isReset()) {
            // An async query came in while the loader is stopped.  We
            // don't need the result.
            return;
        }
        if (isStarted()) {
            super.deliverResult(videoLink);
        }

    }

    @Override
    protected void onStartLoading() {
        if (videoLink != null) {
            deliverResult(videoLink);
        }

        boolean configChange = lastConfig.applyNewConfig(getContext().getResources());

        // Has something interesting in the configuration changed since we
        // last loaded?
        if (takeContentChanged() || videoLink == null || configChange) {
            // If the data has changed since the last time it was loaded
            // or is not currently available, start a load.
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(String creative) {
        super.onCanceled(creative);
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();
    }

}
