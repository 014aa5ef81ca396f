/*
 * Queues an EXHIBITOR_REMOVE action for an exhibitor id. On sync it unfollows that exhibitor
 * through the service and then drops the matching role from the local list. The save and destroy
 * hooks both signal a change on "exhibitors" so observers can refresh.
 */
package com.galvotor.db.models.actions;

import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Item;
import com.galvotor.db.models.ItemRole;

public class ExhibitorRemove extends Action {

    public static Action newAction(AppConfig config, long exhibitorId) {
        Action action = Action.newAction(config, "EXHIBITOR_REMOVE");
        action.setTargetId(exhibitorId);
        action.setTargetTypeId(3);

        return action;
    }

    @Override
    public void afterSave() throws Exception {
        AppConfig config = getConfig();
        config.getDbHelper().notifyChange("exhibitors");
    }

    @Override
    public void afterDestroy() throws Exception {
        AppConfig config = getConfig();
        config.getDbHelper().notifyChange("exhibitors");
    }

    @Override
    public void syncToNetwork() throws Exception {
        // The service call runs first, so if it throws, the local list entry stays in place.
        getService().unfollowExhibitor(getTargetId()).run();

        ItemRole itemRole = ItemRole.exhibitorRoleUser(getTargetId(), 3000, getFromId());
        Item.removeFromMyList(getConfig().getDbHelper(), itemRole);
    }

}
