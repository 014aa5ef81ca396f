package com.galvotor.loaders;

import android.support.v4.content.AsyncTaskLoader;

import com.galvotor.config.Config;
import com.galvotor.db.models.Event;
import com.galvotor.db.models.EventParticipant;
import com.galvotor.db.models.Item;
import com.galvotor.util.InterestingConfigChanges;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the participants of a stored event, or resolves a given list of participants against
 * items. The result is always sorted.
 */
public class EventParticipantListLoader extends AsyncTaskLoader<List<EventParticipant>> {
    private static final String TAG = "EventParticipantListLoader";

    final InterestingConfigChanges mLastConfig = new InterestingConfigChanges();
    private Config mConfig;
    private Long mEventId;
    private List<EventParticipant> mParticipants;
    private List<EventParticipant> mInputParticipants;

    public EventParticipantListLoader(Config config) {
        super(config.getContext());
        mConfig = config;
        // Starts as an empty list rather than null, so the first start delivers an empty list at
        // once. Whether a load follows then depends only on the content-changed and config checks.
        mParticipants = new ArrayList<EventParticipant>();
    }

    public EventParticipantListLoader(Config config, Long eventId) {
        this(config);
        mEventId = eventId;
    }

    public EventParticipantListLoader(Config config, List<EventParticipant> inputParticipants) {
        this(config);
        mInputParticipants = inputParticipants;
    }

    @Override
    public List<EventParticipant> loadInBackground() {
        List<EventParticipant> participants = new ArrayList<EventParticipant>();

        // Load the data from the content provider
        if (mEventId != null) {
            participants = Event.findParticipants(mConfig.getDbHelper(), mEventId);
        } else if (mInputParticipants != null && !mInputParticipants.isEmpty()) {
            for (EventParticipant participant : mInputParticipants) {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("z_id", participant.getId());
                params.put("z_type_id", participant.getTypeId());
                Item item = Item.findByParams(mConfig.getDbHelper(), params);
                // Participants with no matching item are dropped, and the input state is carried
                // over to the resolved participant.
                if (item != null) {
                    EventParticipant resolvedParticipant = new EventParticipant();
                    resolvedParticipant.setId(item.getZId());
                    resolvedParticipant.setIconUri(item.getIconUri());
                    resolvedParticipant.setName(item.getDisplayValue());
                    resolvedParticipant.setTypeId(item.getZTypeId());
                    resolvedParticipant.setState(participant.getState());
                    participants.add(resolvedParticipant);
                }
            }
        }

        // Both sources are sorted the same way before delivery.
        EventParticipant.sort(participants);

        return participants;
    }

    @Override
    public void deliverResult(List<EventParticipant> participants) {
        if (isReset()) {
            // An async query came in while the loader is stopped. We
            // don't need the result.
            return;
        }
        mParticipants = participants;

        if (isStarted()) {
            // If the Loader is in a started state, have the superclass deliver the
            // results to the client.
            super.deliverResult(mParticipants);
        }
    }

    @Override
    protected void onStartLoading() {
        if (mParticipants != null) {
            deliverResult(mParticipants);
        }

        boolean configChange = mLastConfig.applyNewConfig(getContext().getResources());

        // Has something interesting in the configuration changed since we
        // last loaded?
        if (takeContentChanged() || mParticipants == null || configChange) {
            // If the data has changed since the last time it was loaded
            // or is not currently available, start a load.
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    @Override
    public void onCanceled(List<EventParticipant> participants) {
        super.onCanceled(participants);
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();
    }
}
