/*
 * Lists the events on the user's schedule. It shares the schedule sync with the my-sessions list
 * and differs from it only in the query type and the screen name.
 */
package com.galvotor.fragments;

import com.galvotor.asynctasks.SyncMyScheduleTask;
import com.galvotor.db.querybuilders.EventQueryBuilder;

public class MyScheduleListFragment extends BaseEventListFragment {

    @Override
    public int getQueryType() {
        return EventQueryBuilder.QUERY_TYPE_SCHEDULE;
    }

    @Override
    public void refreshData() {
        runDataSyncTask(new SyncMyScheduleTask(getConfig()));
    }

    @Override
    public String getScreenName() {
        return "/event/schedule";
    }
}
