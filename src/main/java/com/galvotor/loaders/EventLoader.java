/*
 * Builds the Event shown by a meeting editor, on a loader background thread. The event is either a
 * new draft, with the current exhibitor or user as organizer and one pending invitee taken from
 * the intent extras, or an existing event read for editing. loadInBackground then syncs
 * constraints, removes the time slots the API reports as taken, chooses a current slot, and asks
 * the API which locations fit that slot. getAvailableSlots must run before getLocationNames,
 * because the second reads the current slot the first sets. Any failure yields a null event, and
 * the lifecycle overrides cache the result and deliver it again on restart.
 */
package com.galvotor.loaders;

import android.content.Intent;
import android.support.v4.content.AsyncTaskLoader;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.AccountDTO;
import com.galvotor.api.dto.AvailableFeatureDTO;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.ExhibitorDTO;
import com.galvotor.api.dto.MeetingParticipantDTO;
import com.galvotor.api.dto.MeetingTimeSlotDTO;
import com.galvotor.api.forms.FeatureAvailabilityForm;
import com.galvotor.api.forms.ScheduleAvailabilityForm;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.config.Config;
import com.galvotor.db.models.Event;
import com.galvotor.db.models.EventParticipant;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.db.models.MeetingTimeSlot;
import com.galvotor.db.models.User;
import com.galvotor.db1.repository.ConstraintRepository;
import com.galvotor.db1.vo.MeetingLocationConstraint;
import com.galvotor.util.InterestingConfigChanges;
import com.galvotor.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Caches the built event in mEvent so that a restarted loader can hand back the same object
 * without loading again.
 */
public class EventLoader extends AsyncTaskLoader<Event> {
    private static final String TAG = "EventLoader";

    /**
     * Records the last configuration seen, so that an interesting configuration change forces a
     * reload in onStartLoading.
     */
    final InterestingConfigChanges mLastConfig = new InterestingConfigChanges();
    private Config mConfig;
    /**
     * Null means a new draft. It is set only when the intent carries a nonzero event_id.
     */
    private Long mEventId;
    private Event mEvent;
    /**
     * Set to true after each loadInBackground run, even a failed one. Together with mEvent it
     * decides whether onStartLoading may deliver the cached result again.
     */
    private boolean mDataLoaded;
    /**
     * The invitee fields are read only for a new draft and are unused when editing an existing
     * event.
     */
    private Long mInviteeId;
    private int mInviteeTypeId;
    private String mInviteeName;
    private String mInviteeExtraData;

    private ConstraintRepository constraintRepository;

    /**
     * An absent or zero event_id extra means a new meeting, so the invitee extras are read
     * instead, and invitee_type_id defaults to 2. A non-null eventMaybe skips the database work,
     * but its slots and locations are still recomputed on each load.
     */
    public EventLoader(Config config, Intent arguments, Event eventMaybe) {
        super(config.getContext());
        mConfig = config;
        Long eventId = arguments.getLongExtra("event_id", 0L);
        if (eventId == 0) {
            mInviteeId = arguments.getLongExtra("invitee_id", 0L);
            mInviteeName = arguments.getStringExtra("invitee_name");
            //FIXME: enum for type ids?
            mInviteeTypeId = arguments.getIntExtra("invitee_type_id", 2);
            mInviteeExtraData = arguments.getStringExtra("invitee_extra_data");
        } else {
            mEventId = eventId;
        }

        mDataLoaded = false;
        this.mEvent = eventMaybe;
        constraintRepository = config.getAppComponent().getRepoModule().provideConstraintRepository();
    }

