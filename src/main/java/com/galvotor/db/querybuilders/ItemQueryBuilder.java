/*
 * Turns request parameters into SQL conditions and joins over the items table, or over another
 * table that a subclass passes through the second constructor. readParams lets the base class read
 * its parameters first, then calls each reader in a fixed order. Each reader fetches one parameter
 * with getQueryParameter and, only when it is present, adds a where clause or a join to the shared
 * mSqlBuilder. Tag filters are correlated subqueries on item_tags, with one ? per id and the ids
 * bound as arguments. readRecommendedOptional and joinGroupedActions are not called from
 * readParams, so a caller has to invoke them itself.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.Item;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ItemQueryBuilder extends QueryBuilder {
	public static final String[] ITEMS_PROJECTION = {
		"_id",
		"display_value",
		"icon_uri",
		"z_id",
		"z_type_id"
	};

	/**
	 * Holds the ITEMS_PROJECTION columns plus user_organization, for use with the
	 * meeting_participant parameter that joins users.
	 */
	public static final String[] MEETING_PARTICIPANT_ITEMS_PROJECTION = {
		"_id",
		"display_value",
		"icon_uri",
		"z_id",
		"z_type_id",
		"user_organization"
	};

	public static final String TERMS_PARAM = "terms";

	public static final String Z_ID_PARAM = "z_id";
	public static final String Z_TYPE_ID_PARAM = "z_type_id";
	public static final String Z_TYPE_IDS_PARAM = "z_type_ids";

	public static final String TAG_IDS_PARAM = "tag_ids";
	/**
	 * This optional minimum number of matching tags is read by readTagIds; when it is absent, all
	 * listed tags must match.
	 */
	public static final String TAG_IDS_COUNT_PARAM = "tag_ids_count";
	public static final String TAG_PURPOSE_PARAM = "tag_purpose";

	public static final String DESCRIBES_TAG_IDS_PARAM = "describe_tag_ids";
	public static final String DESCRIBES_TAG_IDS_COUNT_PARAM = "describe_tag_ids_count";

	public static final String DESIRES_TAG_IDS_PARAM = "desires_tag_ids";
	public static final String DESIRES_TAG_IDS_COUNT_PARAM = "desires_tag_ids_count";

    public static final String DISCOVER_PARAM = "discover";

	public static final String RECOMMENDED_PARAM = "recommended";
	public static final String RECOMMENDED_OPTIONAL_PARAM = "recommended_optional";

    public static final String HIDE_RESULTS_PARAM = "hide_results";

	public static final String MEETING_PARTICIPANT_PARAM = "meeting_participant";

	public ItemQueryBuilder(String[] projection, Map<String, Object> params) {
		this("items", Item.PROJECTION_MAP, projection, params);
	}

	/**
	 * Lets subclasses such as MeetingQueryBuilder run these readers against another table and
	 * projection map.
	 */
	public ItemQueryBuilder(String tableName,
			Map<String, String> projectionMap, String[] projection,
			Map<String, Object> params) {
		super(tableName, projectionMap, projection, params);
	}

	@Override
	public void readParams() {
		// Base-class parameters are read first; each reader below then runs unconditionally and
		// decides from its own parameter whether to add anything.
		super.readParams();

		readZId();
		readZTypeId();
		readZTypeIds();

		readTerms();

		readTagIds();
		readDescribesTagIds();
		readDesiresTagIds();

        readDiscover();

		readRecommended();

        readHideResults();

		readMeetingParticipant();
	}

    public void readHideResults() {
        final String hideResults = getQueryParameter(HIDE_RESULTS_PARAM);
        // Only a case-insensitive "true" passes Boolean.parseBoolean, so "yes" or "1" is ignored.
        // A true value adds the always-false 1 != 1, so the query returns no rows.
        if (!StringUtils.isEmpty(hideResults) && Boolean.parseBoolean(hideResults)) {
            mSqlBuilder.where("1 != 1");
        }
    }

	public void readMeetingParticipant() {
		final String meetingParticipant = getQueryParameter(MEETING_PARTICIPANT_PARAM);
		// The join is outer and restricted to items whose z_type_id is 2, so items of other types
		// still appear, with null user columns.
		if (!StringUtils.isEmpty(meetingParticipant) && Boolean.parseBoolean(meetingParticipant)) {
            StringBuilder joins = new StringBuilder();

            joins.append("LEFT OUTER JOIN ").append("users").append(" ON ");

            // user info
            joins.append("users").append(".").append("_id").append(" = ");
            joins.append("items").append(".").append("z_id").append(" AND ");
            joins.append("items").append(".").append("z_type_id").append(" = ").append(2);

			mSqlBuilder.joins(joins.toString());
		}
	}

	public void readZId() {
		String zId = getQueryParameter(Z_ID_PARAM);
		if (!StringUtils.isEmpty(zId)) {
			mSqlBuilder.where("z_id = ?", zId);
		}
	}

	public void readZTypeId() {
		String zTypeId = getQueryParameter(Z_TYPE_ID_PARAM);
		// A z_type_id of "0" is treated like an absent value, so no type filter is added.
		if (!StringUtils.isEmpty(zTypeId) && !"0".equals(zTypeId)) {
			mSqlBuilder.where("z_type_id = ?", zTypeId);
		}
	}

	public void readZTypeIds() {
		String zTypeIds = getQueryParameter(Z_TYPE_IDS_PARAM);
		if (!StringUtils.isEmpty(zTypeIds)) {
			List<String> ids = splitIdList(zTypeIds);
			// For "(1, 4)", splitIdList yields [1, 4], giving z_type_id IN (?, ?) with both ids
			// bound.
			mSqlBuilder.where("z_type_id IN (" + placeholders(ids.size()) + ")", ids.toArray());
		}
	}

	public void readTerms() {
		String terms = getQueryParameter(TERMS_PARAM);
		if (!StringUtils.isEmpty(terms)) {
			// This is a case-insensitive substring match: terms "abc" becomes the bound pattern
			// %abc%. Any % or _ typed into terms acts as a LIKE wildcard.
			mSqlBuilder.where("LOWER(items.search_value) LIKE LOWER(?)", "%" + terms + "%");
		}
	}

	public void readTagIds() {
		String tagIds = getQueryParameter(TAG_IDS_PARAM);
		if (!StringUtils.isEmpty(tagIds)) {
			String tagIdsCount = getQueryParameter(TAG_IDS_COUNT_PARAM);
			// Uses the caller's tag_purpose, which may be absent, whereas the describes and
			// desires readers fix the purpose instead.
			String purpose = getQueryParameter(TAG_PURPOSE_PARAM);

			readtagIds(tagIds, tagIdsCount, purpose);
		}
	}

	public void readDescribesTagIds() {
		String tagIds = getQueryParameter(DESCRIBES_TAG_IDS_PARAM);
		if (!StringUtils.isEmpty(tagIds)) {
			String tagIdsCount = getQueryParameter(DESCRIBES_TAG_IDS_COUNT_PARAM);
			// The purpose is fixed here, so tag_purpose has no effect on this filter.
			String purpose = "describes";

			readtagIds(tagIds, tagIdsCount, purpose);
		}
	}

	public void readDesiresTagIds() {
		String tagIds = getQueryParameter(DESIRES_TAG_IDS_PARAM);
		if (!StringUtils.isEmpty(tagIds)) {
			String tagIdsCount = getQueryParameter(DESIRES_TAG_IDS_COUNT_PARAM);
			String purpose = "desires";

			readtagIds(tagIds, tagIdsCount, purpose);
		}
	}

	/**
	 * Keeps items that carry at least N of the given tags. A subquery on item_tags (aliased
	 * filter_item_tags) is tied to the outer row by z_id and z_type_id, groups the matching tag
	 * rows, and passes when count(*) >= N. N defaults to the number of ids, so all tags must
	 * match: ids "3,7" with no count give HAVING count(*) >= 2.
	 */
	public void readtagIds(String tagIds, String tagIdsCount, String purpose) {
		List<String> ids = splitIdList(tagIds);
		// The ids are copied into an Object list so purpose can be appended after them, keeping
		// the argument order equal to the placeholder order.
		List<Object> args = new ArrayList<Object>(ids);
		StringBuilder where = new StringBuilder();
		where.append("items");
		where.append(".");
		where.append("z_id");
		where.append(" IN");
		where.append(" (");
		where.append("SELECT ");
		where.append("filter_item_tags");
		where.append(".");
		where.append("z_id");
		where.append(" FROM ");
		where.append("item_tags");
		where.append(" AS ");
		where.append("filter_item_tags");
		where.append(" WHERE ");
		where.append("filter_item_tags");
		where.append(".");
		where.append("z_id");
		where.append(" = ");
		where.append("items");
		where.append(".");
		where.append("z_id");
		where.append(" AND ");
		where.append("filter_item_tags");
		where.append(".");
		where.append("z_type_id");
		where.append(" = ");
		where.append("items");
		where.append(".");
		where.append("z_type_id");
		where.append(" AND ");
		where.append("filter_item_tags");
		where.append(".");
		where.append("tag_id");
		where.append(" IN ");
		where.append("(");
		where.append(placeholders(ids.size()));
		where.append(")");
		where.append(" ");
		// A null or empty purpose leaves purpose unfiltered, so tags of every purpose count.
		if (!StringUtils.isEmpty(purpose)) {
			where.append(" AND filter_item_tags.purpose = ? ");
			args.add(purpose);
		}
		where.append("GROUP BY ");
		where.append("filter_item_tags");
		where.append(".");
		where.append("z_id");
		where.append(", ");
		where.append("filter_item_tags");
		where.append(".");
		where.append("z_type_id");
		where.append(" HAVING");
		where.append(" count(*) >= ");
		where.append(StringUtils.isEmpty(tagIdsCount) ? ids.size() : Integer.parseInt(tagIdsCount.trim()));
		where.append(")");

		// The threshold is written into the SQL text as an int, and a non-numeric tagIdsCount
		// throws NumberFormatException when trimmed and parsed; ids and purpose go in as bound
		// arguments.
		mSqlBuilder.where(where.toString(), args.toArray());
	}

	/**
	 * Trims the value, strips one enclosing pair of parentheses, splits on commas and drops blank
	 * parts: " (3, ,7) " gives ["3", "7"], and "()" gives an empty list.
	 */
	private static List<String> splitIdList(String value) {
		String list = value.trim();
		if (list.startsWith("(") && list.endsWith(")")) {
			list = list.substring(1, list.length() - 1);
		}
		List<String> ids = new ArrayList<String>();
		for (String part : list.split(",")) {
			String id = part.trim();
			if (id.length() > 0) {
				ids.add(id);
			}
		}
		return ids;
	}

	/**
	 * Returns count question marks joined by ", ": 3 gives "?, ?, ?" and 0 gives an empty string.
	 */
	private static String placeholders(int count) {
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				marks.append(", ");
			}
			marks.append("?");
		}
		return marks.toString();
	}

    public void readDiscover() {
        final String discover = getQueryParameter(DISCOVER_PARAM);
        // When discover is true, keeps items tagged with any of current_user_tag_ids, with no
        // count threshold as in readtagIds.
        if (!StringUtils.isEmpty(discover) && Boolean.parseBoolean(discover)) {
            final String currentUserTagIds = getQueryParameter("current_user_tag_ids");
            if (!StringUtils.isEmpty(currentUserTagIds)) {
                List<String> ids = splitIdList(currentUserTagIds);
                StringBuilder where = new StringBuilder();
                where.append("items");
                where.append(".");
                where.append("z_id");
                where.append(" IN ");
                where.append("(");
                where.append("SELECT ");
                where.append("filter_item_tags");
                where.append(".");
                where.append("z_id");
                where.append(" FROM ");
                where.append("item_tags");
                where.append(" AS ");
                where.append("filter_item_tags");
                where.append(" WHERE ");
                where.append("filter_item_tags");
                where.append(".");
                where.append("z_id");
                where.append(" = ");
                where.append("items");
                where.append(".");
                where.append("z_id");
                where.append(" AND ");
                where.append("filter_item_tags");
                where.append(".");
                where.append("z_type_id");
                where.append(" = ");
                where.append("items");
                where.append(".");
                where.append("z_type_id");
                where.append(" AND ");
                where.append("filter_item_tags");
                where.append(".");
                where.append("tag_id");
                where.append(" IN ");
                where.append("(");
                where.append(placeholders(ids.size()));
                where.append(")");
                where.append(")");

                mSqlBuilder.where(where.toString(), ids.toArray());

                // This applies only when getTableName() returns users; the one-argument
                // constructor here uses items.
                if (getTableName().equals("users")) {
                    final String currentUserId = getQueryParameter("current_user_id");
                    if (!StringUtils.isEmpty(currentUserId)) {
                        mSqlBuilder.where("users._id != ?", currentUserId);
                    }
                }
            } else {
                // 0 is false in SQL, so discover with no current user tags yields an empty result.
                mSqlBuilder.where("0");
            }

        }
    }

	public void readRecommended() {
		final String recommended = getQueryParameter(RECOMMENDED_PARAM);
		if (!StringUtils.isEmpty(recommended) && Boolean.parseBoolean(recommended)) {
			StringBuilder join = new StringBuilder();

			// Because this is an inner join, only items with a matching recommendations row
			// survive, and an item matched by several rows yields one row per match.
			join.append("JOIN").append(" ");
			join.append("recommendations");
			join.append(" ON ");
			join.append("recommendations.target_id = items.z_id");
			join.append(" AND ");
			join.append("recommendations.target_type_id = items.z_type_id");

			mSqlBuilder.joins(join.toString());

			final String currentUserId = getQueryParameter("current_user_id");
			if (!StringUtils.isEmpty(currentUserId)) {
				// Narrows the join to recommendations from the current user with from_type_id 2;
				// without current_user_id, recommendations from anyone are kept.
				mSqlBuilder.where("recommendations.from_id = ? AND recommendations.from_type_id = ?", currentUserId, 2);
			}
		}
	}

	public void readRecommendedOptional() {
		final String recommended = getQueryParameter(RECOMMENDED_OPTIONAL_PARAM);
		if (!StringUtils.isEmpty(recommended) && Boolean.parseBoolean(recommended)) {
			StringBuilder join = new StringBuilder();

			// Being an outer join, it keeps every item, with null recommendation columns when none
			// match. The user conditions sit in ON rather than WHERE so that unrecommended items
			// are not dropped.
			join.append("LEFT OUTER JOIN").append(" ");
			join.append("recommendations");
			join.append(" ON ");
			join.append("recommendations.target_id = items.z_id");
			join.append(" AND ");
			join.append("recommendations.target_type_id = items.z_type_id");

			final String currentUserId = getQueryParameter("current_user_id");
			if (!StringUtils.isEmpty(currentUserId)) {
				// The id is parsed as a long and inlined, so a non-numeric current_user_id throws
				// NumberFormatException.
				join.append(" AND recommendations.from_id = ").append(Long.parseLong(currentUserId.trim()));
				join.append(" AND recommendations.from_type_id = ").append(2);
			}

			mSqlBuilder.joins(join.toString());
		}
	}

	/**
	 * Left-joins the grouped_actions rows of one actor, given by from_id and from_type_id. The
	 * chosen id is parsed with Long.parseLong, so a non-numeric id throws NumberFormatException.
	 */
	public void joinGroupedActions() {
		final String currentUserId = getQueryParameter("current_user_id");
		final String exhibitorId = getQueryParameter("current_exhibitor_id");

        String actionFromId = currentUserId;
		int dumpType = 2;

		// An exhibitor id takes precedence over the user id and switches from_type_id from 2 to 3.
		if (!StringUtils.isEmpty(exhibitorId)) {
            actionFromId = exhibitorId;
			dumpType = 3;
		} else if (StringUtils.isEmpty(actionFromId)) {
            // with no user set, the join still works so quantity counts can be read
            actionFromId = "-1";
        }

		StringBuilder join = new StringBuilder();

		join.append("LEFT OUTER join ").append("grouped_actions").append(" ON ");
		join.append("grouped_actions.target_id = ").append("items").append(".").append("z_id");
		join.append(" AND grouped_actions.target_type_id = ").append("items").append(".").append("z_type_id");
		join.append(" AND grouped_actions.from_id = ").append(Long.parseLong(actionFromId.trim()));
		join.append(" AND grouped_actions.from_type_id = ").append(dumpType);

		mSqlBuilder.joins(join.toString());
	}

	@Override
	public String[] getDefaultProjection() {
		return Item.PROJECTION;
	}
}
