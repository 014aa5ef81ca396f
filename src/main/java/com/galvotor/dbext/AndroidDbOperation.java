/*
 * Converts a generic DbOperation into an Android ContentProviderOperation aimed at the operation's
 * table URI under the helper's database id. Inserts and replaces both become plain inserts
 * carrying the operation's values, updates carry values plus an optional selection, and deletes
 * carry only an optional selection.
 */
package com.galvotor.dbext;

import android.content.ContentProviderOperation;
import android.net.Uri;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.DbOperation;

public class AndroidDbOperation {

    public static ContentProviderOperation getContentProviderOperation(AndroidDbHelper dbHelper, DbOperation dbOperation) {
        ContentProviderOperation.Builder builder = null;

        Uri uri = dbHelper.getConfig().buildUri(ConferenceProvider.tableUri(dbHelper.getDbId(), dbOperation.getTableName()));

        if (dbOperation.isInsert() || dbOperation.isReplace()) {
            builder = ContentProviderOperation.newInsert(uri);
            builder.withValues(((AndroidColumnValues) dbOperation.getValues()).getContentValues());
        }
        else if (dbOperation.isUpdate()) {
            builder = ContentProviderOperation.newUpdate(uri);
            builder.withValues(((AndroidColumnValues)dbOperation.getValues()).getContentValues());

            // An empty selection means the update is built with no where clause, leaving row
            // matching entirely to the provider for the table URI; the delete branch below follows
            // the same rule.
            if (!StringUtils.isEmpty(dbOperation.getSelection())) {
                builder.withSelection(dbOperation.getSelection(), dbOperation.getSelectionArgs());
            }
        }
        else if (dbOperation.isDelete()) {
            builder = ContentProviderOperation.newDelete(uri);

            if (!StringUtils.isEmpty(dbOperation.getSelection())) {
                builder.withSelection(dbOperation.getSelection(), dbOperation.getSelectionArgs());
            }
        }

        return builder.build();
    }
}
