/*
 * Builds and parses Uri values. The append methods add query parameters but skip null, empty and
 * "-1" values, and parseUrl turns an HTML-escaped, percent-encoded string into a Uri.
 */
package com.galvotor.util;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.Map;

public class UriUtils {

    private static final String TAG = "UriUtils";

    /**
     * Values are converted with toString, so an Integer -1 becomes "-1" and is skipped, while 0 is
     * appended. When the value is skipped, the same Uri object is returned.
     */
    public static Uri appendParameter(Uri uri, String key, Object value) {
        Uri.Builder uriBuilder;
        String valueStr;

        if (value != null) {
            valueStr = value.toString();
            if (!TextUtils.isEmpty(valueStr) && !valueStr.equals("-1")) {
                uriBuilder = uri.buildUpon();
                uriBuilder.appendQueryParameter(key, valueStr);
                uri = uriBuilder.build();
            }
        }

        return uri;
    }

    /**
     * A null map returns the Uri unchanged. Otherwise every kept entry goes onto one builder in
     * the map's iteration order, and existing parameters with the same key stay alongside the new
     * ones.
     */
    public static Uri appendParameters(Uri uri, Map<String, Object> valuesHash) {
        Uri.Builder uriBuilder;
        String value;

        if (valuesHash != null) {
            uriBuilder = uri.buildUpon();

            for (Map.Entry<String, Object> valuesHashEntry : valuesHash.entrySet()) {
                Object valueObject = valuesHashEntry.getValue();
                if (valueObject != null) {
                    value = valueObject.toString();
                    if (!TextUtils.isEmpty(value) && !value.equals("-1")) {
                        uriBuilder.appendQueryParameter(valuesHashEntry.getKey(), value);
                    }
                }
            }
            uri = uriBuilder.build();
        }

        return uri;
    }

    /**
     * "&amp;" is turned back into "&" before the whole string is URL-decoded, so "+" also becomes
     * a space. Any exception, such as a bad percent escape or a null input, is logged and yields
     * null.
     */
    public static Uri parseUrl(String urlStr) {
        Uri uri;

        try {
            uri = Uri.parse(URLDecoder.decode(urlStr.replace("&amp;", "&"), "UTF-8"));
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
            uri = null;
        }

        return uri;
    }
}
