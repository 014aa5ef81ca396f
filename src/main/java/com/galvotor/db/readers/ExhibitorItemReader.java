/*
 * Flattens one exhibitor into a single row of the generic items table, keyed by the exhibitor id
 * and type id 3, and passes it to the inherited ItemReader.parse, which wraps it in one replace
 * operation. The row carries fields for display, sorting and text search, plus the profile's
 * custom data JSON when there is any.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.ExhibitorDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.List;

public class ExhibitorItemReader extends ItemReader {

    public ExhibitorItemReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(ExhibitorDTO exhibitor) {
        ColumnValues columnValues = newColumnValues();
        columnValues.put("z_id", exhibitor.id);
        columnValues.put("z_type_id", 3);

        columnValues.put("icon_uri", exhibitor.icon.uri);
        columnValues.put("updated_on", exhibitor.updatedOn);
        columnValues.put("display_value", exhibitor.name);
        columnValues.put("content", exhibitor.content);

        String sort = exhibitor.sortValue;
        // Falls back to the name when the sort value is empty, so an exhibitor without its own
        // sort value sorts by name.
        columnValues.put("sort_value", StringUtils.isEmpty(sort) ? exhibitor.name : sort);

        // search_value is the name, then a space and the content only when content is non-empty;
        // e.g. name "Acme" with content "Tools" gives "Acme Tools", while empty content gives just
        // "Acme".
        StringBuilder search = new StringBuilder()
                .append(exhibitor.name);

        if (!StringUtils.isEmpty(exhibitor.content)) {
            search.append(" ").append(exhibitor.content);
        }

        columnValues.put("search_value", search.toString());

        // custom_data is written as an explicit null when the profile or its customData is
        // missing, so the column is always set in the row rather than left out.
        if (exhibitor.profile != null && exhibitor.profile.customData != null) {
            columnValues.put("custom_data", exhibitor.profile.customData.json);
        } else {
            columnValues.putNull("custom_data");
        }

        return parse(columnValues);
    }
}
