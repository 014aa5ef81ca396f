/*
 * Builds queries over messages, optionally joined to the message's own item, the sender's item and
 * one recipient item per message_to_items row. readParams reads full_query, id and box in that
 * order. full_query and each box value call setupJoins, and each call adds its joins and grouping
 * again. Box filters take the viewer from current_exhibitor_id when it is set, with type id 3, and
 * otherwise from current_user_id, with type id 2.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.Message;

import java.util.Map;

public class MessageQueryBuilder extends QueryBuilder {
    public static final String FULL_QUERY_PARAM = "full_query";
    public static final String BOX_PARAM = "box";

    public static final String[] LIST_PROJECTION = {
            "_id",
            "from_id",
            "from_type_id",
            "state_id",
            "from_display_value",
            "to_display_value",
            "subject",
            "body",
            "updated_on"
    };

    public MessageQueryBuilder(String[] projection, Map<String, Object> params) {
        super("messages", Message.PROJECTION_MAP, projection, params);
    }

    @Override
    public void readParams() {
        super.readParams();

        readFullQuery();
        readId();
        readBox();
    }

    public void readFullQuery() {
        final String fullQuery = getQueryParameter(FULL_QUERY_PARAM);

        if (!StringUtils.isEmpty(fullQuery) && Boolean.parseBoolean(fullQuery)) {
            setupJoins();
        }
    }

    public void readId() {
        final String messageId = getQueryParameter("id");
        if (!StringUtils.isEmpty(messageId)) {
            mSqlBuilder.where("messages._id = ?", messageId);
        }
    }

    public void readBox() {
        final String box = getQueryParameter(BOX_PARAM);
        if (!StringUtils.isEmpty(box)) {
            // Integer.parseInt throws NumberFormatException on a non-numeric box; numbers other
            // than 1, 2 and 3 add no filter.
            final int boxId = Integer.parseInt(box);

            // 1 = inbox, 2 = sent, 3 = archived
            switch(boxId) {
                case 1:
                    readInbox();
                    break;
                case 2:
                    readSent();
                    break;
                case 3:
                    readArchived();
                    break;
            }
        }
    }

    /**
     * All joins are inner, so a message is dropped when it has no message_to_items rows or when
     * its sender or recipient has no items row. Recipients give one row per message and recipient,
     * and grouping by messages._id collapses these to one row per message, so to_items columns
     * reflect just one of the recipients.
     */
    public void setupJoins() {
        // message items
        mSqlBuilder.joins("JOIN items ON items.z_id = messages._id AND items.z_type_id = 11");

        // sender items
        mSqlBuilder.joins("JOIN items AS from_items ON from_items.z_id = messages.from_id AND from_items.z_type_id = messages.from_type_id");

        // message to items
        mSqlBuilder.joins("JOIN message_to_items ON message_to_items.message_id = messages._id");

        // recipient item
        mSqlBuilder.joins("JOIN items AS to_items ON to_items.z_id = message_to_items.z_id AND to_items.z_type_id = message_to_items.z_type_id");

        mSqlBuilder.groupBy("messages._id");
    }

    public void readInbox() {
        // Keeps messages addressed to the viewer in any state except archived. State is compared
        // by the ordinal of Message.STATES.ARCHIVED, so reordering that enum changes which stored
        // value counts as archived.
        setupJoins();

        final String currentUserId = getQueryParameter("current_user_id");
        final String currentExhibitorId = getQueryParameter("current_exhibitor_id");

        if (StringUtils.isEmpty(currentExhibitorId)) {
            mSqlBuilder.where(
                    "to_items.z_id = ? AND to_items.z_type_id = ? AND messages.state_id != ?",
                    currentUserId,
                    2,
                    Message.STATES.ARCHIVED.ordinal());
        } else {
            mSqlBuilder.where(
                    "to_items.z_id = ? AND to_items.z_type_id = ? AND messages.state_id != ?",
                    currentExhibitorId,
                    3,
                    Message.STATES.ARCHIVED.ordinal());
        }
    }

    public void readArchived() {
        // Uses the same recipient match as readInbox but keeps only messages whose state equals
        // the archived ordinal.
        setupJoins();

        final String currentUserId = getQueryParameter("current_user_id");
        final String currentExhibitorId = getQueryParameter("current_exhibitor_id");

        if (StringUtils.isEmpty(currentExhibitorId)) {
            mSqlBuilder.where(
                    "to_items.z_id = ? AND to_items.z_type_id = ? AND messages.state_id = ?",
                    currentUserId,
                    2,
                    Message.STATES.ARCHIVED.ordinal());
        } else {
            mSqlBuilder.where(
                    "to_items.z_id = ? AND to_items.z_type_id = ? AND messages.state_id = ?",
                    currentExhibitorId,
                    3,
                    Message.STATES.ARCHIVED.ordinal());
        }
        System.out.println("Ordinal = " + Message.STATES.ARCHIVED.ordinal());
    }

    public void readSent() {
        // Matches the sender columns of messages itself; setupJoins still runs, so grouping keeps
        // one row per sent message.
        setupJoins();

        final String currentUserId = getQueryParameter("current_user_id");
        final String currentExhibitorId = getQueryParameter("current_exhibitor_id");

        if (StringUtils.isEmpty(currentExhibitorId)) {
            mSqlBuilder.where(
                    "messages.from_id = ? AND messages.from_type_id = ?",
                    currentUserId,
                    2);
        } else {
            mSqlBuilder.where(
                    "messages.from_id = ? AND messages.from_type_id = ?",
                    currentExhibitorId,
                    3);
        }
    }

    @Override
    public String[] getDefaultProjection() {
        return Message.PROJECTION;
    }
}
