/*
 * Builds the items-table row for a message, typed with id 11, and returns the operations that
 * ItemReader.parse makes from it.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.MessageDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.List;

public class MessageItemReader extends ItemReader {
    public MessageItemReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(MessageDTO message) {
        final int Z_TYPE_ID = 11;

        ColumnValues cv = newColumnValues();
        cv.put("z_id", message.id);
        cv.put("z_type_id", Z_TYPE_ID);
        // The icon column is set to null, and sentAt fills both created_on and updated_on.
        cv.putNull("icon_uri");
        cv.put("display_value", message.subject);
        cv.put("content", message.content);
        cv.put("created_on", message.sentAt);
        cv.put("updated_on", message.sentAt);
        cv.put("sort_value", message.subject);
        // Subject and content are joined by a single space to form the search text.
        cv.put("search_value", message.subject + " " + message.content);

        return super.parse(cv);
    }
}
