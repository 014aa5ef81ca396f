/*
 * Converts posts into operations. For each post it emits a posts row, followed by the items-table
 * operations from PostItemReader. The posts row records the creator, the owner and what the post
 * is about, each by id plus a type id resolved from its type string.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.PostDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbConstants;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PostReader extends BaseReader {
    public PostReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(List<PostDTO> posts) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        for (PostDTO post : posts) {
            DbOperation op = newReplaceOperation("posts");
            op.setColumnValues(getColumnValues(post));
            ops.add(op);

            // create entries in the items table
            PostItemReader postItemReader = new PostItemReader(getDbHelper());
            ops.addAll(postItemReader.parse(post));
        }

        return ops;
    }

    public ColumnValues getColumnValues(PostDTO post) {
        ColumnValues cv = newColumnValues();
        cv.put("_id", post.id);
        cv.put("type", post.type);
        cv.put("parent_id", post.parentId);
        // creator, owner and about must all be non-null, since each one is dereferenced here.
        cv.put("creator_id", post.creator.id);
        // Each type string is lowercased with Locale.ENGLISH before the DbConstants.TYPES lookup,
        // so the key does not depend on the device locale.
        cv.put("creator_type_id",
               DbConstants.TYPES.get(post.creator.type.toLowerCase(Locale.ENGLISH)));
        cv.put("owner_id", post.owner.id);
        cv.put("owner_type_id",
               DbConstants.TYPES.get(post.owner.type.toLowerCase(Locale.ENGLISH)));
        // The owner's display value, icon and uri are copied onto the post row alongside its ids.
        cv.put("owner_display_value", post.owner.displayValue);
        cv.put("owner_icon_uri", post.owner.iconUri);
        cv.put("owner_uri", post.owner.uri);
        cv.put("about_id", post.about.id);
        cv.put("about_type_id",
               DbConstants.TYPES.get(post.about.type.toLowerCase(Locale.ENGLISH)));
        cv.put("like_count", post.likeCount);
        cv.put("image_uri", post.imageUri);

        return cv;
    }
}
