/*
 * Queries message_to_items, the rows that link a message to its recipient items. When message_id
 * is given, it narrows them to that one message, binding the id as an argument.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.MessageToItem;

import java.util.Map;

public class MessageToItemQueryBuilder extends QueryBuilder {
    public static final String MESSAGE_ID_PARAM = "message_id";

    public MessageToItemQueryBuilder(String[] projection, Map<String, Object> params) {
        super("message_to_items", MessageToItem.PROJECTION_MAP, projection, params);
    }

    @Override
    public void readParams() {
        super.readParams();

        readMessageId();
    }

    public void readMessageId() {
        final String messageId = getQueryParameter(MESSAGE_ID_PARAM);

        if (!StringUtils.isEmpty(messageId)) {
            mSqlBuilder.where("message_to_items.message_id = ?", messageId);
        }
    }

    @Override
    public String[] getDefaultProjection() {
        return MessageToItem.PROJECTION;
    }
}
