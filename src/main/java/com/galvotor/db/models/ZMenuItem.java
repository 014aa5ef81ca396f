/*
 * Queries the menu_items table by building parameter maps of menu id, level, base path, auth flag
 * and action type, ordered by path ascending. Children of an item are found by asking for the next
 * level under its path in the same menu, so each call moves one level down the tree. Static
 * helpers rebuild the table from server DTOs through MenuItemReader, start a menu sync job when
 * the incoming time compares ahead of the stored one, and choose the session's menu id.
 */
package com.galvotor.db.models;

import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.MenuItemDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.jobs.SyncMenuItemsJob;
import com.galvotor.db.models.gen.BaseZMenuItem;
import com.galvotor.db.readers.MenuItemReader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZMenuItem extends BaseZMenuItem
{
    /**
     * Level and auth are passed as strings, so level 2 becomes "2" and an anonymous user becomes
     * "true"; the given path is sent as base_path.
     */
    public static List<ZMenuItem> getMenuItems(DbHelper dbHelper, long menuId, String path, int level, boolean anonymousUser)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("level", String.valueOf(level));
        params.put("base_path", path);
        params.put("auth", String.valueOf(anonymousUser));
        params.put("order", "menu_items.path ASC");
        params.put("menu_id", menuId);
        return findAllByParams(dbHelper, null, params);
    }

    public static ZMenuItem findByActionType(DbHelper dbHelper, long menuId, String actionType)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action_type", actionType);
        params.put("order", "menu_items.path ASC");
        params.put("menu_id", menuId);
        return findByParams(dbHelper, null, params);
    }

    public static List<ZMenuItem> getMenuItemsForTabs(DbHelper dbHelper, long menuId)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("level", "1");
        params.put("order", "menu_items.path ASC");
        params.put("menu_id", menuId);
        return findAllByParams(dbHelper, null, params);
    }

    public static List<ZMenuItem> getMenuItemsForDrawer(DbHelper dbHelper)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("level", "1");
        params.put("order", "menu_items.path ASC");
        // Unlike the other queries, the menu id here is fixed rather than passed in.
        params.put("menu_id", 12);
        return findAllByParams(dbHelper, null, params);
    }

    public static void recreate(DbHelper dbHelper, List<MenuItemDTO> menuItemDTOs) throws Exception
    {
        MenuItemReader menuItemReader = new MenuItemReader(dbHelper);
        List<DbOperation> operations = menuItemReader.parse(menuItemDTOs);
        batchProcess(dbHelper, operations);
    }

    public static void sync(AppConfig config, String lastUpdatedRecordTime) throws Exception
    {
        String lastSyncRecordTime = ZSyncResult.getLastUpdatedRecordTime(config, SyncMenuItemsJob.class);
        if (DateUtils.compare(lastUpdatedRecordTime, lastSyncRecordTime) == 1) {
            SyncMenuItemsJob job = new SyncMenuItemsJob(config);
            job.execute();
        }
    }

    /**
     * The checks run in order, so a parent conference gets 16 even when the session has an
     * exhibitor id. Otherwise an exhibitor session gets 10 and everything else gets 13.
     */
    public static long figureMenuId(AppConfig config, ConferenceDto conferenceDto)
    {
        long menuId;
        if (conferenceDto.isParent()) {
            menuId = 16;
        } else if (config.getSession().getExhibitorId() != null) {
            menuId = 10;
        } else {
            menuId = 13;
        }
        return menuId;
    }

    public boolean showChildren()
    {
        return !getActionType().equals("ACCOUNT_SETTINGS");
    }

    public List<ZMenuItem> children(AppConfig config)
    {
        return children(config, true);
    }

    /**
     * When checkShowChildren is true the query runs regardless of showChildren. When it is false
     * the query runs only if showChildren holds, and otherwise null is returned rather than an
     * empty list.
     */
    public List<ZMenuItem> children(AppConfig config, boolean checkShowChildren)
    {
        if (checkShowChildren || showChildren())
        {
            return getMenuItems(config.getDbHelper(), getMenuId(), getPath(), getLevel() + 1, config.getSession().isAnonymousUser());
        }

        return null;
    }
}
