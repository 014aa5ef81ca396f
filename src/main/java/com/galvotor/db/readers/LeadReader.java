/*
 * Stores the leads of one exhibitor, whose id is fixed at construction, in the leads table. The
 * list form replaces all of that exhibitor's leads with a delete limited to exhibitor_id, then one
 * replace per lead. The single form replaces just one lead, first deleting by user and exhibitor.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.LeadDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class LeadReader extends BaseReader {

    /**
     * A Long, so it may be null; it is used both in the delete selections and as the exhibitor_id
     * column of every row.
     */
    Long exhibitorId;

    public LeadReader(DbHelper dbHelper, Long exhibitorId) {
        super(dbHelper);
        this.exhibitorId = exhibitorId;
    }

    public List<DbOperation> parse(List<LeadDTO> leads) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        DbOperation op = newDeleteOperation("leads");
        op.setSelection("leads.exhibitor_id = ?", this.exhibitorId);
        ops.add(op);

        // The scoped delete is queued before this check, so a null or empty list still deletes the
        // exhibitor's leads and adds nothing more.
        if (leads == null || leads.isEmpty()) {
            return ops;
        }

        for (LeadDTO lead : leads) {
            op = newReplaceOperation("leads");
            op.setColumnValues(getColumnValues(lead));
            ops.add(op);
        }
        return ops;
    }

    public List<DbOperation> parse(LeadDTO lead) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        // The delete is limited to the pair of lead.userId and this exhibitor, which leaves the
        // exhibitor's other leads alone.
        DbOperation op = newDeleteOperation("leads");
        op.setSelection("leads.user_id = ? AND leads.exhibitor_id = ?",
                lead.userId,
                this.exhibitorId);
        ops.add(op);

        op = newReplaceOperation("leads");
        op.setColumnValues(getColumnValues(lead));
        ops.add(op);

        return ops;
    }

    public ColumnValues getColumnValues(LeadDTO lead) {
        ColumnValues cv = newColumnValues();
        cv.put("user_id", lead.userId);
        cv.put("phone", lead.phone);
        cv.put("email", lead.email);
        cv.put("first_name", lead.firstName);
        cv.put("last_name", lead.lastName);
        cv.put("updated_on", lead.updatedOn);
        // exhibitor_id comes from the reader, not from the DTO, so every lead is filed under the
        // exhibitor given at construction.
        cv.put("exhibitor_id", this.exhibitorId);
        return cv;
    }
}
