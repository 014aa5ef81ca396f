/*
 * Builds the items-table row for a meeting from a MeetingDTO and returns the operations that
 * ItemReader.parse makes from it.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.MeetingDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.List;

public class MeetingItemReader extends ItemReader {
    public MeetingItemReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(MeetingDTO meeting) {
        ColumnValues cv = newColumnValues();
        // The id is negated like the meeting's other rows, so z_id together with type id 4 matches
        // the events _id that MeetingReader writes.
        cv.put("z_id", -meeting.id);
        cv.put("z_type_id", 4);
        cv.put("icon_uri", meeting.icon.uri);
        cv.put("updated_on", meeting.updatedOn);
        cv.put("display_value", meeting.name);
        cv.put("sort_value", meeting.name);
        cv.put("content", meeting.content);

        // Example: name "Kickoff" with content "Agenda" gives "Kickoff Agenda". Empty content
        // gives just "Kickoff", with no trailing space.
        StringBuilder search = new StringBuilder();
        search.append(meeting.name);
        if (!StringUtils.isEmpty(meeting.content)) {
            search.append(" ").append(meeting.content);
        }
        cv.put("search_value", search.toString());

        return super.parse(cv);
    }
}
