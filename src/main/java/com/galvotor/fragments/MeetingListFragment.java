/*
 * An event list narrowed to meetings by the meetings query type, with one extra menu entry for
 * setting unavailable time slots. A row opens the meeting by its row id, and a refresh syncs
 * meetings.
 */
package com.galvotor.fragments;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.asynctasks.SyncMeetingsTask;
import com.galvotor.db.querybuilders.EventQueryBuilder;

public class MeetingListFragment extends BaseEventListFragment {

    @Override
    public int getQueryType() {
        return EventQueryBuilder.QUERY_TYPE_MEETINGS;
    }

    public boolean ignoreCurrentDayCheck() {
        return true;
    }

    @Override
    public void setupMenuItems(Menu menu) {
        // The inherited items come first, followed by the unavailable-slot entry.
        super.setupMenuItems(menu);

        menu.add(Menu.NONE, R.id.menu_unavailable_set, Menu.NONE, getConfig().t(R.string.unavailable_set));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item falls through to the parent's handler.
        if (item.getItemId() == R.id.menu_unavailable_set) {
            getRouter().showMeetingTimeSlotList();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        getRouter().showMeeting(id);
    }

    @Override
    public void refreshData() {
        runDataSyncTask(new SyncMeetingsTask(getConfig()));
    }

    @Override
    public String getScreenName() {
        return "/meeting";
    }
}
