/*
 * Builds queries over notes, filtering by id, about_id and about_type_id in that order, and can
 * inner-join the item each note is about as about_items. The about_type_id reader rewrites type 6
 * to 4. When no about_id is given, it also splits type-4 notes by the sign of about_id.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.Note;

import java.util.Map;

public class NoteQueryBuilder extends QueryBuilder {
    public static final String ABOUT_ID_PARAM = "about_id";
    public static final String ABOUT_TYPE_ID_PARAM = "about_type_id";

    public static final String FULL_QUERY_PARAM = "full_query";

    public static final String[] NOTES_PROJECTION = {
            "_id",
            "updated_on",
            "content",
            "about_id",
            "about_type_id",
            "about_name"
    };

    public NoteQueryBuilder(String[] projection, Map<String, Object> params) {
        super("notes", Note.PROJECTION_MAP, projection, params);
    }

    @Override
    public void readParams() {
        super.readParams();

        readId();
        readAboutId();
        readAboutTypeId();
        readFullQuery();
    }

    public void readId() {
        final String note = getQueryParameter("id");
        if (!StringUtils.isEmpty(note)) {
            mSqlBuilder.where("notes._id = ?", note);
        }
    }

    public void readAboutId() {
        final String aboutId = getQueryParameter(ABOUT_ID_PARAM);
        if (!StringUtils.isEmpty(aboutId)) {
            mSqlBuilder.where("notes.about_id = ?", aboutId);
        }
    }

    public void readAboutTypeId() {
        final String aboutTypeId = getQueryParameter(ABOUT_TYPE_ID_PARAM);
        if (!StringUtils.isEmpty(aboutTypeId)) {
            String aboutTypeIdVal = aboutTypeId;

            // about_type_id 6 without about_id adds notes.about_id < 0 and then about_type_id = 4.
            // With about_id 12, only about_id = 12 and about_type_id = 4 apply.
            if (aboutTypeIdVal.equals(String.valueOf(6))) {
                aboutTypeIdVal = String.valueOf(4);

                // if no about item is given, query for only part notes
                final String aboutId = getQueryParameter("about_id");
                if (StringUtils.isEmpty(aboutId)) {
                    mSqlBuilder.where("notes.about_id < 0");
                }
            } else if (aboutTypeIdVal.equals(String.valueOf(4))) {
                // if no about item is given, query for only non part notes
                final String aboutId = getQueryParameter("about_id");
                // Plain type 4 without about_id keeps only notes with a positive about_id, the
                // counterpart of the type-6 branch.
                if (StringUtils.isEmpty(aboutId)) {
                    mSqlBuilder.where("notes.about_id > 0");
                }
            }

            // The rewritten value is the one bound, so type 6 itself never reaches the query.
            mSqlBuilder.where("notes.about_type_id = ?", aboutTypeIdVal);
        }
    }

    public void readFullQuery() {
        final String fullQuery = getQueryParameter(FULL_QUERY_PARAM);

        // Because the join is inner, a true full_query drops notes whose about item has no
        // matching items row.
        if (!StringUtils.isEmpty(fullQuery) && Boolean.parseBoolean(fullQuery)) {
            StringBuilder join = new StringBuilder();

            join.append("JOIN ").append("items").append(" AS ").append("about_items");
            join.append(" ON ");
            join.append("notes").append(".").append("about_id").append(" = ").append("about_items").append(".").append("z_id");
            join.append(" AND ");
            join.append("notes").append(".").append("about_type_id").append(" = ").append("about_items").append(".").append("z_type_id");

            mSqlBuilder.joins(join.toString());
        }
    }

    @Override
    public String[] getDefaultProjection() {
        return Note.PROJECTION;
    }
}
