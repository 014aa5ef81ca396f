/*
 * For a signed-in user, syncs that user's exhibitors, then queries the local database for the
 * first exhibitor marked ems_activated under the first sort option and stores it in the session as
 * the current exhibitor. Anonymous users skip both steps.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncMyExhibitorsJob;
import com.galvotor.db.models.Exhibitor;

import java.util.HashMap;
import java.util.Map;

public class SyncMyExhibitorsStep extends Step {

    private Config config;

    public SyncMyExhibitorsStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        if (!config.isAnonymousUser()) {
            // The job runs first so the query below sees the freshly synced rows.
            new SyncMyExhibitorsJob(config.getAppConfig()).execute();

            // select the first activated exhibitor as the current one
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("full_query", true);
            params.put("ems_activated", true);
            params.put("order", Exhibitor.SORT_OPTIONS.get(0));

            Exhibitor targetExhibitor = Exhibitor.findByParams(config.getDbHelper(), params);

            // With no activated exhibitor found, the session's current exhibitor is left
            // unchanged.
            if (targetExhibitor != null) {
                config.getSessionManager().setExhibitor(targetExhibitor.dto());
            }
        }
    }
}
