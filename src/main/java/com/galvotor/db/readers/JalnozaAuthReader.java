/*
 * Rebuilds the jalnoza_auths table from a list of auth records: the list form queues one delete on
 * the table, then appends the operations of the single-record form for each entry.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.JalnozaAuthDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class JalnozaAuthReader extends BaseReader {
    public JalnozaAuthReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(List<JalnozaAuthDTO> authDTOs) {
        List<DbOperation> operations = new ArrayList<>();
        operations.add(newDeleteOperation("jalnoza_auths"));

        for (JalnozaAuthDTO authDTO : authDTOs) {
            operations.addAll(parse(authDTO));
        }

        return operations;
    }

    /**
     * The single-record form returns just a replace with no delete of its own, which lets the list
     * form add it after its one unscoped delete; each row stores the identifier, provider id,
     * username and user id.
     */
    public List<DbOperation> parse(JalnozaAuthDTO authDTO) {
        List<DbOperation> operations = new ArrayList<>();
        DbOperation operation = newReplaceOperation("jalnoza_auths");
        operation.setColumnValues(getColumnValues(authDTO));
        operations.add(operation);
        return operations;
    }

    public ColumnValues getColumnValues(JalnozaAuthDTO authDTO) {
        ColumnValues cv = newColumnValues();
        cv.put("identifier", authDTO.identifier);
        cv.put("provider_id", authDTO.providerId);
        cv.put("username", authDTO.username);
        cv.put("user_id", authDTO.userId);
        return cv;
    }
}
