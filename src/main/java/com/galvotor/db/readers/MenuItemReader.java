/*
 * Rebuilds the menu_items table from the given menu items. A delete comes first in the operations,
 * then one replace per item built by getColumnValues.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.MenuItemDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.models.actions.ActionTypeIdMapping;

import java.util.ArrayList;
import java.util.List;

public class MenuItemReader extends BaseReader {
    public MenuItemReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(List<MenuItemDTO> menuItems) {
        List<DbOperation> ops = new ArrayList<DbOperation>();

        // cleanup table to remove old menu items
        ops.add(newDeleteOperation("menu_items"));

        for (MenuItemDTO menuItem: menuItems) {
            DbOperation op = newReplaceOperation("menu_items");
            op.setColumnValues(getColumnValues(menuItem));
            ops.add(op);
        }

        return ops;
    }

    public ColumnValues getColumnValues(MenuItemDTO menuItemDTO) {
        ColumnValues cv = newColumnValues();
        cv.put("path", menuItemDTO.path);
        cv.put("action_type", menuItemDTO.actionType);
        cv.put("label", menuItemDTO.i18nLabel);
        cv.put("i18n_key", menuItemDTO.i18nKey);
        cv.put("menu_id", menuItemDTO.menuId);
        // Depth is the number of dots in the path. For example, "main.settings.profile" gives
        // level 2, and a path with no dot gives 0.
        cv.put("level", StringUtils.countMatches(menuItemDTO.path, "."));
        cv.put("authentication_required", menuItemDTO.isAuthenticationRequired());
        // An explicit glyph id in the parameters wins. Otherwise the icon comes from
        // ActionTypeIdMapping, keyed by the action type.
        if (menuItemDTO.parameters != null && menuItemDTO.parameters.iconGlyphId != null) {
            cv.put("icon", menuItemDTO.parameters.iconGlyphId);
        } else {
            cv.put("icon", ActionTypeIdMapping.ACTION_TYPE_IDS.get(menuItemDTO.actionType));
        }
        // With no parameters object, the column gets an empty string rather than null.
        if (menuItemDTO.parameters != null) {
            cv.put("parameters_json", menuItemDTO.parameters.toJson());
        } else {
            cv.put("parameters_json", "");
        }
        return cv;
    }
}
