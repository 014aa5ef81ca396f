/*
 * Turns users into database operations. For each user it adds a replace into users, followed by
 * the operations of the tag, generic item, web link, address, phone and client id readers, all
 * keyed by the user id and type id 2. The list form skips the entry matching mainUserId, which is
 * given at construction; the single-user form has no such check.
 */
package com.galvotor.db.readers;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.EmployeeDTO;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

public class UserReader extends BaseReader
{
    /**
     * Id of the user that parse(List) leaves out; it is set once in the constructor.
     */
    private Long mainUserId;

    public UserReader(final DbHelper dbHelper, final Long mainUserId)
    {
        super(dbHelper);
        this.mainUserId = mainUserId;
    }

    public List<DbOperation> parse(final List<UserDTO> list)
    {
        final List<DbOperation> ops = new ArrayList<DbOperation>();
        for (final UserDTO user: list) {
            // A match produces no operations at all, not even tag or client id rows.
            if (user.id == mainUserId)
                continue;

            ops.addAll(parse(user));
        }
        return ops;
    }

    public List<DbOperation> parse(final UserDTO user)
    {
        final List<DbOperation> ops = new ArrayList<DbOperation>();

        // The user's own row is added before the rows of the readers that follow.
        DbOperation op = newReplaceOperation("users");
        final ColumnValues values = getValues(user);
        op.setColumnValues(values);
        ops.add(op);

        // 2 is the user type id
        ops.addAll(new ItemTagReader(getDbHelper()).parse(user.id,
                2, user.tags));
        ops.addAll(new UserItemReader(getDbHelper()).parse(user));
        ops.addAll(new WebLinkReader(getDbHelper()).parse(user.id,
                2, user.webLinks));
        ops.addAll(new AddressReader(getDbHelper()).parse(user.id,
                2, user.addresses));
        ops.addAll(new PhoneReader(getDbHelper()).parse(user.id,
                2, user.phones));
        ops.addAll(new UserClientIdReader(getDbHelper()).parse(user));

        return ops;
    }

    public ColumnValues getValues(final UserDTO user)
    {
        final ColumnValues values = newColumnValues();
        values.put("_id", user.id);
        values.put("first_name", user.firstName);
        String lastName = user.lastName;
        // A null or empty last name is stored as an empty string.
        if (StringUtils.isEmpty(lastName))
            lastName = "";
        values.put("last_name", lastName);
        values.put("salutation", user.salutation);
        values.put("suffix", user.suffix);
        final EmployeeDTO employee = user.employee;
        // Without an employee, position and organization are set to null; membership_role_id is
        // set to null in the same way when there is no membership.
        if (employee == null) {
            values.putNull("position");
            values.putNull("organization");
        }
        else {
            values.put("position", employee.position);
            values.put("organization", employee.organization);
        }
        values.put("current_state", user.currentState);
        if (user.membership != null)
            values.put("membership_role_id", user.membership.id);
        else
            values.putNull("membership_role_id");

        // The whole user object is also serialized with the shared Gson instance and kept in the
        // json column.
        String json = Galvotor.GSON.toJson(user);
        values.put("json", json);
        return values;
    }
}
