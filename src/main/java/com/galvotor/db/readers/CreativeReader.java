/*
 * Converts a list of creatives into operations. For each creative, a replace on creatives comes
 * first, then AssetReader's delete-and-replace operations for that creative's assets.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.CreativeDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class CreativeReader extends BaseReader {

    public CreativeReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(List<CreativeDTO> creativeList) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        for(CreativeDTO creative : creativeList) {
            DbOperation op = newReplaceOperation("creatives");
            ColumnValues columnValues = getColumnValues(creative);
            op.setColumnValues(columnValues);
            ops.add(op);

            ops.addAll(new AssetReader(getDbHelper()).parse(creative));
        }

        return ops;
    }

    public ColumnValues getColumnValues(CreativeDTO dto) {
        ColumnValues columnValues = newColumnValues();
        columnValues.put("_id", dto.id);
        columnValues.put("name", dto.name);
        columnValues.put("type", dto.type);

        // A creative without parameters is stored with "{}", an empty JSON object, rather than
        // with no value in parameters_json.
        if (dto.parameters != null) {
            columnValues.put("parameters_json", dto.parameters.json);
        } else {
            columnValues.put("parameters_json", "{}");
        }

        columnValues.put("created_on", dto.createdOn);
        columnValues.put("updated_on", dto.updatedOn);

        return columnValues;
    }

}
