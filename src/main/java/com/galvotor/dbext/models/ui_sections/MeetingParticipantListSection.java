/*
 * Loads a meeting's participants through a custom list loader and groups them into section items,
 * each titled with the capitalized state. loadData restarts the loader, and onCreateLoader builds
 * it from the config and the meeting id in the args. onLoadFinished performs the grouping, and a
 * null or empty result yields no items.
 */
package com.galvotor.dbext.models.ui_sections;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.galvotor.R;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.models.EventParticipant;
import com.galvotor.dbext.models.ui_section_items.MeetingParticipantListSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.loaders.EventParticipantListLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public class MeetingParticipantListSection extends UiSection implements LoaderManager.LoaderCallbacks<List<EventParticipant>> {
    public long getMeetingId() {
        return getArgs().getLong("z_id");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        loaderManager.restartLoader(R.id.section_item_meeting_participant_list, null, this);
    }

    public Loader<List<EventParticipant>> onCreateLoader(int id, Bundle args) {
        return new EventParticipantListLoader(getConfig(), getMeetingId());
    }

    public void onLoadFinished(Loader<List<EventParticipant>> listLoader, List<EventParticipant> eventParticipants) {
        if (eventParticipants == null || eventParticipants.isEmpty()) {
            setItems(Collections.<UiSectionItem>emptyList());
            return;
        }

        // Participants arrive ordered by state; one section item per consecutive state group
        List<UiSectionItem> items = new ArrayList<UiSectionItem>();
        // participantState holds the state of the run being collected and participants holds its
        // members. A new list starts whenever the state changes, so states A, A, B, A give three
        // items: A with two, B with one, A with one.
        String participantState = null;
        List<EventParticipant> participants = new ArrayList<EventParticipant>();
        for (EventParticipant participant : eventParticipants) {
            if (participantState == null) participantState = participant.getState();
            if (!participantState.equals(participant.getState())) {
                items.add(new MeetingParticipantListSectionItem(StringUtils.capitalize(participantState), participants));
                participants = new ArrayList<EventParticipant>();
            }

            participantState = participant.getState();
            participants.add(participant);
        }

        // The last run is still open after the loop; since the list is non-empty here, this group
        // always has at least one participant.
        items.add(new MeetingParticipantListSectionItem(StringUtils.capitalize(participantState), participants));

        setItems(items);
    }

    /**
     * Reset does nothing, so the grouped items stay as they were.
     */
    public void onLoaderReset(Loader<List<EventParticipant>> listLoader) {
    }
}
