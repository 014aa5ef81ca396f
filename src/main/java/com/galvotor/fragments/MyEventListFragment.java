/*
 * Lists the user's own sessions from the event query. A refresh runs the same schedule sync as the
 * schedule list; only the query type handed to the base list differs.
 */
package com.galvotor.fragments;

import com.galvotor.asynctasks.SyncMyScheduleTask;
import com.galvotor.db.querybuilders.EventQueryBuilder;

public class MyEventListFragment extends BaseEventListFragment {

    @Override
    public int getQueryType() {
        return EventQueryBuilder.QUERY_TYPE_MY_SESSIONS;
    }

    @Override
    public void refreshData() {
        runDataSyncTask(new SyncMyScheduleTask(getConfig()));
    }

    @Override
    public String getScreenName() {
        return "/event/mine";
    }
}
