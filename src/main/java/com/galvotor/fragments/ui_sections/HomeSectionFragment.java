/*
 * Home section of the conference. It reports itself refreshable, and a refresh runs the core data
 * sync. Whatever the sync result, handleResult restarts the section loader so the sections are
 * read again.
 */
package com.galvotor.fragments.ui_sections;

import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.SyncCoreDataTask;
import com.galvotor.db.models.UiSection;

public class HomeSectionFragment extends ParentSectionFragment {

    @Override
    public String getSectionType() {
        return UiSection.UI_SECTION_HOME;
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void refreshData() {
        runDataSyncTask(new SyncCoreDataTask(getConfig()));
    }

    @Override
    public void handleResult(DataSyncTask.Result result) {
        // The result is not inspected, so a failed sync also reloads the sections from what is
        // stored.
        restartSectionLoader();
    }

    @Override
    public String getScreenName() {
        return "/conference/home";
    }
}
