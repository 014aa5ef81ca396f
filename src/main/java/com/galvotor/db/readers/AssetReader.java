/*
 * Rebuilds the asset rows of one creative. parse emits a delete of every assets row carrying the
 * creative's id, followed by one replace per asset whose columns come from getColumnValues. The
 * creative's assets list must be non-null, and an empty list yields only the delete, leaving the
 * creative with no assets.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.AssetDTO;
import com.galvotor.api.dto.CreativeDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class AssetReader extends BaseReader {

    public AssetReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(CreativeDTO creative) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        //Clear out any existing assets for the given Creative

        DbOperation op = newDeleteOperation("assets");
        String where = "creative_id = ?";
        op.setSelection(where, creative.id);
        ops.add(op);

        for(AssetDTO asset : creative.assets) {
            //Insert new record

            op = newReplaceOperation("assets");
            ColumnValues columnValues = getColumnValues(creative, asset);
            op.setColumnValues(columnValues);
            ops.add(op);
        }

        return ops;
    }

    /**
     * Each row keeps the asset's own id as _id and the parent creative's id as the link back to
     * it.
     */
    public ColumnValues getColumnValues(CreativeDTO creative, AssetDTO asset) {
        ColumnValues columnValues = newColumnValues();
        columnValues.put("_id", asset.id);
        columnValues.put("creative_id", creative.id);
        columnValues.put("attachment_url", asset.attachmentUrl);
        columnValues.put("type_id", asset.typeId);

        return columnValues;
    }

}
