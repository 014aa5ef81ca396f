/*
 * Writes one notes row per note, linking each note to the item it is about.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.NoteDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbConstants;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class NoteReader extends BaseReader {
    public NoteReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(List<NoteDTO> notes) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        for (NoteDTO note : notes) {
            DbOperation op = newReplaceOperation("notes");
            op.setColumnValues(getColumnValues(note));
            ops.add(op);
        }

        return ops;
    }

    public ColumnValues getColumnValues(NoteDTO note) {
        ColumnValues cv = newColumnValues();
        cv.put("_id", note.id);
        cv.put("updated_on", note.updatedOn);
        cv.put("content", note.content);

        // Meeting targets are stored as the negated id with type id 4, matching how meeting rows
        // are keyed elsewhere: about {42, "meeting"} gives about_id -42. Other types keep the id
        // and take their type id from DbConstants.TYPES, using the type string exactly as given.
        // The "meeting" match is case-sensitive.
        long aboutId = note.about.id;
        if (note.about.type.equals("meeting")) {
            aboutId = -aboutId;
            cv.put("about_id", aboutId);
            cv.put("about_type_id", 4);
        } else {
            cv.put("about_id", aboutId);
            cv.put("about_type_id", DbConstants.TYPES.get(note.about.type));
        }

        return cv;
    }
}
