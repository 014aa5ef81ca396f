/*
 * Queues an abuse report for a post; it has no local effect, and on sync it only calls the
 * service's report endpoint with the post id.
 */
package com.galvotor.db.models.actions;

import com.galvotor.db.AppConfig;
import com.galvotor.db.models.Action;

public class PostReportAbuse extends Action {

    public static Action newAction(AppConfig config, long postId) {
        Action action = Action.newAction(config, "POST_REPORT_ABUSE");
        action.setTargetId(postId);
        action.setTargetTypeId(10);

        return action;
    }

    @Override
    public void syncToNetwork() throws Exception {
        getService().reportAbusePost(getTargetId()).run();
    }

}
