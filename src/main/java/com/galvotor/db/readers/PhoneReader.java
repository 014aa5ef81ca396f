/*
 * Replaces the stored phone numbers for one object identified by id and type id. It emits a delete
 * of that object's phones rows, then at most one new row.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.PhoneDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class PhoneReader extends BaseReader {
    public PhoneReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(long id, int typeId, List<PhoneDTO> phones) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        // purge any existing phone numbers for this object
        DbOperation op = newDeleteOperation("phones");
        op.setSelection("z_id = ? AND " +
                        "z_type_id = ?",
                        id, typeId);
        ops.add(op);

        // Example: a list of three phones yields the delete plus one replace built from the first
        // phone. A null or empty list yields only the delete, leaving the object with no phone
        // row.
        if (phones != null && !phones.isEmpty()) {
            // only the first phone number is stored in the database
            PhoneDTO phone = phones.get(0);
            op = newReplaceOperation("phones");
            op.setColumnValues(getColumnValues(id, typeId, phone));
            ops.add(op);
        }

        return ops;
    }

    /**
     * Work, cell and fax numbers go into a single row rather than one row per number.
     */
    public ColumnValues getColumnValues(long id, int typeId, PhoneDTO phone) {
        ColumnValues cv = newColumnValues();
        cv.put("z_id", id);
        cv.put("z_type_id", typeId);
        cv.put("work_number", phone.workNumber);
        cv.put("cell_number", phone.cellNumber);
        cv.put("fax_number", phone.faxNumber);

        return cv;
    }
}
