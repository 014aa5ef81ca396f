/*
 * Rebuilds jalnoza_providers from a list of providers: one delete on the table, then for each
 * provider a replace with its id and names, followed by that provider's action row from
 * JalnozaProviderActionReader. The conference id given here is passed through to the action
 * reader.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.JalnozaProviderDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class JalnozaProviderReader extends BaseReader {

    long conferenceId;

    public JalnozaProviderReader(DbHelper dbHelper, long conferenceId) {
        super(dbHelper);
        this.conferenceId = conferenceId;
    }

    public List<DbOperation> parse(List<JalnozaProviderDTO> providerDTOs) {
        List<DbOperation> operations = new ArrayList<>();
        // Only jalnoza_providers gets a delete here; the action rows are written by replace alone.
        operations.add(newDeleteOperation("jalnoza_providers"));

        for (JalnozaProviderDTO providerDTO : providerDTOs) {
            DbOperation operation = newReplaceOperation("jalnoza_providers");
            operation.setColumnValues(getColumnValues(providerDTO));
            operations.add(operation);

            // A new action reader is made for each provider, every one with the same DbHelper and
            // conference id.
            operations.add(new JalnozaProviderActionReader(getDbHelper(), conferenceId).parse(providerDTO));
        }
        return operations;
    }

    public ColumnValues getColumnValues(JalnozaProviderDTO providerDTO) {
        ColumnValues cv = newColumnValues();
        cv.put("_id", providerDTO.id);
        cv.put("descriptive_name", providerDTO.descriptiveName);
        cv.put("name", providerDTO.name);
        return cv;
    }
}
