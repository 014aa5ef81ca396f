/*
 * Holds the URI, projection, selection, arguments and sort order of one ContentResolver query,
 * read through the getters once Builder has filled them.
 */
package com.galvotor.util;

import android.net.Uri;

/**
 * The arguments of one ContentResolver query, built with AndroidQuery.Builder.
 */
public class AndroidQuery {
    private Uri uri;
    private String[] projection;
    private String selection;
    private String[] selectionArgs;
    private String sortOrder;

    public Uri getUri() {
        return uri;
    }

    public String[] getProjection() {
        return projection;
    }

    public String getSelection() {
        return selection;
    }

    public String[] getSelectionArgs() {
        return selectionArgs;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    /**
     * Only uri and projection can be set, so selection, selectionArgs and sortOrder stay null,
     * which ContentResolver.query reads as no filter and default order; build returns the same
     * instance every time.
     */
    public static class Builder {
        private AndroidQuery query = new AndroidQuery();

        public Builder uri(Uri uri) {
            query.uri = uri;
            return this;
        }

        public Builder projection(String[] projection) {
            query.projection = projection;
            return this;
        }

        public AndroidQuery build() {
            return query;
        }
    }
}
