/*
 * Queues removing a user from contacts. Syncing calls the server and then removes the user from
 * the list, and saving or destroying notifies users listeners.
 */
package com.galvotor.db.models.actions;

import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Item;
import com.galvotor.db.models.ItemRole;

public class ContactRemove extends Action
{
    public static Action newAction(AppConfig config, long userId)
    {
        Action action = Action.newAction(config, "CONTACT_REMOVE");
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
        getService().removeContact(getTargetId()).run();
        // The list entry is keyed by the action's from id rather than read from the session.
        ItemRole itemRole = ItemRole.userRoleUser(getTargetId(), 2000, getFromId());
        Item.removeFromMyList(getConfig().getDbHelper(), itemRole);
    }
}
