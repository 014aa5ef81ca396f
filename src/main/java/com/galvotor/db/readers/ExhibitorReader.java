/*
 * Turns a list of exhibitors into one ordered list of database operations: for each exhibitor, a
 * replace on the exhibitors table comes first, followed by the operations of the child readers for
 * EMS state, tags, booth, contacts, the generic item row, web links, addresses and phones. Every
 * child reader is built on the same DbHelper, and the tag, web link, address and phone readers all
 * get the exhibitor id with type id 3, the same pair the item row uses. parseMyExhibitors puts a
 * delete on ems_states ahead of that whole list.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.ExhibitorDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorReader extends BaseReader {

    public ExhibitorReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * The delete on ems_states has no selection and sits ahead of every exhibitor's operations, so
     * any EMS state rows produced by parse come after it in the list.
     */
    public List<DbOperation> parseMyExhibitors(List<ExhibitorDTO> exhibitors) {
        List<DbOperation> ops = new ArrayList<DbOperation>();
        ops.add(newDeleteOperation("ems_states"));
        ops.addAll(parse(exhibitors));
        return ops;
    }

    public List<DbOperation> parse(List<ExhibitorDTO> exhibitors) {
        List<DbOperation> ops = new ArrayList<DbOperation>();
        for (ExhibitorDTO exhibitor : exhibitors) {
            DbOperation op = newReplaceOperation("exhibitors");
            op.setColumnValues(getColumnValues(exhibitor));
            ops.add(op);

            // EMS state operations are produced only when emsActivated is non-null; an exhibitor
            // without it adds nothing for ems_states.
            if (exhibitor.emsActivated != null) {
                ops.addAll(new EmsStateReader(getDbHelper()).parse(exhibitor));
            }
            ops.addAll(new ItemTagReader(getDbHelper()).parse(exhibitor.id, 3, exhibitor.tags));
            ops.addAll(new BoothReader(getDbHelper()).parse(exhibitor));
            ops.addAll(new ExhibitorContactReader(getDbHelper()).parse(exhibitor));
            ops.addAll(new ExhibitorItemReader(getDbHelper()).parse(exhibitor));
            ops.addAll(new WebLinkReader(getDbHelper()).parse(exhibitor.id, 3, exhibitor.webLinks));
            ops.addAll(new AddressReader(getDbHelper()).parse(exhibitor.id, 3, exhibitor.addresses));
            ops.addAll(new PhoneReader(getDbHelper()).parse(exhibitor.id, 3, exhibitor.phones));
        }
        return ops;
    }

    /**
     * The booth text comes from BoothReader.getBoothDisplayValue, and the full DTO is also stored
     * as JSON from toJson next to the separate columns.
     */
    public ColumnValues getColumnValues(ExhibitorDTO exhibitor) {
        ColumnValues cv = newColumnValues();
        cv.put("_id", exhibitor.id);
        cv.put("booth", BoothReader.getBoothDisplayValue(exhibitor));
        cv.put("sponsorship_id", exhibitor.sponsorshipId);
        cv.put("sponsor", exhibitor.sponsor);
        cv.put("exhibitor", exhibitor.exhibitor);
        cv.put("json", exhibitor.toJson());
        return cv;
    }
}
