/*
 * Removes a poster from the user's list. Sync calls the service and then deletes the role keyed by
 * the action's source id from the local list, while the save and destroy hooks signal "posters".
 */
package com.galvotor.db.models.actions;

import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Item;
import com.galvotor.db.models.ItemRole;

public class PosterRemove extends Action {

    public static Action newAction(AppConfig config, long posterId) {
        Action action = Action.newAction(config, "POSTER_REMOVE");
        action.setTargetId(posterId);
        action.setTargetTypeId(7);

        return action;
    }

    @Override
    public void afterSave() throws Exception {
        AppConfig config = getConfig();
        config.getDbHelper().notifyChange("posters");
    }

    @Override
    public void afterDestroy() throws Exception {
        AppConfig config = getConfig();
        config.getDbHelper().notifyChange("posters");
    }

    @Override
    public void syncToNetwork() throws Exception {
        // If the service call throws, the local role stays and the list still shows the poster.
        getService().removePoster(getTargetId()).run();

        ItemRole itemRole = ItemRole.posterRoleUser(getTargetId(), 8001, getFromId());
        Item.removeFromMyList(getConfig().getDbHelper(), itemRole);
    }

}
