/*
 * Turns the request parameters of a menu item query into filter clauses on the menu_items table.
 * The constructor hands the table name, the column map and the caller's projection and parameters
 * to the base builder. readParams lets the base read its own parameters first, then calls one
 * reader per filter. Each reader adds a clause only when its parameter is present and non-empty,
 * so a query with none of these parameters gets no extra clause from this class.
 */
package com.galvotor.db.querybuilders;

import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.ZMenuItem;

import java.util.Map;

public class ZMenuItemQueryBuilder extends QueryBuilder {

    public static final String LEVEL_PARAM = "level";
    public static final String BASE_PATH_PARAM = "base_path";
    public static final String AUTH_PARAM = "auth";
    public static final String ACTION_TYPE_PARAM = "action_type";
    public static final String MENU_ID_PARAM = "menu_id";

    public ZMenuItemQueryBuilder(String[] projection, Map<String, Object> params) {
        super("menu_items", ZMenuItem.PROJECTION_MAP, projection, params);
    }

    @Override
    public void readParams() {
        super.readParams();

        readId();
        readLevel();
        readActionType();
        readAuth();
        readBasePath();
        readMenuId();
    }

    public void readId() {
        String idValue = getQueryParameter("id");

        if (!StringUtils.isEmpty(idValue)) {
            mSqlBuilder.where("menu_items._id = ?",
                    idValue);
        }
    }

    public void readLevel() {
        String levelValue = getQueryParameter(LEVEL_PARAM);

        if (!StringUtils.isEmpty(levelValue)) {
            // A comma means a list of levels, which is written into the clause as literal numbers
            // rather than bound as one argument; a single value is bound through the placeholder.
            if (levelValue.contains(",")) {
                mSqlBuilder.where("menu_items.level IN " +
                        toLevelList(levelValue));
            } else {
                mSqlBuilder.where("menu_items.level = ?",
                        levelValue);
            }
        }
    }

    /**
     * Normalizes a level list into a parenthesized list of numbers. For example, " (1, 2,3) " is
     * trimmed, its outer parentheses are stripped, and it becomes "(1,2,3)", while "4,5" becomes
     * "(4,5)". Each part goes through Long.parseLong, so a non-numeric or empty part, as in
     * "1,,2", throws NumberFormatException.
     */
    private static String toLevelList(String levelValue) {
        String list = levelValue.trim();
        // The parentheses are stripped only when both the opening and the closing one are present.
        if (list.startsWith("(") && list.endsWith(")")) {
            list = list.substring(1, list.length() - 1);
        }

        StringBuilder builder = new StringBuilder("(");
        String[] parts = list.split(",");
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(Long.parseLong(parts[i].trim()));
        }
        builder.append(")");
        return builder.toString();
    }

    public void readBasePath() {
        String basePath = getQueryParameter(BASE_PATH_PARAM);

        if (!StringUtils.isEmpty(basePath)) {
            // Matches all items below the given path
            mSqlBuilder.where("menu_items.path LIKE ?",
                    basePath + ".%");
        }
    }

    public void readAuth() {
        String auth = getQueryParameter(AUTH_PARAM);

        if (!StringUtils.isEmpty(auth)) {
            // Only a value that parses as true (case-insensitively) adds the clause, keeping items
            // whose authentication_required is not 1; "false" or any other text adds nothing.
            if (Boolean.parseBoolean(auth)) {
                mSqlBuilder.where("menu_items.authentication_required" +
                        " != 1");
            }
        }
    }

    public void readActionType() {
        String actionType = getQueryParameter(ACTION_TYPE_PARAM);

        if (!StringUtils.isEmpty(actionType)) {
            mSqlBuilder.where("menu_items.action_type = ?",
                    actionType);
        }
    }

    public void readMenuId() {
        String menuId = getQueryParameter(MENU_ID_PARAM);

        if (!StringUtils.isEmpty(menuId)) {
            mSqlBuilder.where("menu_items.menu_id = ?",
                    menuId);
        }
    }


    //region Defaults
    @Override
    public String[] getDefaultProjection() {
        return ZMenuItem.PROJECTION;
    }
    //endregion
}
