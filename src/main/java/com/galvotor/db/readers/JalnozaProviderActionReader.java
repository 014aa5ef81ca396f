/*
 * Produces one replace on jalnoza_provider_actions for a provider, storing its id, the conference
 * id given at construction, and its enabled actions joined into a single string.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.JalnozaProviderDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

public class JalnozaProviderActionReader extends BaseReader {

    /**
     * Set once in the constructor and written into every row this instance builds, so one reader
     * instance serves one conference.
     */
    long conferenceId;

    public JalnozaProviderActionReader(DbHelper dbHelper, long conferenceId) {
        super(dbHelper);
        this.conferenceId = conferenceId;
    }

    public DbOperation parse(JalnozaProviderDTO providerDTO) {
        DbOperation operation = newReplaceOperation("jalnoza_provider_actions");
        operation.setColumnValues(getColumnValues(providerDTO));
        return operation;
    }

    public ColumnValues getColumnValues(JalnozaProviderDTO providerDTO) {
        ColumnValues cv = newColumnValues();
        cv.put("provider_id", providerDTO.id);
        cv.put("conference_id", conferenceId);
        // The list of actions is folded into one column by StringUtils.join with its default
        // separator.
        cv.put("enabled_actions", StringUtils.join(providerDTO.enabledActions));
        return cv;
    }

}