    @Override
    public Event loadInBackground() {
        try {
            // Load the data from the content provider if we haven't already
            // got a loaded event
            if (mEvent == null) {
                if (mEventId == null) {
                    Event event = new Event();
                    List<EventParticipant> participants = new ArrayList<EventParticipant>();

                    EventParticipant organizer = new EventParticipant();
                    // A configured exhibitor id makes the exhibitor the organizer with type 3.
                    // Otherwise the signed-in user is the organizer with type 2 and their
                    // organization as extra data.
                    if (mConfig.getExhibitorId() != null) {
                        ExhibitorDTO exhibitor = mConfig.getExhibitor();
                        organizer.setId(exhibitor.id);
                        organizer.setName(exhibitor.name);
                        organizer.setState("organizer");
                        organizer.setTypeId(3);
                        organizer.setIconUri(exhibitor.icon.uri);
                    } else {
                        organizer.setId(mConfig.getUserId());
                        organizer.setName(mConfig.getUser().getFullName());
                        organizer.setState("organizer");
                        organizer.setTypeId(2);
                        organizer.setIconUri(mConfig.getUser().icon.uri);
                        organizer.setExtraData(mConfig.getUser().organization());
                    }
                    participants.add(organizer);

                    EventParticipant invitee = new EventParticipant();
                    invitee.setId(mInviteeId);
                    invitee.setTypeId(mInviteeTypeId);
                    invitee.setName(mInviteeName);
                    invitee.setState("pending");

                    //FIXME: need to fetch extra data such as org and last name for users
                    if (mInviteeTypeId == 3) {
                        Exhibitor exhibitor = Exhibitor.findById(mConfig.getDbHelper(), mInviteeId);
                        invitee.setIconUri(exhibitor.getIconUri());
                    } else if (mInviteeTypeId == 2) {
                        User attendee = User.findById(mConfig.getDbHelper(), mInviteeId);
                        invitee.setIconUri(attendee.getIconUri());
                    }
                    invitee.setExtraData(mInviteeExtraData);
                    participants.add(invitee);

                    event.setParticipants(participants);
                    mEvent = event;
                } else {
                    // Editing path: the stored event is read by id, and the invitee fields are
                    // ignored.
                    mEvent = Event.findForEditing(mConfig.getDbHelper(), mEventId);
                }
            }

            // The constraint sync runs synchronously on this background thread, so the location
            // constraint read next reflects the sync.
            constraintRepository.syncConstraintsJob(false).execute();
            MeetingLocationConstraint locationConstraint = constraintRepository.meetingLocationConstraint();
            // A missing constraint or an empty selection falls back to "always".
            String selection = locationConstraint != null &&
                    !StringUtils.isEmpty(locationConstraint.getSelection()) ? locationConstraint.getSelection() : "always";

            mEvent.setLocationSelection(selection);
            // Slots must be set first because getAvailableSlots may choose the current slot, and
            // getLocationNames returns nothing without one. The title is generated last, after
            // participants and location are final.
            mEvent.setSlots(getAvailableSlots());
            mEvent.setLocationNamesForEditing(getLocationNames());
            mEvent.generateTitle();
        } catch (Exception e) {
            // A failed load clears the cached event, so onStartLoading will start a new load next
            // time instead of delivering stale data.
            mEvent = null;
            Log.e(TAG, e.toString(), e);
        }

        mDataLoaded = true;

        return mEvent;
    }

