/*
 * Queues recording a user as a lead. Syncing makes sure the user exists locally, sends the lead
 * with the action's from id, target user and source, and stores the returned lead under the
 * session's exhibitor id. Saving or destroying notifies users listeners.
 */
package com.galvotor.db.models.actions;

import com.galvotor.api.dto.LeadDTO;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Lead;
import com.galvotor.db.models.User;

public class ExhibitorLeadAdd extends Action
{

    public static Action newAction(AppConfig config, long userId)
    {
        Action action = Action.newAction(config, "EXHIBITOR_LEAD_ADD");
        action.setTargetId(userId);
        action.setTargetTypeId(2);
        return action;
    }

    @Override
    public void afterSave() throws Exception
    {
        getConfig().getDbHelper().notifyChange("users");
    }

    @Override
    public void afterDestroy() throws Exception
    {
        getConfig().getDbHelper().notifyChange("users");
    }

    @Override
    public void syncToNetwork() throws Exception
    {
        findOrSyncTarget();
        LeadDTO leadDTO = (LeadDTO) getService().addLead(getFromId(), getTargetId(), getSource()).body();
        Lead.createOrUpdate(getConfig().getDbHelper(), leadDTO, getConfig().getSession().getExhibitorId());
    }

    /**
     * Fetches the user from the server only when no local row exists, storing it against the
     * session user id.
     */
    public void findOrSyncTarget() throws Exception
    {
        User user = User.findById(getConfig().getDbHelper(), getTargetId());

        if (user == null) {
            UserDTO userDTO = (UserDTO) getService().user(getTargetId()).body();
            User.createOrUpdate(getConfig().getDbHelper(), userDTO, getConfig().getSession().getUserId());
        }
    }
}
