/*
 * Builds the generic item row for a user, tagged with type id 2, and hands it to the inherited
 * parse, returning its operations. The row holds the icon, content and update time, and a display
 * name used as both the display and sort value. It also holds a search text that extends the name
 * with content, position and organization, and the profile's custom data JSON.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.EmployeeDTO;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.List;

public class UserItemReader extends ItemReader
{
    public UserItemReader(final DbHelper dbHelper)
    {
        super(dbHelper);
    }

    public List<DbOperation> parse(final UserDTO user)
    {
        final ColumnValues values = newColumnValues();
        values.put("z_id", user.id);
        // 2 is the user type id
        values.put("z_type_id", 2);

        values.put("icon_uri", user.icon.uri);

        values.put("content", user.content);
        values.put("updated_on", user.updatedOn);

        // Salutation and suffix are added only when non-empty, and an empty or null last name adds
        // nothing; salutation "Dr", first name "Ann", no last name and suffix "PhD" give "Dr Ann,
        // PhD".
        final StringBuilder displayBuf = new StringBuilder();
        if (!StringUtils.isEmpty(user.salutation)) {
            displayBuf.append(user.salutation);
            displayBuf.append(" ");
        }
        displayBuf.append(user.firstName);
        String lastName = user.lastName;
        if (StringUtils.isEmpty(lastName))
            lastName = "";
        if (!StringUtils.isEmpty(lastName)) {
            displayBuf.append(" ");
            displayBuf.append(lastName);
        }
        if (!StringUtils.isEmpty(user.suffix)) {
            displayBuf.append(", ");
            displayBuf.append(user.suffix);
        }
        values.put("display_value", displayBuf.toString());
        values.put("sort_value", displayBuf.toString());

        // Each extra part is separated by a space and skipped when empty; with no employee, only
        // the name and content are used.
        final StringBuilder searchBuf = new StringBuilder();
        searchBuf.append(displayBuf.toString());
        if (!StringUtils.isEmpty(user.content)) {
            searchBuf.append(" ");
            searchBuf.append(user.content);
        }
        final EmployeeDTO employee = user.employee;
        if (employee != null) {
            if (!StringUtils.isEmpty(employee.position)) {
                searchBuf.append(" ");
                searchBuf.append(employee.position);
            }
            if (!StringUtils.isEmpty(employee.organization)) {
                searchBuf.append(" ");
                searchBuf.append(employee.organization);
            }
        }
        values.put("search_value", searchBuf.toString());

        // Without a profile or its custom data, the column is set to null.
        if ((user.profile != null) && (user.profile.customData != null))
            values.put("custom_data", user.profile.customData.json);
        else
            values.putNull("custom_data");

        return parse(values);
    }
}