    /**
     * Returns the display names of every feature the API offers for the current slot, and as a
     * side effect may change the event's locationId and location name. With no current slot it
     * returns an empty list and leaves the location untouched.
     */
    public List<String> getLocationNames() {
        List<String> locationNames = new ArrayList<String>();
        MeetingTimeSlotDTO timeSlot = mEvent.getCurrentSlot();

        if (timeSlot != null) {
            Galvotor galvotor = Galvotor.getInstance(mConfig.getAppConfig().getApiConfig());

            Long locationId = mEvent.getLocationId();
            // A location id of 0 is treated as no location.
            if (locationId == 0) {
                locationId = null;
            }


            FeatureAvailabilityForm featureAvailabilityForm = new FeatureAvailabilityForm();
            featureAvailabilityForm.setStart(timeSlot.start);
            featureAvailabilityForm.setFinish(timeSlot.finish);
            // The current location is sent only when editing an existing event whose chosen slot
            // still has the stored start and finish. A new slot or a new draft asks without it.
            if (mEventId != null && timeSlot.start.equals(mEvent.start) &&
                    timeSlot.finish.equals(mEvent.finish) && locationId != null) {
                featureAvailabilityForm.setLocationId(locationId);
            }

            List<MeetingParticipantDTO> participants = new ArrayList<MeetingParticipantDTO>();
            for (int i=0; i<mEvent.getParticipants().size(); i++) {
                EventParticipant participant = mEvent.getParticipants().get(i);
                MeetingParticipantDTO participantDTO = new MeetingParticipantDTO();
                participantDTO.id = participant.getId();
                participantDTO.type = participant.getType();
                participantDTO.state = participant.getState();
                participants.add(participantDTO);
            }
            featureAvailabilityForm.setAccounts(participants);

            // The call is synchronous. A null body would throw in the loop below, and
            // loadInBackground would catch it and return null.
            List<AvailableFeatureDTO> features = galvotor.getService().availableFeatures(featureAvailabilityForm.getBody()).body();
            for(AvailableFeatureDTO feature : features) {
                locationNames.add(feature.displayValue);
            }

            // Example: the features are A(id 5) and B(id 7), and only B has an assignment matching
            // a participant's id and type. With location 7, B is kept. With location 9, the
            // location switches to B. If no feature had a matching assignment, 9 would be replaced
            // by A, the first feature, because 9 is not offered.
            if (!features.isEmpty()) {
                if (locationId != null) {
                    List<AvailableFeatureDTO> validFeatures = new ArrayList<AvailableFeatureDTO>();
                    for (AvailableFeatureDTO feature : features) {
                        if (feature.assignments != null && !feature.assignments.isEmpty()) {
                            for (EventParticipant participant : mEvent.getParticipants()) {
                                for (AccountDTO assignedParticipant : feature.assignments) {
                                    // A feature counts as valid when one of its assigned accounts
                                    // has the same id and type as any event participant.
                                    if (assignedParticipant.id == participant.getId() &&
                                            assignedParticipant.type.equals(participant.getType())) {
                                        // This check stops a feature from being added twice when
                                        // several participants are assigned to it.
                                        if (!validFeatures.contains(feature)) {
                                            validFeatures.add(feature);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    AvailableFeatureDTO validFeature = null;
                    for (AvailableFeatureDTO feature : validFeatures) {
                        if (feature.id == mEvent.locationId) {
                            validFeature = feature;
                            break;
                        }
                    }

                    if (validFeature == null) {
                        if (!validFeatures.isEmpty()) {
                            AvailableFeatureDTO lowestValidFeature = validFeatures.get(0);
                            mEvent.locationId = lowestValidFeature.id;
                            mEvent.setLocation(lowestValidFeature.displayValue);
                        } else {
                            // When no feature is assigned to a participant, the current location
                            // is kept if the API still offers it at all.
                            AvailableFeatureDTO validEvent = null;
                            for (AvailableFeatureDTO feature : features) {
                                if (feature.id == mEvent.locationId) {
                                    validEvent = feature;
                                    break;
                                }
                            }

                            if (validEvent == null) {
                                AvailableFeatureDTO lowestFeature = features.get(0);
                                mEvent.locationId = lowestFeature.id;
                                mEvent.setLocation(lowestFeature.displayValue);
                            }
                        }
                    }
                } else {
                    // With no current location, the first offered feature is chosen.
                    AvailableFeatureDTO lowestValidFeature = features.get(0);
                    mEvent.locationId = lowestValidFeature.id;
                    mEvent.setLocation(lowestValidFeature.displayValue);
                }
            } else {
                // When no location is offered, both the location id and the name are cleared.
                mEvent.locationId = 0L;
                mEvent.setLocation(null);
            }
        }

        return locationNames;
    }

    /**
     * Loads the local slots in the conference timezone, or with a null timezone when there is no
     * conference, drops the ones the API reports, and sets the event's current slot if none is
     * set. It returns the remaining list, or the local result unchanged when that is null or
     * empty.
     */
    public List<MeetingTimeSlotDTO> getAvailableSlots() {
        ConferenceDto conference = mConfig.getConference();
        String tz = conference != null ? conference.getTimezone() : null;
        List<MeetingTimeSlotDTO> slots = MeetingTimeSlot.slots(mConfig.getDbHelper(), tz);
        if (slots != null && !slots.isEmpty()) {
            List<MeetingParticipantDTO> participants = new ArrayList<MeetingParticipantDTO>();
            for (int i=0; i<mEvent.getParticipants().size(); i++) {
                EventParticipant participant = mEvent.getParticipants().get(i);
                MeetingParticipantDTO participantDTO = new MeetingParticipantDTO();
                participantDTO.id = participant.getId();
                participantDTO.type = participant.getType();
                participantDTO.state = participant.getState();
                participants.add(participantDTO);
            }

            Galvotor galvotor = Galvotor.getInstance(mConfig.getAppConfig().getApiConfig());


            ScheduleAvailabilityForm scheduleForm = new ScheduleAvailabilityForm();
            if (mEventId != null) {
                scheduleForm.setMeetingId(Math.abs(mEventId));
            }
            if (mEvent.getCurrentSlot() != null) {
                // The date is sent only when a current slot already exists, for example on an
                // event that was passed in preloaded.
                scheduleForm.setDate(mEvent.getCurrentSlot().start);
            }
            scheduleForm.setParticipants(participants);

            List<MeetingTimeSlotDTO> scheduledAvailability = galvotor.getService().scheduleAvailability(scheduleForm.getBody()).body();

            if (scheduledAvailability != null) {
                for (MeetingTimeSlotDTO slot : scheduledAvailability) {
                    // removePrecision is applied to each returned slot before match compares it
                    // with the local slots below.
                    slot.removePrecision();
                }
            }

            // Every local slot matched by any returned slot is removed. A null or empty response
            // keeps all local slots.
            if (scheduledAvailability != null && !scheduledAvailability.isEmpty()) {
                List<MeetingTimeSlotDTO> validSlots = new ArrayList<MeetingTimeSlotDTO>();
                for (MeetingTimeSlotDTO slot : slots) {
                    boolean unavailable = false;
                    for (MeetingTimeSlotDTO disabledSlot : scheduledAvailability) {
                        if (disabledSlot.match(slot)) {
                            unavailable = true;
                            break;
                        }
                    }
                    if (!unavailable) {
                        validSlots.add(slot);
                    }
                }
                slots = validSlots;
            }

            if (slots != null && !slots.isEmpty()) {
                // An existing event selects the slot whose start and finish equal its stored
                // times. A new draft takes the first remaining slot.
                if (mEvent.getCurrentSlot() == null) {
                    if (mEventId != null) {
                        for (MeetingTimeSlotDTO slot : slots) {
                            String start = mEvent.start;
                            String finish = mEvent.finish;
                            if (slot.start.equals(start) && slot.finish.equals(finish)) {
                                mEvent.setCurrentSlot(slot);
                                break;
                            }
                        }
                        if (mEvent.getCurrentSlot() == null) {
                            // If the event's own time was filtered out or never listed, a slot
                            // with those times is appended and selected, so the current meeting
                            // time stays selectable.
                            MeetingTimeSlotDTO slot = new MeetingTimeSlotDTO();
                            slot.start = mEvent.start;
                            slot.finish = mEvent.finish;
                            slots.add(slot);
                            mEvent.setCurrentSlot(slot);
                        }
                    } else {
                        mEvent.setCurrentSlot(slots.get(0));
                    }
                }
            }
        }

        return slots;
    }

    @Override
    public void deliverResult(Event event) {
        if (isReset()) {
            // An async query came in while the loader is stopped. We
            // don't need the result.
            return;
        }
        mEvent = event;

        if (isStarted()) {
            // If the Loader is in a started state, have the superclass deliver the
            // results to the client.
            super.deliverResult(mEvent);
        }
    }

    @Override
    protected void onStartLoading() {
        // Hands the cached result to the client at once. A reload may still follow below.
        if (mEvent != null && mDataLoaded) {
            deliverResult(mEvent);
        }

        // This runs on every start so that the stored configuration is always updated, whether or
        // not a load follows.
        boolean configChange = mLastConfig.applyNewConfig(getContext().getResources());

        // Has something interesting in the configuration changed since we
        // last loaded?
        if (takeContentChanged() || mEvent == null || !mDataLoaded
                || configChange) {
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
    public void onCanceled(Event event) {
        // Nothing is released for a cancelled result. It is just passed to the superclass.
        super.onCanceled(event);
    }

    @Override
    protected void onReset() {
        // Reset only stops loading. mEvent and mDataLoaded are kept, so a later start delivers the
        // cached event again.
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();
    }
}
