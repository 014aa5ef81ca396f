/*
 * Adds a poster to the user's list. Creation drops any queued POSTER_REMOVE for the same poster,
 * and the save and destroy hooks signal "posters". Sync makes sure the poster exists locally, adds
 * it through the service, and then records the user's role in the local list.
 */
package com.galvotor.db.models.actions;

import com.galvotor.api.dto.PosterDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbOperation;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Item;
import com.galvotor.db.models.ItemRole;
import com.galvotor.db.models.Poster;

public class PosterAdd extends Action {

    public static Action newAction(AppConfig config, long posterId) {
        Action action = Action.newAction(config, "POSTER_ADD");
        action.setTargetId(posterId);
        action.setTargetTypeId(7);

        return action;
    }

    @Override
    public void beforeCreate() throws Exception {
        DbOperation deleteOperation = DbOperation.newDelete("actions");
        deleteOperation.setSelection("actions.action_type = ? AND actions.target_id = ? AND actions.target_type_id = ?",
                new Object[]{"POSTER_REMOVE", getTargetId(), getTargetTypeId()});

        processOperation(getConfig().getDbHelper(), deleteOperation);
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
        // Fetching first ensures the local poster row exists before its role is added below.
        findOrSyncTarget();

        getService().addPoster(getTargetId(), getSource()).run();

        // The role uses the session user id, whereas removal keys it on the action's source id.
        ItemRole itemRole = ItemRole.posterRoleUser(getTargetId(), 8001, getConfig().getSession().getUserId());
        Item.addToMyList(getConfig().getDbHelper(), itemRole);
    }

    /**
     * Looks the poster up locally and downloads and stores it by id only when it is absent; an
     * existing row is not refreshed.
     */
    public void findOrSyncTarget() throws Exception {
        Poster poster = Poster.findById(getConfig().getDbHelper(), getTargetId());

        if (poster == null) {
            PosterDTO posterDTO = (PosterDTO) getService().poster(getTargetId()).body();
            Poster.createOrUpdate(getConfig().getDbHelper(), posterDTO);
        }
    }

}
