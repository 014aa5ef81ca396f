/*
 * Lists the user's unavailable meeting time slots from the meeting_time_slots table. A
 * progress-dialog retained fragment is created before the parent's setup and passed to the
 * adapter, along with the conference timezone when one is known. When a result arrives,
 * handleResult shows any failure text and restarts the loader, so the list is queried again.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.adapters.MeetingTimeSlotListAdapter;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.SyncUnavailableTimeSlotsTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.querybuilders.MeetingTimeSlotQueryBuilder;
import com.galvotor.options.MeetingTimeSlotOptions;
import com.galvotor.options.Options;
import com.galvotor.util.UriUtils;

/**
 * The conference's meeting time slots by day; checking a slot marks the user unavailable then.
 */
public class MeetingTimeSlotListFragment extends BaseListFragment {

    private SyncTaskRetainedFragment mSlotTaskFragment;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Assigned before the parent's onActivityCreated, so the field is already set for anything
        // that call triggers; setupAdapter passes it to the adapter.
        mSlotTaskFragment = ProgressDialogRetainedFragment.getInstance(this, R.string.actions_saving, false);

        super.onActivityCreated(savedInstanceState);

        // load the slots right away
        onRefresh();
    }

    @Override
    public Uri getBaseUri() {
        return UriUtils.appendParameter(ConferenceProvider.tableUri("meeting_time_slots"), "query_type",
                MeetingTimeSlotQueryBuilder.QUERY_TYPE_UNAVAILABLE_TIME_SLOTS);
    }

    @Override
    public Options initOptions() {
        return new MeetingTimeSlotOptions(getConfig());
    }

    @Override
    public void setupAdapter() {
        ConferenceDto conference = getConfig().getConference();
        // When there is no conference, the adapter gets a null timezone instead of the code
        // failing.
        String timezone = conference != null ? conference.getTimezone() : null;
        setAdapter(new MeetingTimeSlotListAdapter(getActivity(), null, 0, mSlotTaskFragment, timezone));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = buildUri();

        setPrevUri(uri.toString());

        return new CursorLoader(getActivity(), uri,
                MeetingTimeSlotQueryBuilder.UNAVAILABLE_TIME_SLOT_LIST_PROJECTION, null, null, null);
    }

    @Override
    public void refreshData() {
        runDataSyncTask(new SyncUnavailableTimeSlotsTask(getConfig()));
    }

    @Override
    public void handleResult(DataSyncTask.Result result) {
        // A toast appears only for a failed result that carries a String message; success and
        // other payloads show nothing.
        if (result != null && !result.isSuccess() && result.getResult() instanceof String) {
            Toast.makeText(getActivity(), (String) result.getResult(), Toast.LENGTH_LONG).show();
        }

        // The loader restarts after every result, success or failure, but only while the fragment
        // is attached.
        if (isAdded()) {
            restartLoader();
        }
    }

    @Override
    public String getScreenName() {
        return "/unavailable";
    }
}
