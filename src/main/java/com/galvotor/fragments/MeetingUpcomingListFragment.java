/*
 * The meeting list narrowed to upcoming meetings by query type, with its own screen name.
 */
package com.galvotor.fragments;

import com.galvotor.db.querybuilders.EventQueryBuilder;

public class MeetingUpcomingListFragment extends MeetingListFragment {

    @Override
    public int getQueryType() {
        return EventQueryBuilder.QUERY_TYPE_UPCOMING_MEETINGS;
    }

    @Override
    public String getScreenName() {
        return "/meeting/upcoming";
    }
}
