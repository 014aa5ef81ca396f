/*
 * Records a scan and, on sync, turns it into either an exhibitor lead or a personal contact.
 * newAction makes a SCAN_CREATE action whose target is the scan id, with target type 12.
 * syncToNetwork first resolves the scanned user through findOrSyncUser, which looks the user up
 * locally and falls back to the service. It then rewrites this action's type and target to point
 * at that user and saves before calling the service. The update, save and destroy hooks act only
 * once the type has become CONTACT_ADD or EXHIBITOR_LEAD_ADD.
 */
package com.galvotor.db.models.actions;

import com.galvotor.api.dto.LeadDTO;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbOperation;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.Item;
import com.galvotor.db.models.ItemRole;
import com.galvotor.db.models.Lead;
import com.galvotor.db.models.User;

public class ScanCreate extends Action {

	/* Public Methods ********************************************************************************************************/

	public static Action newAction(AppConfig appConfig, long scanId) {

		Action a = Action.newAction(appConfig, "SCAN_CREATE");

		a.setTargetId(scanId);
		a.setTargetTypeId(12);

		return a;
	}

	@Override
	public void beforeUpdate() throws Exception {

		if (getActionType().equals("CONTACT_ADD")) {

			DbOperation op = DbOperation.newDelete("actions");

			op.setSelection("actions.action_type = ? AND "
					+ "actions.target_id = ? AND "
					+ "actions.target_type_id = ?",
					"CONTACT_REMOVE", getTargetId(), getTargetTypeId());

			processOperation(getConfig().getDbHelper(), op);
		}
	}

	@Override
	public void afterSave() throws Exception {
		if (getActionType().equals("CONTACT_ADD") || getActionType().equals("EXHIBITOR_LEAD_ADD")){
            getConfig().getDbHelper().notifyChange("users");
        }
	}

	@Override
	public void afterDestroy() throws Exception {
		if (getActionType().equals("CONTACT_ADD") || getActionType().equals("EXHIBITOR_LEAD_ADD")) {
            getConfig().getDbHelper().notifyChange("users");
        }
	}

	@Override
	public void syncToNetwork() throws Exception {

		User target = findOrSyncUser();

		// A non-null exhibitor id in the session picks the lead path. Otherwise the scan becomes a
		// contact.
		if (getConfig().getSession().getExhibitorId() != null) {

			setActionType("EXHIBITOR_LEAD_ADD");
			setTargetId(target.getId());
			setTargetTypeId(2);

			// Saved before the service call, so the local row already carries the new type and the
			// resolved user id even if addLead throws.
			save();

			LeadDTO ret = getService().addLead(getFromId(), getTargetId(), getSource()).body();
			Lead.createOrUpdate(getConfig().getDbHelper(), ret, getConfig().getSession().getExhibitorId());
		}

		else {

			setActionType("CONTACT_ADD");
			setTargetId(target.getId());
			setTargetTypeId(2);

			// Deletes any CONTACT_REMOVE action for the same user before saving, matching what
			// beforeUpdate does for CONTACT_ADD, so an add and a remove for one user are not both
			// kept.
			DbOperation op = DbOperation.newDelete("actions");

			op.setSelection("actions.action_type = ? AND "
					+ "actions.target_id = ? AND "
					+ "actions.target_type_id = ?",
					"CONTACT_REMOVE", getTargetId(), getTargetTypeId());

			processOperation(getConfig().getDbHelper(), op);

			save();

			getService().addContact(getTargetId(), getSource()).run();

			ItemRole role = ItemRole.userRoleUser(getTargetId(), 2000, getConfig().getSession().getUserId());
			Item.addToMyList(getConfig().getDbHelper(), role);
		}
	}

	public User findOrSyncUser() throws Exception {
		UserDTO userDTO;
		User user;
		// The client id is the display value of the scan's target item.
		String clientId = getTargetItem().getDisplayValue();

		user = User.findByClientId(getConfig().getDbHelper(), clientId);

		// When no local user has this client id, the service is asked for it and the result is
		// stored. The user is then reread by the id in the returned record.
		if (user == null) {

			userDTO = getService().user(clientId, null).body();

			User.createOrUpdate(getConfig().getDbHelper(), userDTO, getConfig().getSession().getUserId());
			user = User.findById(getConfig().getDbHelper(), userDTO.id);
		}
		return user;
	}
}
