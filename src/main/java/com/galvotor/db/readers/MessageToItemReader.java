/*
 * Rewrites the recipient links of one message. It emits a delete of every message_to_items row
 * with this message_id, then one replace per "to" recipient. With a null or empty recipient list
 * only the delete is emitted, so the message is left with no links.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.ItemDTO;
import com.galvotor.api.dto.MessageDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbConstants;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MessageToItemReader extends BaseReader {
    public MessageToItemReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(MessageDTO message) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        // cleanup the table to remove any entries for this message
        DbOperation op = newDeleteOperation("message_to_items");
        op.setSelection("message_id = ?", message.id);
        ops.add(op);

        // import the "to" recipients for this message
        List<ItemDTO> recipients = message.to;
        if (recipients != null && !recipients.isEmpty()) {
            for (ItemDTO recipient : recipients) {
                op = newReplaceOperation("message_to_items");
                ColumnValues cvs = newColumnValues();
                cvs.put("message_id", message.id);
                cvs.put("z_id", recipient.id);
                // Types are lowercased with Locale.ENGLISH before the lookup, so "User" and "USER"
                // resolve to the same key.
                cvs.put("z_type_id",
                        DbConstants.TYPES.get(recipient.type.toLowerCase(Locale.ENGLISH)));
                op.setColumnValues(cvs);
                ops.add(op);
            }
        }

        return ops;
    }
}
