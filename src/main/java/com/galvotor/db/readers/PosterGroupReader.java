package com.galvotor.db.readers;

import com.galvotor.api.dto.GroupDTO;
import com.galvotor.api.dto.PosterDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class PosterGroupReader extends BaseReader {
    public PosterGroupReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * groups must be non-null. An empty list leaves only the delete, which removes every group
     * link for the poster.
     */
    public List<DbOperation> parse(PosterDTO posterDTO) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        // set for deletion any poster_groups associated with this poster and re-create
        // them in the database from the list provided by the server
        DbOperation op = newDeleteOperation("poster_groups");
        op.setSelection("poster_id = ?", posterDTO.id);
        ops.add(op);

        for (GroupDTO groupDTO : posterDTO.groups) {
            op = newReplaceOperation("poster_groups");
            op.setColumnValues(getColumnValues(posterDTO, groupDTO));
            ops.add(op);

            // create a entry in the group table
            GroupReader groupReader = new GroupReader(getDbHelper());
            ops.addAll(groupReader.parse(groupDTO));
        }

        return ops;
    }

    public ColumnValues getColumnValues(PosterDTO posterDTO, GroupDTO groupDTO) {
        ColumnValues cv = newColumnValues();
        cv.put("poster_id", posterDTO.id);
        cv.put("group_id", groupDTO.id);

        return cv;
    }
}
