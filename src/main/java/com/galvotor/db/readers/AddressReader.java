/*
 * Turns the address list of one owner, named by an id and a type id, into operations on the
 * addresses table. parse always emits a delete of that owner's existing rows first. If the list
 * has entries, it then adds one replace built by getColumnValues from the first entry. Applying
 * the operations in order leaves at most one address per owner, and a null or empty list clears
 * it.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.AddressDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class AddressReader extends BaseReader {

    public AddressReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(long id, int type, List<AddressDTO> addresses) {
        List<DbOperation> ops = new ArrayList<>();

        // The delete comes first so that a stale row is removed even when no new address is given.
        DbOperation op = newDeleteOperation("addresses");
        String where = "z_id = ? AND z_type_id = ?";

        op.setSelection(where, id, type);
        ops.add(op);

        if (addresses != null && !addresses.isEmpty()) {
            // Only the first address is stored
            AddressDTO addressDTO = addresses.get(0);

            op = newReplaceOperation("addresses");
            ColumnValues columnValues = getColumnValues(id, type, addressDTO);
            op.setColumnValues(columnValues);
            ops.add(op);
        }

        return ops;
    }

    /**
     * Copies the owner keys and each address field into a new column-value set; dto must be
     * non-null.
     */
    public ColumnValues getColumnValues(long id, int type, AddressDTO dto) {
        ColumnValues columnValues = newColumnValues();
        columnValues.put("z_id", id);
        columnValues.put("z_type_id", type);
        columnValues.put("street", dto.street);
        columnValues.put("street2", dto.street2);
        columnValues.put("city", dto.city);
        columnValues.put("state", dto.state);
        columnValues.put("postal_code", dto.postalCode);
        columnValues.put("country_code", dto.countryCode);
        columnValues.put("country_name", dto.countryName);

        return columnValues;
    }

}
