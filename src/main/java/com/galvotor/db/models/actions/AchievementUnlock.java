/*
 * Queues an achievement unlock aimed at the given achievement id and sends it to the server with
 * the source QRCODE when synced.
 */
package com.galvotor.db.models.actions;

import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Action;

public class AchievementUnlock extends Action
{

    public static Action newAction(AppConfig config, long achievementId)
    {
        Action action = Action.newAction(config, "ACHIEVEMENT_UNLOCK");
        action.setTargetId(achievementId);
        action.setTargetTypeId(13);

        return action;
    }

    @Override
    public void syncToNetwork() throws Exception {
        getService().unlockAchievement(getTargetId(),
                "QRCODE").body();
    }
}
