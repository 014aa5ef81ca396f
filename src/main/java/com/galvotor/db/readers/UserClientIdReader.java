/*
 * Rewrites the client ids of one user. It deletes all user_client_ids rows for the user's id, then
 * adds one replace per client id that pairs the user id with that client id.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.UserDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class UserClientIdReader extends BaseReader
{
    public UserClientIdReader(final DbHelper dbHelper)
    {
        super(dbHelper);
    }

    public List<DbOperation> parse(final UserDTO user)
    {
        final List<DbOperation> ops = new ArrayList<DbOperation>();

        DbOperation op;
        op = newDeleteOperation("user_client_ids");
        // The delete is added even when the user has no client ids, so a null or empty list leaves
        // the user with none.
        op.setSelection("user_id = ?", user.id);
        ops.add(op);

        final List<String> clientIds = user.clientIds;
        if ((clientIds != null) && !clientIds.isEmpty()) {
            for (final String clientId: clientIds) {
                // A duplicated client id yields two identical replaces.
                final ColumnValues values = getColumnValues(user, clientId);

                op = newReplaceOperation("user_client_ids");
                op.setColumnValues(values);
                ops.add(op);
            }
        }

        return ops;
    }

    public ColumnValues getColumnValues(final UserDTO user,
            final String clientId)
    {
        final ColumnValues values = newColumnValues();
        values.put("user_id", user.id);
        values.put("client_id", clientId);
        return values;
    }
}
