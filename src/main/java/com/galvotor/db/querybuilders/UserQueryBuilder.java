/*
 * Builds queries on the users table on top of ItemQueryBuilder. After the inherited parameter
 * handling it applies an id filter, a client id filter, then a branch chosen by getQueryType, and
 * finally the inherited readRecommendedOptional. Each branch adds joins, conditions, DISTINCT,
 * ordering or a whole raw query to the shared builder. Seven of the ten branches start from the
 * attendee joins and add to them. The column arrays are ready-made lists for callers to pass as
 * the input projection; none is applied inside this class.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.User;

import java.util.Map;

public class UserQueryBuilder extends ItemQueryBuilder {

    public static final String[] ATTENDEE_LIST_PROJECTION = new String[] {
        "_id",
        "first_name",
        "last_name",
        "position",
        "organization",
        "exhibitor_id",
        "is_contact",

        "full_name",
        "icon_uri",
        "city",
        "state",
        "country_code",
        "country_name",
        "pending_actions",
        "has_collateral",
    };

    public static final String[] RECOMMENDED_ATTENDEE_LIST_PROJECTION = new String[] {
        "_id",
        "first_name",
        "last_name",
        "position",
        "organization",
        "exhibitor_id",
        "is_contact",

        "full_name",
        "icon_uri",
        "city",
        "state",
        "country_code",
        "country_name",
        "pending_actions",
        "has_collateral",
    };

    /**
     * The recommended attendee columns with recommendation_weight and recommendation_reason
     * appended.
     */
    public static final String[] RECOMMENDED_ATTENDEE_LIST_PROJECTION_WITH_WEIGHT = new String[] {
        "_id",
        "first_name",
        "last_name",
        "position",
        "organization",
        "exhibitor_id",
        "is_contact",

        "full_name",
        "icon_uri",
        "city",
        "state",
        "country_code",
        "country_name",
        "pending_actions",
        "has_collateral",
        "recommendation_weight",
        "recommendation_reason",
    };

    public static final String[] RECOMMENDATION_PROJECTION = new String[] {
        "_id",
        "first_name",
        "last_name",
        "position",
        "organization",

        "full_name",
        "icon_uri",
        "city",
        "state",
        "bio",

        "recommendation_id",
        "reviewed_state",
        "reviewed_inverse_state",

        "recommendation_weight",
        "recommendation_reason",
    };

    public static final String[] SPEAKER_LIST_PROJECTION = new String[] {
        "_id",
        "position",
        "organization",
        "exhibitor_id",
        "is_contact",
        "speaker_type",

        "full_name",
        "icon_uri",
        "city",
        "state",
        "country_code",
        "pending_actions",
        "has_collateral",
    };

    public static final String[] LEAD_LIST_PROJECTION = new String[] {
        "_id",
        "first_name",
        "last_name",
        "position",
        "organization",

        "full_name",
        "icon_uri",
        "city",
        "state",
        "country_code",
        "country_name",
        "pending_actions",
        "is_lead",
        "lead_email",
        "lead_phone",
        "lead_full_name",
        "has_collateral",
    };

    public static final String CLIENT_ID_PARAM = "client_id";
    public static final String EVENT_ID_PARAM = "event_id";
    public static final String EXHIBITOR_ID_PARAM = "exhibitor_id";

    /**
     * Values matched by readQueryType; any other value adds no type-specific clauses.
     */
    public static final int QUERY_TYPE_USER_IDS_FOR_SYNC = 1;
    public static final int QUERY_TYPE_ATTENDEES = 2;
    public static final int QUERY_TYPE_MY_CONTACTS = 3;
    public static final int QUERY_TYPE_DISCOVER_USERS = 4;
    public static final int QUERY_TYPE_EXHIBITOR_CONTACTS = 5;
    public static final int QUERY_TYPE_EXHIBITOR_EMPLOYEES = 6;
    public static final int QUERY_TYPE_SPEAKERS = 7;
    public static final int QUERY_TYPE_LEADS = 8;
    public static final int QUERY_TYPE_RECOMMENDED = 9;
    public static final int QUERY_TYPE_RECOMMENDED_INFO = 10;

    public UserQueryBuilder(String[] inputProjection, Map<String, Object> queryParams) {
        super("users", User.PROJECTION_MAP, inputProjection, queryParams);
    }

    @Override
    public void readParams() {
        super.readParams();

        // The id and client id conditions come first, so their arguments precede those added by
        // the query-type branch and by readRecommendedOptional.
        readId();
        readClientId();
        readQueryType();
        readRecommendedOptional();
    }

    public void readId() {
        String userId = getQueryParameter("id");

        if (! StringUtils.isEmpty(userId)) {
            mSqlBuilder.where("users._id = ?", userId);
        }
    }

    @Override
    public String[] getDefaultProjection() {
        return User.PROJECTION;
    }

    public void readClientId() {
        String clientId = getQueryParameter(CLIENT_ID_PARAM);

        if (! StringUtils.isEmpty(clientId)) {
            mSqlBuilder.joins("JOIN user_client_ids ON user_client_ids.user_id = users._id")
                    .where("user_client_ids.client_id = ?", clientId);
        }
    }

    public void readQueryType() {
        switch (getQueryType()) {
            case QUERY_TYPE_USER_IDS_FOR_SYNC:
                readQueryTypeUserIdsForSync();
                break;
            case QUERY_TYPE_ATTENDEES:
                readQueryTypeAttendees();
                break;
            case QUERY_TYPE_MY_CONTACTS:
                readQueryTypeMyContacts();
                break;
            case QUERY_TYPE_DISCOVER_USERS:
                readQueryTypeDiscoverUsers();
                break;
            case QUERY_TYPE_EXHIBITOR_CONTACTS:
                readQueryTypeExhibitorContacts();
                break;
            case QUERY_TYPE_EXHIBITOR_EMPLOYEES:
                readQueryTypeExhibitorEmployees();
                break;
            case QUERY_TYPE_SPEAKERS:
                readQueryTypeSpeakers();
                break;
            case QUERY_TYPE_LEADS:
                readQueryTypeLeads();
                break;
            case QUERY_TYPE_RECOMMENDED:
                readQueryTypeRecommended();
                break;
            case QUERY_TYPE_RECOMMENDED_INFO:
                readQueryTypeRecommendedInfo();
                break;
        }
    }

    public void readQueryTypeUserIdsForSync() {
        // Replaces the whole assembled statement with a fixed UNION of ids taken from
        // message_to_items, messages and leads, each kept only where its left outer join to users
        // finds no row; UNION also drops repeated ids. Projection, conditions and limit added
        // elsewhere are ignored for this type.
        mSqlBuilder.setRawQuery("SELECT message_to_items.z_id AS _id FROM message_to_items LEFT OUTER JOIN users ON message_to_items.z_id = users._id AND message_to_items.z_type_id = 2 WHERE users._id IS NULL UNION SELECT messages.from_id AS _id FROM messages LEFT OUTER JOIN users ON messages.from_id = users._id AND messages.from_type_id = 2 WHERE users._id IS NULL UNION SELECT leads.user_id AS _id FROM leads LEFT OUTER JOIN users ON leads.user_id = users._id WHERE users._id IS NULL");
    }

    public void readQueryTypeAttendees() {
        // DISTINCT removes rows that come out identical when the one-to-many left joins below
        // repeat a user.
        mSqlBuilder.setDistinct(true);

        mSqlBuilder.joins("JOIN items ON items.z_id = users._id AND items.z_type_id = 2")
                .joins("LEFT OUTER JOIN my_items ON my_items.z_id = items.z_id AND my_items.z_type_id = items.z_type_id")
                .joins("LEFT OUTER JOIN collateral_owners ON collateral_owners.z_id = items.z_id AND collateral_owners.z_type_id = items.z_type_id")
                .joins("LEFT OUTER JOIN items AS exhibitor_items ON users.organization = exhibitor_items.display_value AND exhibitor_items.z_type_id = 3")
                .joins("LEFT OUTER JOIN addresses ON addresses.z_id = items.z_id AND addresses.z_type_id = items.z_type_id");

        // Called after the item joins so its join text follows them in the FROM clause.
        joinGroupedActions();
    }

    public void readQueryTypeMyContacts() {
        readQueryTypeAttendees();

        // The left join to my_items keeps every attendee; this condition keeps only users that
        // have a my_items row.
        mSqlBuilder.where("my_items.z_id IS NOT NULL");
    }

    public void readQueryTypeDiscoverUsers() {
        // tables joined and selections added are the same for attendees
        // and discover users
        readQueryTypeAttendees();
        // Comma-separated values matched as case-insensitive substrings of tag names; without them
        // this branch returns the same query as attendees.
        String currentUserTagIds = getQueryParameter("current_user_tag_ids");
        String [] tagIds = null;
        if (!StringUtils.isEmpty(currentUserTagIds)) {
            tagIds = currentUserTagIds.split(",");
            // split drops trailing empty strings, so input made only of commas yields no values
            // and no filter.
            if (tagIds.length == 0)
                return;

            // users having a tag whose name contains any of the given values
            StringBuilder subQuerySql = new StringBuilder("SELECT ");
            subQuerySql.append("item_tags.z_id AS z_id FROM ");
            subQuerySql.append("item_tags");
            subQuerySql.append(" JOIN ");
            subQuerySql.append("tags");
            subQuerySql.append(" ON ");
            subQuerySql.append("tags._id = item_tags.tag_id");
            subQuerySql.append(" ");
            subQuerySql.append("WHERE ");
            subQuerySql.append("item_tags.z_type_id = ");
            subQuerySql.append(2);
            subQuerySql.append(" AND (");
            // One pattern per value, in the same order as the LIKE placeholders. Example:
            // "golf,java" gives two LIKE tests joined by OR and the arguments %golf% and %java%.
            Object[] tagPatterns = new Object[tagIds.length];
            for (int i = 0; i < tagIds.length ; ++i) {
                String tagName = tagIds[i];
                subQuerySql.append("LOWER(tags.name) LIKE LOWER(?)");
                tagPatterns[i] = "%" + tagName + "%";
                if (i < tagIds.length-1)
                    subQuerySql.append(" OR ");
            }

            // The first closing parenthesis ends the OR group opened in the subquery and the
            // second ends the IN list; the Object[] is passed as the varargs array, so each
            // pattern becomes one argument.
            mSqlBuilder.where("users._id IN (" + subQuerySql.toString() + "))", tagPatterns);
            // The requesting user is excluded only when tag values were given.
            String currentUserId = getQueryParameter("current_user_id");
            if (!StringUtils.isEmpty(currentUserId)) {
                mSqlBuilder.where("users._id != ?", currentUserId);
            }
        }
    }

    public void readQueryTypeExhibitorContacts() {
        readQueryTypeAttendees();

        String exhibitorId = getQueryParameter(EXHIBITOR_ID_PARAM);

        // Filters on item_roles under the alias ec_ir; the exhibitor id, the source type 3 and the
        // role 3001 are passed in placeholder order.
        mSqlBuilder.joins("JOIN item_roles AS ec_ir ON ec_ir.target_id = users._id AND ec_ir.target_type_id = 2")
                .where("ec_ir.source_id = ? AND ec_ir.source_type_id = ? AND ec_ir.role_id = ?", exhibitorId, 3,
                        3001);
    }

    public void readQueryTypeExhibitorEmployees() {
        readQueryTypeAttendees();

        String exhibitorId = getQueryParameter(EXHIBITOR_ID_PARAM);

        // Relies on the exhibitor_items left join from the attendee branch: a user matches only
        // when the organization resolves to the exhibitor item with this id.
        mSqlBuilder.where("exhibitor_items.z_id IS NOT NULL AND exhibitor_items.z_id = ?", exhibitorId);
    }

    public void readQueryTypeSpeakers() {
        readQueryTypeAttendees();

        String eventId = getQueryParameter(EVENT_ID_PARAM);

        // Users holding role 4001 from any source match; a non-empty event_id narrows them to that
        // event with source type 4.
        mSqlBuilder.joins("JOIN item_roles AS es_ir ON es_ir.target_id = users._id AND es_ir.target_type_id = 2")
                .where("es_ir.role_id = ?", 4001);

        if (! StringUtils.isEmpty(eventId)) {
            mSqlBuilder.where("es_ir.source_id = ? AND es_ir.source_type_id = ?", eventId, 4);
        }
    }

    public void readQueryTypeLeads() {
        // This branch does not start from the attendee joins; the inner join to leads keeps only
        // users with a lead row.
        mSqlBuilder.setDistinct(true);

        mSqlBuilder.joins("JOIN leads ON leads.user_id = users._id")
                .joins("JOIN items ON items.z_id = users._id AND items.z_type_id = 2")
                .joins("LEFT OUTER JOIN collateral_owners ON collateral_owners.z_id = items.z_id AND collateral_owners.z_type_id = items.z_type_id")
                .joins("LEFT OUTER JOIN addresses ON addresses.z_id = items.z_id AND addresses.z_type_id = items.z_type_id");

        // The parameter read is current_exhibitor_id, not exhibitor_id; when it is empty, leads
        // are not filtered by exhibitor.
        String exhibitorId = getQueryParameter("current_exhibitor_id");

        if (! StringUtils.isEmpty(exhibitorId)) {
            mSqlBuilder.where("leads.exhibitor_id = ?", exhibitorId);
        }

        joinGroupedActions();
    }

    public void readQueryTypeRecommended() {
        readQueryTypeAttendees();
        // The inner join keeps only recommended users; the left join to actions with the IS NULL
        // test below keeps only those with no action row on them.
        mSqlBuilder.joins("JOIN recommendations ON recommendations.target_id = items.z_id AND recommendations.target_type_id = items.z_type_id");
        mSqlBuilder.joins("LEFT OUTER JOIN actions ON actions.target_id = items.z_id AND actions.target_type_id = items.z_type_id");
        mSqlBuilder.where("(recommendations.reviewed_state = ? OR recommendations.reviewed_state = ?) AND (actions.action_type IS NULL)",
                "unreviewed", "reviewed");
        // Names compare case-insensitively through UPPER; under plain text ordering the descending
        // state puts unreviewed before reviewed.
        mSqlBuilder.order("recommendations.reviewed_state DESC, UPPER(users.first_name) ASC, UPPER(users.last_name) ASC");
    }

    public void readQueryTypeRecommendedInfo() {
        readQueryTypeAttendees();
        mSqlBuilder.joins("JOIN recommendations ON recommendations.target_id = items.z_id AND recommendations.target_type_id = items.z_type_id");
        // Same as the recommended branch without the actions join, so recommendations that already
        // have actions are kept.
        mSqlBuilder.where("recommendations.reviewed_state = ? OR recommendations.reviewed_state = ?", "unreviewed",
                "reviewed");
        mSqlBuilder.order("recommendations.reviewed_state DESC, UPPER(users.first_name) ASC, UPPER(users.last_name) ASC");
    }

}
