/*
 * Converts a list of check-ins into operations. For each one, a replace on check_ins is followed
 * by the items-table operations from CheckInItemReader, so every check-in is stored and indexed in
 * the same batch.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.CheckInDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbConstants;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class CheckInReader extends BaseReader {

    public CheckInReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(List<CheckInDTO> checkIns) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        for (CheckInDTO dto : checkIns) {
            DbOperation op = newReplaceOperation("check_ins");
            ColumnValues columnValues = getColumnValues(dto);
            op.setColumnValues(columnValues);
            ops.add(op);

            ops.addAll(new CheckInItemReader(getDbHelper()).parse(dto));
        }

        return ops;
    }

    public ColumnValues getColumnValues(CheckInDTO checkIn) {
        ColumnValues columnValues = newColumnValues();
        columnValues.put("_id", checkIn.id);
        columnValues.put("location_id", checkIn.location.id);
        // The location's type string is looked up unchanged in DbConstants.TYPES to get the stored
        // type id; checkIn.location must be non-null.
        columnValues.put("location_type_id", DbConstants.TYPES.get(checkIn.location.type));

        return columnValues;
    }

}
