/*
 * Builds and runs batches of database operations for items: the my-list helpers pair a my_items
 * row with an item_roles row and clear, add or remove both together, and getDeleteOperations lists
 * every row tied to one item id and type. Operations are collected into lists first. Only the void
 * helpers hand them to DbHelper.batchProcess, naming the table that getTableName derives. The
 * custom-data helpers parse a JSON string and walk it by a dot-separated key path. They return a
 * primitive, a string list, an object's entries or its keys.
 */
package com.galvotor.db.models;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.ItemDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbConstants;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.models.gen.BaseItem;
import com.galvotor.db.readers.ItemRoleReader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Item extends BaseItem {

    /**
     * Returns two deletes and runs nothing. The first removes item_roles rows whose target is
     * userId with target type 2 and the given role. The second removes my_items rows matched by
     * z_type_id.
     */
    public static List<DbOperation> clearMyListOperations(long userId, int typeId, int roleId) {
         List<DbOperation> operations = new ArrayList<DbOperation>();

        DbOperation itemRolesDelete = DbOperation.newDelete("item_roles");
        itemRolesDelete.setSelection("target_id = ? AND target_type_id = ? AND role_id = ?", userId, 2, roleId);
        operations.add(itemRolesDelete);

        DbOperation myItemsDelete = DbOperation.newDelete("my_items");
        // type 4 only clears entries with a non-negative z_id
        if (typeId == 4) {
            myItemsDelete.setSelection("z_type_id = ? AND z_id >= 0", typeId);
        } else {
            myItemsDelete.setSelection("z_type_id = ?", typeId);
        }
        operations.add(myItemsDelete);

        return operations;
    }

    /**
     * The clear operations are placed before the insert pairs in one list and run as one batch, so
     * the deletes are queued ahead of the rows that replace them. An empty dtoList leaves just the
     * two deletes. Exceptions from batchProcess propagate.
     */
    public static void updateMyList(DbHelper dbHelper, long userId, int typeId, int roleId, List<ItemDTO> dtoList) throws Exception {
        List<DbOperation> operations = new ArrayList<DbOperation>();

        operations.addAll(clearMyListOperations(userId, typeId, roleId));
        for (ItemDTO dto : dtoList) {
            operations.addAll(addToMyListOperations(dbHelper, ItemRole.itemRoleUser(dto.id, typeId, roleId, userId)));
        }

        dbHelper.batchProcess(operations, getTableName(typeId));
    }

    /**
     * Produces exactly two operations: an insert into my_items keyed by the role's source id and
     * type, and whatever ItemRoleReader.parse builds for the role itself. Nothing runs here, so
     * callers can merge the result into larger batches.
     */
    public static List<DbOperation> addToMyListOperations(DbHelper dbHelper, ItemRole itemRole) {
        List<DbOperation> operations = new ArrayList<DbOperation>();

        DbOperation insertOp = DbOperation.newInsert("my_items");
        ColumnValues colVals = dbHelper.newColumnValues();
        colVals.put("z_id", Long.valueOf(itemRole.getSourceId()));
        colVals.put("z_type_id", Integer.valueOf(itemRole.getSourceTypeId()));

        insertOp.setColumnValues(colVals);
        operations.add(insertOp);
        operations.add(new ItemRoleReader(dbHelper).parse(itemRole));

        return operations;
    }

    /**
     * Any exception is printed and swallowed, so callers get no signal that the rows were not
     * written.
     */
    public static void addToMyList(DbHelper dbHelper, ItemRole itemRole){
        try {
            dbHelper.batchProcess(addToMyListOperations(dbHelper, itemRole),
                    getTableName(itemRole.getSourceTypeId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends "s" to the class name from DbConstants; for example, a class name of "event" would
     * give "events".
     */
    public static String getTableName(int itemTypeId){
        return DbConstants.getTypeClass(itemTypeId) + "s";
    }

    /**
     * Deletes the my_items row of the role's source and only the item_roles row that matches all
     * five role fields, so other roles on the same source remain. Failures are printed, not
     * thrown.
     */
    public static void removeFromMyList(DbHelper dbHelper, ItemRole itemRole){
        try {
            List<DbOperation> operations = new ArrayList<DbOperation>();

            DbOperation myItemsDelete = DbOperation.newDelete("my_items");
            myItemsDelete.setSelection("z_id = ? AND z_type_id = ?", Long.valueOf(itemRole.getSourceId()),
                    Integer.valueOf(itemRole.getSourceTypeId()));
            operations.add(myItemsDelete);

            DbOperation itemRolesDelete = DbOperation.newDelete("item_roles");
            itemRolesDelete.setSelection(
                    "source_id = ? AND source_type_id = ? AND role_id = ?" +
                            " AND target_id = ? AND target_type_id = ?",
                    Long.valueOf(itemRole.getSourceId()), Integer.valueOf(itemRole.getSourceTypeId()),
                    Long.valueOf(itemRole.getRoleId()),
                    Long.valueOf(itemRole.getTargetId()), Integer.valueOf(itemRole.getTargetTypeId()));
            operations.add(itemRolesDelete);

            dbHelper.batchProcess(operations, getTableName(itemRole.getSourceTypeId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns nine deletes for one item: one per listed table, matched on z_id and z_type_id, then
     * item_roles rows where the item is the source and rows where it is the target.
     */
    public static List<DbOperation> getDeleteOperations(Long zId, int zTypeId) {
        List<DbOperation> operations = new ArrayList<DbOperation>();
        DbOperation delete;

        String[] tableNames = new String[]{
                "items", "item_tags", "my_items",
                "addresses", "phones", "web_links",
                "survey_targets"
        };

        for (String tableName : tableNames) {
            delete = DbOperation.newDelete(tableName);
            delete.setSelection("z_id = ? AND z_type_id = ?", zId, zTypeId);
            operations.add(delete);
        }

        delete = DbOperation.newDelete("item_roles");
        delete.setSelection("source_id = ? AND source_type_id = ?", zId, zTypeId);
        operations.add(delete);

        delete = DbOperation.newDelete("item_roles");
        delete.setSelection("target_id = ? AND target_type_id = ?", zId, zTypeId);
        operations.add(delete);

        return operations;
    }

    /**
     * Walks the parsed JSON by the dot-separated fieldKey and returns the leaf as a string only if
     * it is a primitive. For {"a":{"b":5}} and "a.b" it steps into "a", then "b", and returns "5".
     * Null is returned if a step meets null, a primitive or an array, or if the key is absent.
     * Malformed JSON makes Gson's parser throw.
     */
    public static String getValueForCustomData(String fieldKey, String jsonString) {
        JsonParser parser = new JsonParser();
        JsonElement jsonElement = parser.parse(jsonString);

        for (String field : fieldKey.split("\\.")) {
            if (jsonElement == null || jsonElement.isJsonNull() || jsonElement.isJsonPrimitive() || jsonElement.isJsonArray()) {
                return null;
            }
            // Keep descending through the graph
            jsonElement = jsonElement.getAsJsonObject().get(field);
        }
        if (jsonElement != null && jsonElement.isJsonPrimitive()) {
            return jsonElement.getAsString();
        } else {
            return null;
        }
    }

    /**
     * Uses the same path walk, but the leaf must be a JSON array, which Galvotor.GSON converts to
     * a string list; any other leaf gives null.
     */
    public static ArrayList<String> getValuesForCustomData(String fieldKey, String jsonString) {
        JsonParser parser = new JsonParser();
        JsonElement jsonElement = parser.parse(jsonString);

        for (String field : fieldKey.split("\\.")) {
            if (jsonElement == null || jsonElement.isJsonNull() || jsonElement.isJsonPrimitive() || jsonElement.isJsonArray()) {
                return null;
            }
            // Keep descending through the graph
            jsonElement = jsonElement.getAsJsonObject().get(field);
        }
        if (jsonElement != null && jsonElement.isJsonArray()) {
            Type type = new TypeToken<List<String>>(){}.getType();
            return Galvotor.GSON.fromJson(jsonElement, type);
        } else {
            return null;
        }
    }

    /**
     * The limit is checked after each add, so a resultLimit of 0 still returns one key when the
     * object is non-empty. A missing path or a non-object leaf gives an empty list, not null.
     */
    public static List<String> getKeysForCustomData(String fieldKey, String jsonString, int resultLimit) {
        List<String> keys = new ArrayList<String>();
        Set<Map.Entry<String, JsonElement>> map = getMapForCustomData(fieldKey, jsonString);
        if(map != null){
            for(Map.Entry<String, JsonElement> entry : map){
                keys.add(entry.getKey());
                if(keys.size() >= resultLimit){
                    break;
                }
            }
        }
        return keys;
    }

    /**
     * Uses the same path walk and returns the entry set of the object at the path, or null when
     * the leaf is absent or is not an object.
     */
    public static Set<Map.Entry<String, JsonElement>> getMapForCustomData(String fieldKey, String jsonString) {
        JsonParser parser = new JsonParser();
        JsonElement jsonElement = parser.parse(jsonString);

        for (String field : fieldKey.split("\\.")) {
            if (jsonElement == null || jsonElement.isJsonNull() || jsonElement.isJsonPrimitive() || jsonElement.isJsonArray()) {
                return null;
            }
            // Keep descending through the graph
            jsonElement = jsonElement.getAsJsonObject().get(field);
        }
        if (jsonElement != null && jsonElement.isJsonObject()) {
            return jsonElement.getAsJsonObject().entrySet();
        } else {
            return null;
        }
    }

    /**
     * ORDER BY fragments; UPPER makes the sort_value ordering ignore letter case.
     */
    public static final List<String> SORT_OPTIONS;
    static {
        SORT_OPTIONS = new ArrayList<String>();
        SORT_OPTIONS.add("z_type_id ASC, UPPER(items.sort_value) ASC");
        SORT_OPTIONS.add("UPPER(items.sort_value) ASC");
        SORT_OPTIONS.add("items.updated_on DESC, UPPER(items.sort_value) ASC");
    }
}
