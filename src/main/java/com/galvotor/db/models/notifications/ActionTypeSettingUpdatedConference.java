/*
 * Processes this notification through Action.syncDisabledActionTypes, passing the config and the
 * notification's own action time.
 */
package com.galvotor.db.models.notifications;

import com.galvotor.db.models.Action;
import com.galvotor.db.models.Notification;

public class ActionTypeSettingUpdatedConference extends Notification {

    @Override
    public void process() throws Exception {
        Action.syncDisabledActionTypes(getConfig(), this.getActionTime());
    }

}
