/*
 * Converts messages into operations for the messages table, the items table and the
 * message_to_items table, in that order for each message. A message is skipped entirely, with none
 * of its three parts emitted, when its local copy already has a non-empty sync state.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.MessageDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbConstants;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.models.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MessageReader extends BaseReader {
    public MessageReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(List<MessageDTO> messages) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        for (MessageDTO message : messages) {
            // skip messages whose local copy has a pending sync state
            Message existingMessage = Message.findById(getDbHelper(), message.id);
            // The lookup reads through the DbHelper once per incoming message, before any
            // operation for it is built.
            if (existingMessage != null && !StringUtils.isEmpty(existingMessage.getSyncState())) {
                continue;
            }

            DbOperation op = newReplaceOperation("messages");
            op.setColumnValues(getColumnValues(message));
            ops.add(op);

            // create entries in the items table
            MessageItemReader messageItemReader = new MessageItemReader(getDbHelper());
            ops.addAll(messageItemReader.parse(message));

            // create entries in the message_to_items table
            MessageToItemReader messageToItemReader = new MessageToItemReader(getDbHelper());
            ops.addAll(messageToItemReader.parse(message));
        }

        return ops;
    }

    /**
     * Builds the messages row. The sender type is resolved through DbConstants.TYPES and the state
     * key through Message.getTypeIdFromKey.
     */
    public ColumnValues getColumnValues(MessageDTO message) {
        ColumnValues cv = newColumnValues();
        cv.put("_id", message.id);
        cv.put("from_id", message.from.id);
        // Lowercasing with Locale.ENGLISH keeps the lookup key the same whatever the device
        // locale.
        cv.put("from_type_id", DbConstants.TYPES.get(message.from.type.toLowerCase(Locale.ENGLISH)));
        cv.put("state_id", Message.getTypeIdFromKey(message.state));

        // sync_state is stored as null when empty
        if (StringUtils.isEmpty(message.syncState)) {
            cv.putNull("sync_state");
        } else {
            cv.put("sync_state", message.syncState);
        }
        return cv;
    }
}
