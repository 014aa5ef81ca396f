/*
 * Builds queries on posts, adding filters by id, type list, subject pair and creator to the
 * options handled by ItemQueryBuilder and the base class. The query_type parameter steers two
 * steps. readId widens an id match to child posts in post-and-comments mode, and readQueryType
 * attaches the item, owner and count joins for either known mode. readCreator runs on every query,
 * so each result is limited either to user-created posts or to one exhibitor's posts.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.Post;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PostQueryBuilder extends ItemQueryBuilder {
    /**
     * Accepted values for query_type; getQueryType returns -1 when it is absent, and any other
     * number adds no joins.
     */
    public static final int QUERY_TYPE_POSTS = 1;
    public static final int QUERY_TYPE_POST_AND_COMMENTS = 2;

    public static final String TYPES_PARAM = "types";
    public static final String ABOUT_ID_PARAM = "about_id";
    public static final String ABOUT_TYPE_ID_PARAM = "about_type_id";

    /**
     * Column names for a post listing: the note columns plus the owner organization, like count,
     * comment count and liked flag.
     */
    public static final String[] POSTS_PROJECTION = new String[] {
        "_id",
        "type",
        "owner_id",
        "owner_type_id",
        "owner_display_value",
        "owner_icon_uri",
        "owner_uri",
        "about_id",
        "about_type_id",
        "like_count",
        "image_uri",
        "display_value",
        "content",
        "updated_on",
        "created_on",
        "v_owner_display_value",
        "v_owner_icon_uri",
        "v_owner_organization",
        "comment_count",
        "liked",
    };

    /**
     * Column names for note-style rows: the post columns without the like and comment counts, the
     * liked flag and the owner organization.
     */
    public static final String[] NOTES_PROJECTION = new String[] {
            "_id", "type",
            "owner_id", "owner_type_id",
            "owner_display_value", "owner_icon_uri",
            "owner_uri",
            "about_id", "about_type_id",
            "image_uri",
            "display_value", "content",
            "updated_on", "created_on",
            "v_owner_display_value", "v_owner_icon_uri"
    };

    public PostQueryBuilder(String[] projection, Map<String, Object> params) {
        super("posts", Post.PROJECTION_MAP, projection, params);
    }

    public void readParams() {
        super.readParams();

        readId();
        readTypes();
        readAboutId();
        readQueryType();
        readCreator();
    }

    public void readId() {
        String id = getQueryParameter(ID_PARAM);
        if (!StringUtils.isEmpty(id)) {
            // In post-and-comments mode the same id is bound twice, so id=42 returns post 42 plus
            // every post whose parent_id is 42.
            if (getQueryType() == QUERY_TYPE_POST_AND_COMMENTS) {
                mSqlBuilder.where("posts._id = ? OR posts.parent_id = ?", id, id);
            } else {
                mSqlBuilder.where("posts._id = ?", id);
            }
        }
    }

    public void readTypes() {
        String typesParam = getQueryParameter(TYPES_PARAM);
        if (!StringUtils.isEmpty(typesParam)) {
            // Example: types=a,b yields "posts.type = ? OR posts.type = ?" with a and b bound in
            // order, one placeholder for each split element.
            String[] types = typesParam.split(",");

            List<String> wheres = new ArrayList<String>();
            for (int i = 0; i < types.length; i++) {
                wheres.add("posts.type = ?");
            }
            mSqlBuilder.where(StringUtils.join(wheres, " OR "), (Object[]) types);
        }
    }

    public void readAboutId() {
        String aboutId = getQueryParameter(ABOUT_ID_PARAM);
        String aboutTypeId = getQueryParameter(ABOUT_TYPE_ID_PARAM);

        // Both halves of the subject pair must be present; one alone adds no filter.
        if (! StringUtils.isEmpty(aboutId) && ! StringUtils.isEmpty(aboutTypeId)) {
            mSqlBuilder.where("posts.about_id = ? AND posts.about_type_id = ?", aboutId, aboutTypeId);
        }
    }

    public void readQueryType() {
        int queryType = getQueryType();

        if (queryType != -1) {
            switch (queryType) {
                case QUERY_TYPE_POSTS:
                    readQueryTypePosts();
                    break;
                case QUERY_TYPE_POST_AND_COMMENTS:
                    readQueryTypePostAndComments();
                    break;
            }
        }
    }

    public void readQueryTypePosts() {
        mSqlBuilder
            .joins("JOIN items ON items.z_id = posts._id AND items.z_type_id = 10")
            .joins("LEFT OUTER JOIN my_items ON my_items.z_id = items.z_id AND my_items.z_type_id = items.z_type_id")
            .joins("LEFT OUTER JOIN post_counts ON post_counts.post_id = posts._id")
            .joins("LEFT OUTER JOIN items AS owner_items ON owner_items.z_id = posts.owner_id AND owner_items.z_type_id = posts.owner_type_id")
            .joins("LEFT OUTER JOIN users AS owner_users ON owner_users._id = owner_items.z_id AND owner_items.z_type_id = 2");

        // Both owner joins are outer joins, so this keeps only posts with a known owner name,
        // taken either from the owner's item row or from the post itself.
        mSqlBuilder.where("(owner_items.display_value IS NOT NULL or posts.owner_display_value IS NOT NULL)");
    }

    public void readCreator() {
        // Exactly one of the two creator filters is added on every call, so a query built here
        // never mixes user-created and exhibitor-created posts.
        String currentExhibitorId = getQueryParameter(CURRENT_EXHIBITOR_ID_PARAM);
        // creator type 2 is a user, 3 an exhibitor
        if (StringUtils.isEmpty(currentExhibitorId)) {
            mSqlBuilder.where("creator_type_id = ?", 2);
        } else {
            mSqlBuilder.where("creator_id = ? AND creator_type_id = ?", currentExhibitorId, 3);
        }
    }

    public void readQueryTypePostAndComments() {
        // Post-and-comments mode uses the same joins and owner filter as plain posts; it differs
        // only in how readId matches the id.
        readQueryTypePosts();
    }

    public String[] getDefaultProjection() {
        return Post.PROJECTION;
    }
}
