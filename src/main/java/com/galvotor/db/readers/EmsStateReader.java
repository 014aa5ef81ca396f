/*
 * Produces one replace on ems_states per exhibitor, recording the exhibitor's id and its
 * emsActivated flag, with no delete step.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.ExhibitorDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class EmsStateReader extends BaseReader {

    public EmsStateReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(ExhibitorDTO dto) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        DbOperation op = newReplaceOperation("ems_states");
        ColumnValues columnValues = getColumnValues(dto);
        op.setColumnValues(columnValues);
        ops.add(op);

        return ops;
    }

    public ColumnValues getColumnValues(ExhibitorDTO exhibitor) {
        ColumnValues columnValues = newColumnValues();
        columnValues.put("exhibitor_id", exhibitor.id);
        columnValues.put("ems_activated", exhibitor.emsActivated);

        return columnValues;
    }

}
