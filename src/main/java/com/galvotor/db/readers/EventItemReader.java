/*
 * Builds the items-table row for one event, with type id 4, and passes it to the inherited
 * parse(ColumnValues). The name serves as both display and sort value, and dto.icon must be
 * non-null.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.EventDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.List;

public class EventItemReader extends ItemReader {

    public EventItemReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(EventDTO dto) {
        ColumnValues columnValues = newColumnValues();
        columnValues.put("z_id", dto.id);
        columnValues.put("z_type_id", 4);
        columnValues.put("icon_uri", dto.icon.uri);
        columnValues.put("updated_on", dto.updatedOn);

        columnValues.put("display_value", dto.name);
        columnValues.put("sort_value", dto.name);
        columnValues.put("content", dto.content);

        // search_value joins name and content with one space only when content is non-empty. For
        // example, "Keynote" with content "Opening talk" gives "Keynote Opening talk", and with
        // empty content just "Keynote".
        StringBuilder valueBuilder = new StringBuilder();
        valueBuilder.append(dto.name);

        if (!StringUtils.isEmpty(dto.content)) {
            valueBuilder.append(" ");
            valueBuilder.append(dto.content);
        }

        columnValues.put("search_value", valueBuilder.toString());

        return parse(columnValues);
    }


}
