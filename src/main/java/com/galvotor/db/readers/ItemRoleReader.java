/*
 * Writes ItemRole links into item_roles as replace operations, each row holding a source and a
 * target with their type ids, a role id and optional info. The list form returns one operation per
 * role, and the single form returns the bare operation for callers that build their own list.
 */
package com.galvotor.db.readers;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.models.ItemRole;

import java.util.ArrayList;
import java.util.List;

public class ItemRoleReader extends BaseReader {

    public ItemRoleReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * No delete is queued here, and an empty list gives an empty result.
     */
    public List<DbOperation> parse(List<ItemRole> itemRoles) {
        List<DbOperation> ops = new ArrayList<DbOperation>();
        for (ItemRole itemRole : itemRoles) {
            DbOperation op = newReplaceOperation("item_roles");
            op.setColumnValues(getColumnValues(itemRole));
            ops.add(op);
        }
        return ops;
    }

    public DbOperation parse(ItemRole itemRole) {
        DbOperation op = newReplaceOperation("item_roles");
        op.setColumnValues(getColumnValues(itemRole));
        return op;
    }

    public ColumnValues getColumnValues(ItemRole itemRole) {
        ColumnValues cv = newColumnValues();
        cv.put("source_id", itemRole.getSourceId());
        cv.put("source_type_id", itemRole.getSourceTypeId());
        cv.put("target_id", itemRole.getTargetId());
        cv.put("target_Type_id", itemRole.getTargetTypeId());
        cv.put("role_id", itemRole.getRoleId());
        // Info that StringUtils reports as empty is stored as SQL null rather than as an empty
        // string.
        if (StringUtils.isEmpty(itemRole.getInfo())) {
            cv.putNull("info");
        } else {
            cv.put("info", itemRole.getInfo());
        }
        return cv;
    }
}
