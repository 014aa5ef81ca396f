/*
 * Converts a list of collateral items into one replace on the collateral table each. There is no
 * delete step, so rows absent from the list stay in the table. getColumnValues records the owning
 * item by its id and by a type id looked up from its type name, along with the collateral's
 * descriptive and media fields.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.CollateralDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbConstants;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CollateralReader extends BaseReader {

    public CollateralReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(List<CollateralDTO> collaterals) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        for (CollateralDTO c : collaterals) {
            DbOperation op = newReplaceOperation("collateral");
            ColumnValues columnValues = getColumnValues(c);
            op.setColumnValues(columnValues);
            ops.add(op);
        }

        return ops;
    }

    public ColumnValues getColumnValues(CollateralDTO collateral) {
        ColumnValues columnValues = newColumnValues();
        columnValues.put("_id", collateral.id);
        columnValues.put("owner_id", collateral.item.id);
        // The type name is lower-cased with Locale.ENGLISH before the lookup, so "Exhibitor" and
        // "exhibitor" find the same key. The result also does not depend on the default locale,
        // such as a Turkish locale mapping "I" to a dotless i.
        columnValues.put("owner_type_id", DbConstants.TYPES.get(collateral.item.type.toLowerCase(Locale.ENGLISH)));
        columnValues.put("type", collateral.type);
        columnValues.put("value", collateral.value);
        columnValues.put("name", collateral.name);
        columnValues.put("media_type", collateral.mediaType);
        columnValues.put("mime_type", collateral.mimeType);
        columnValues.put("uri", collateral.uri);
        columnValues.put("thumbnail", collateral.thumbnail);
        columnValues.put("updated_on", collateral.updatedOn);

        return columnValues;
    }

}
