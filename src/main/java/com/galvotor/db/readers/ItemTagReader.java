/*
 * Replaces the tag links of one item, named by a z_id and z_type_id pair: a delete on item_tags
 * limited to that pair, then one replace per tag with its purpose. parseTags adapts plain tags by
 * giving each one the purpose "filters" and then hands them to parse.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.TagDTO;
import com.galvotor.api.dto.TagWithPurposeDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class ItemTagReader extends BaseReader {

    public ItemTagReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * Each TagDTO becomes a new TagWithPurposeDTO that carries only its id and the "filters"
     * purpose.
     */
    public List<DbOperation> parseTags(long zId, int zTypeId, List<TagDTO> tags) {
        List<TagWithPurposeDTO> tagsWithPurpose = new ArrayList<TagWithPurposeDTO>();
        for (TagDTO tag : tags) {
            TagWithPurposeDTO tagWithPurpose = new TagWithPurposeDTO();
            tagWithPurpose.id = tag.id;
            tagWithPurpose.purpose = "filters";
            tagsWithPurpose.add(tagWithPurpose);
        }
        return parse(zId, zTypeId, tagsWithPurpose);
    }

    public List<DbOperation> parse(long zId, int zTypeId, List<TagWithPurposeDTO> tags) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        // The scoped delete always comes first, so an empty tag list still deletes the item's old
        // tags.
        DbOperation op = newDeleteOperation("item_tags");
        op.setSelection("z_id = ? AND z_type_id = ?", zId, zTypeId);
        ops.add(op);

        for (TagWithPurposeDTO tag : tags) {
            op = newReplaceOperation("item_tags");
            op.setColumnValues(getColumnValues(zId, zTypeId, tag));
            ops.add(op);
        }

        return ops;
    }

    public ColumnValues getColumnValues(long zId, int zTypeId, TagWithPurposeDTO tag) {
        ColumnValues cv = newColumnValues();
        cv.put("z_id", zId);
        cv.put("z_type_id", zTypeId);
        cv.put("tag_id", tag.id);
        cv.put("purpose", tag.purpose);
        return cv;
    }
}
