/*
 * Maps an exhibitor's booths to operations on the booths table and formats them as display text.
 * parse emits a delete of every booth row with the exhibitor's id, then one replace per booth, so
 * a null or empty booth list only clears the exhibitor's booths. getBoothDisplayValue is static
 * and needs no helper.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.BoothDTO;
import com.galvotor.api.dto.ExhibitorDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class BoothReader extends BaseReader {

    public BoothReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(ExhibitorDTO dto) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        //Clear out any existing booth assignments for the given Exhibitor

        DbOperation op = newDeleteOperation("booths");
        String where = "exhibitor_id = ?";
        op.setSelection(where, dto.id);
        ops.add(op);

        List<BoothDTO> booths = dto.booths;

        if (booths != null && !booths.isEmpty()) {
            for (BoothDTO booth : booths) {
                //Insert new record

                op = newReplaceOperation("booths");
                ColumnValues columnValues = getColumnValues(dto, booth);
                op.setColumnValues(columnValues);
                ops.add(op);
            }
        }

        return ops;
    }

    /**
     * The booth's own id goes into feature_id, and the exhibitor's id goes into exhibitor_id.
     */
    public ColumnValues getColumnValues(ExhibitorDTO exhibitor, BoothDTO booth) {
        ColumnValues columnValues = newColumnValues();
        columnValues.put("feature_id", booth.id);
        columnValues.put("exhibitor_id", exhibitor.id);
        columnValues.put("booth_name", booth.boothName);
        columnValues.put("building_name", booth.buildingName);

        return columnValues;
    }

    /**
     * Joins one entry per booth with ", ", prefixing each entry with its building name and " - "
     * when that name is non-empty. For example, booths (Hall A, 101) and (no building, 7) give
     * "Hall A - 101, 7". A null booth list returns null, and an empty joined result is also turned
     * into null.
     */
    public static String getBoothDisplayValue(ExhibitorDTO dto) {
        List<String> boothStrings = new ArrayList<String>();

        if (dto.booths == null) {
            return null;
        }

        for (BoothDTO booth : dto.booths) {
            String boothString = "";

            if (!StringUtils.isEmpty(booth.buildingName)) {
                boothString += booth.buildingName + " - ";
            }

            boothString += booth.boothName;

            boothStrings.add(boothString);
        }

        String result = StringUtils.join(boothStrings, ", ");
        if ( StringUtils.isEmpty(result) ) {
            result = null;
        }
        return result;
    }

}
