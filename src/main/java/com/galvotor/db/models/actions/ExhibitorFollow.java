/*
 * Queues following an exhibitor. Creating it deletes stored actions of type EXHIBITOR_REMOVE for
 * the same exhibitor. Syncing makes sure the exhibitor exists locally, calls the follow endpoint
 * with the action's source and adds the exhibitor to the session user's list. Saving or destroying
 * notifies exhibitors listeners.
 */
package com.galvotor.db.models.actions;

import com.galvotor.api.dto.ExhibitorDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbOperation;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.db.models.Item;
import com.galvotor.db.models.ItemRole;

public class ExhibitorFollow extends Action
{
    public static Action newAction(AppConfig config, long exhibitorId)
    {
        Action action = Action.newAction(config, "EXHIBITOR_FOLLOW");
        action.setTargetId(exhibitorId);
        action.setTargetTypeId(3);
        return action;
    }

    @Override
    public void beforeCreate() throws Exception
    {
        // Deletes match all three of action type, target id and target type id, so actions aimed
        // at other exhibitors are untouched.
        DbOperation deleteContactRemove = DbOperation.newDelete("actions");
        deleteContactRemove.setSelection(
                "actions.action_type = ? AND actions.target_id = ? AND actions.target_type_id = ?",
                "EXHIBITOR_REMOVE",
                getTargetId(),
                getTargetTypeId()
        );
        processOperation(getConfig().getDbHelper(), deleteContactRemove);
    }

    @Override
    public void afterSave() throws Exception
    {
        getConfig().getDbHelper().notifyChange("exhibitors");
    }

    @Override
    public void afterDestroy() throws Exception
    {
        getConfig().getDbHelper().notifyChange("exhibitors");
    }

    @Override
    public void syncToNetwork() throws Exception
    {
        findOrSyncTarget();
        getService().followExhibitor(getTargetId(), getSource()).run();
        ItemRole itemRole = ItemRole.exhibitorRoleUser(getTargetId(), 3000, getConfig().getSession().getUserId());
        Item.addToMyList(getConfig().getDbHelper(), itemRole);
    }

    /**
     * Only a missing local exhibitor triggers a server fetch, after which it is stored through
     * Exhibitor.createOrUpdate.
     */
    public void findOrSyncTarget() throws Exception
    {
        Exhibitor exhibitor = Exhibitor.findById(getConfig().getDbHelper(), getTargetId());

        if (null == exhibitor)
        {
            ExhibitorDTO exhibitorDTO = (ExhibitorDTO) getService().exhibitor(getTargetId()).body();
            Exhibitor.createOrUpdate(getConfig().getDbHelper(), exhibitorDTO);
        }
    }
}
