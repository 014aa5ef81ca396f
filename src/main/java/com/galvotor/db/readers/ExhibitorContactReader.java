/*
 * Rebuilds the contact links of one exhibitor in item_roles. parse deletes only rows whose source
 * is this exhibitor with source type 3 and role 3001, leaving the exhibitor's other roles
 * untouched. It then builds one ItemRole per contact, with the same role id and the contact's user
 * id, and hands the list to ItemRoleReader. A null or empty contact list only clears the links.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.ExhibitorContactDTO;
import com.galvotor.api.dto.ExhibitorDTO;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.models.ItemRole;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorContactReader extends BaseReader {

    public ExhibitorContactReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(ExhibitorDTO dto) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        //Clear out any existing contact assignments for the given Exhibitor

        DbOperation op = newDeleteOperation("item_roles");
        String where = "source_id = ? AND "
                + "source_type_id = ? AND "
                + "role_id = ?";
        op.setSelection(where, dto.id, 3, 3001);
        ops.add(op);

        List<ExhibitorContactDTO> contacts = dto.contacts;

        if (contacts != null && !contacts.isEmpty()) {
            List<ItemRole> itemRoles = new ArrayList<>();

            for (ExhibitorContactDTO dtoContact : contacts) {
                itemRoles.add(ItemRole.exhibitorRoleUser(dto.id, 3001, dtoContact.userId));
            }

            ops.addAll(new ItemRoleReader(getDbHelper()).parse(itemRoles));
        }

        return ops;
    }

}
