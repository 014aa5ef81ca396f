/*
 * Builds the items-table row for a post, typed with id 10, and returns the operations that
 * ItemReader.parse makes from it.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.PostDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.List;

public class PostItemReader extends ItemReader {
    public PostItemReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(PostDTO post) {
        final int Z_TYPE_ID = 10;

        ColumnValues cv = newColumnValues();
        cv.put("z_id", post.id);
        cv.put("z_type_id", Z_TYPE_ID);
        cv.put("display_value", post.displayValue);
        cv.put("content", post.content);
        cv.put("created_on", post.createdOn);
        cv.put("updated_on", post.updatedOn);
        // Display value and content are concatenated directly, with no separator between them.
        cv.put("search_value", post.displayValue + post.content);

        return super.parse(cv);
    }
}
