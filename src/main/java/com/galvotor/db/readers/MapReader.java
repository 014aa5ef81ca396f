/*
 * Rebuilds the maps table from a list of maps: one delete on maps, then for each map a replace row
 * followed by MapFeatureReader's operations for that map's features.
 */
package com.galvotor.db.readers;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.MapDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class MapReader extends BaseReader {

    public MapReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(List<MapDTO> maps) {
        List<DbOperation> ops = new ArrayList<DbOperation>();
        ops.add(newDeleteOperation("maps"));

        for (MapDTO map : maps) {
            DbOperation op = newReplaceOperation("maps");
            op.setColumnValues(getColumnValues(map));
            ops.add(op);
            ops.addAll(new MapFeatureReader(getDbHelper()).parse(map));
        }
        return ops;
    }

    public ColumnValues getColumnValues(MapDTO map) {
        ColumnValues cv = newColumnValues();
        cv.put("_id", map.id);
        cv.put("name", map.displayValue);
        cv.put("updated_on", map.updatedOn);
        cv.put("facet", map.facet);
        cv.put("viewer", map.viewer);
        // The whole MapDTO is serialized with the shared Gson instance into the json column, next
        // to the few fields that are also kept as separate columns.
        cv.put("json", Galvotor.GSON.toJson(map));
        return cv;
    }
}
