/*
 * Base for the custom-data sections: it reads the "z_id" and "z_type_id" arguments and the
 * "source" and "key" parameters. getQuery builds a provider query whose table depends on the
 * source, and getCustomDataJson reads a single string from a cursor.
 */
package com.galvotor.dbext.models.ui_sections;

import android.database.Cursor;
import android.net.Uri;

import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.util.AndroidQuery;
import com.galvotor.util.UriUtils;

public class CustomDataSection extends UiSection {

    public long getZId() {
        return getArgs().getLong("z_id");
    }

    public int getZTypeId() {
        return getArgs().getInt("z_type_id");
    }

    public String getSource() {
        return getParameter("source");
    }

    public String getKey() {
        return getParameter("key");
    }

    @Override
    public AndroidQuery getQuery() {
        String source = getSource();
        // The "recommendation.data" source reads the "reason" column from recommendations filtered
        // by target_id and target_type_id; any other source reads "custom_data" from items
        // filtered by z_id and z_type_id.
        if (source.equals("recommendation.data")) {
            Uri baseUri = getConfig().buildUri(ConferenceProvider.tableUri("recommendations"));
            Uri uri = UriUtils.appendParameter(baseUri, "target_id", getZId());
            uri = UriUtils.appendParameter(uri, "target_type_id", getZTypeId());
            String[] projection = new String[]{"reason"};
            return new AndroidQuery.Builder()
                    .uri(uri)
                    .projection(projection)
                    .build();
        } else {
            // query the custom data of the item
            Uri baseUri = getConfig().buildUri(ConferenceProvider.tableUri("items"));
            Uri uri = UriUtils.appendParameter(baseUri, "z_id", getZId());
            uri = UriUtils.appendParameter(uri, "z_type_id", getZTypeId());
            String[] projection = new String[] { "custom_data" };
            return new AndroidQuery.Builder()
                    .uri(uri)
                    .projection(projection)
                    .build();
        }
    }

    public String getCustomDataJson(Cursor cursor) {
        // Column 0 is the one column the projection asked for, so with the recommendation source
        // the returned text is the reason value. The cursor must have at least one row; every
        // caller here checks getCount first.
        cursor.moveToFirst();
        return cursor.getString(0);
    }
}
