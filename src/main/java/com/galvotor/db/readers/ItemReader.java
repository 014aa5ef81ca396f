/*
 * Base reader for the generic items table: subclasses such as ExhibitorItemReader build the column
 * values, and parse wraps them in one replace operation on items.
 */
package com.galvotor.db.readers;

import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class ItemReader extends BaseReader {

    public ItemReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(ColumnValues columnValues) {
        List<DbOperation> ops = new ArrayList<DbOperation>();
        DbOperation op = newReplaceOperation("items");
        op.setColumnValues(columnValues);
        ops.add(op);
        return ops;
    }
}
