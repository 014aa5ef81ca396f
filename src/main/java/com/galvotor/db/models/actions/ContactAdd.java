/*
 * Queues adding a user as a contact. On creation it drops any stored CONTACT_REMOVE action for the
 * same user. On sync it makes sure the user exists locally, calls the server, and adds the user to
 * the session user's list.
 */
package com.galvotor.db.models.actions;

import com.galvotor.api.dto.UserDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbOperation;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Item;
import com.galvotor.db.models.ItemRole;
import com.galvotor.db.models.User;

public class ContactAdd extends Action
{

    public static Action newAction(AppConfig config, long userId)
    {
        Action action = Action.newAction(config, "CONTACT_ADD");
        action.setTargetId(userId);
        action.setTargetTypeId(2);
        return action;
    }

    /**
     * Matching on action type, target id and target type id removes only the opposing remove
     * action for this user, so the two are never queued together.
     */
    @Override
    public void beforeCreate() throws Exception
    {
        DbOperation deleteContactRemove = DbOperation.newDelete("actions");
        deleteContactRemove.setSelection(
                "actions.action_type = ? AND actions.target_id = ? AND actions.target_type_id = ?",
                "CONTACT_REMOVE",
                getTargetId(),
                getTargetTypeId()
        );
        processOperation(getConfig().getDbHelper(), deleteContactRemove);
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
        getService().addContact(getTargetId(), getSource()).run();
        ItemRole itemRole = ItemRole.userRoleUser(getTargetId(), 2000, getConfig().getSession().getUserId());
        Item.addToMyList(getConfig().getDbHelper(), itemRole);
    }

    /**
     * Fetches and stores the user from the server only when no local row exists; an existing row
     * is left as it is.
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
