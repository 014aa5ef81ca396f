/*
 * Maps one group to a single replace on the groups table, and separately builds a comma-separated
 * label from the groups a poster belongs to.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.GroupDTO;
import com.galvotor.api.dto.PosterDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class GroupReader extends BaseReader {

    public GroupReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(GroupDTO group) {
        List<DbOperation> ops = new ArrayList<DbOperation>();
        DbOperation op = newReplaceOperation("groups");
        op.setColumnValues(getColumnValues(group));
        ops.add(op);
        return ops;
    }

    public ColumnValues getColumnValues(GroupDTO group) {
        ColumnValues cv = newColumnValues();
        cv.put("_id", group.id);
        cv.put("name", group.name);
        cv.put("position", group.position);

        // An empty or missing color is stored as the fixed "#CCCCCC" fallback, so the color column
        // always gets a value.
        String color = group.color;
        // groups can exist without colors
        cv.put("color", StringUtils.isEmpty(color) ? "#CCCCCC" : color);
        return cv;
    }

    /**
     * Collects the names of poster.groups and joins them with ", ", e.g. groups named A and B give
     * "A, B". When the joined text is empty, null is returned in its place.
     */
    public static String getGroupDisplayValue(PosterDTO poster) {
        List<String> groups = new ArrayList<String>();

        for (GroupDTO group : poster.groups) {
            groups.add(group.name);
        }

        String display = StringUtils.join(groups, ", ");
        if (StringUtils.isEmpty(display)) {
            return null;
        }

        return display;
    }
}
