/*
 * Creates check-in actions for a location. When synced, it posts a check-in form built from the
 * action's target and time and stores the returned check-in locally. Saving or destroying one with
 * target type 4 notifies listeners of the events table.
 */
package com.galvotor.db.models.actions;

import com.galvotor.api.dto.CheckInDTO;
import com.galvotor.api.forms.CheckInForm;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbConstants;
import com.galvotor.db.models.Action;
import com.galvotor.db.models.CheckIn;

public class CheckInUpdate extends Action
{
    public static Action newAction(AppConfig config,
                                   long locationId,
                                   int locationsType)
    {
        Action action = Action.newAction(config, "CHECK_IN_UPDATE");
        action.setTargetId(locationId);
        action.setTargetTypeId(locationsType);

        return action;
    }

    @Override
    public void afterSave() throws Exception
    {
        if (getTargetTypeId() == 4)
        {
            getConfig().getDbHelper().notifyChange("events");
        }
    }

    @Override
    public void afterDestroy() throws Exception
    {
        if (getTargetTypeId() == 4)
        {
            getConfig().getDbHelper().notifyChange("events");
        }
    }

    @Override
    public void syncToNetwork() throws Exception
    {
        CheckInForm checkInForm = new CheckInForm();
        checkInForm.setLocationId(getTargetId());
        // The numeric target type is converted through DbConstants.getTypeClass before sending,
        // and the action time becomes the created-on value.
        checkInForm.setLocationType(DbConstants.getTypeClass(getTargetTypeId()));
        checkInForm.setCreatedOn(getActionTime());
        CheckInDTO checkInDTO = (CheckInDTO) getService().createCheckIn(checkInForm.getBody()).body();
        CheckIn.createOrUpdate(getConfig().getDbHelper(), checkInDTO);
    }
}
