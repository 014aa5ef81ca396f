/*
 * Builds the items-table row for one check-in and hands it to the inherited parse(ColumnValues),
 * which turns it into the returned operations.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.CheckInDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.List;

public class CheckInItemReader extends ItemReader {

    public CheckInItemReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(CheckInDTO dto) {
        //Index the check-in in the items table for search.

        ColumnValues columnValues = newColumnValues();
        columnValues.put("z_id", dto.id);
        // 15 is the type id written for check-ins. Content is stored as null and search_value
        // repeats display_value, so a search can match only the display text.
        columnValues.put("z_type_id", 15);
        columnValues.put("display_value", dto.displayValue);
        columnValues.putNull("content");
        columnValues.put("created_on", dto.createdOn);
        columnValues.put("updated_on", dto.updatedOn);
        columnValues.put("search_value", dto.displayValue);

        return parse(columnValues);
    }


}
