/*
 * Event model that adds editing helpers, participant lookup, batch writes, deletes and network
 * sync to BaseEvent. findForEditing loads the row, then attaches participants built from item
 * roles and the list of feature names; generateTitle then builds a title from those participants.
 * Writes go through EventReader, which turns DTOs into DbOperation lists that DbHelper applies as
 * one batch on the events table. sync and syncMySchedule run their jobs only when
 * DateUtils.compare returns exactly 1, and then ask the MyScheduleObserver, if one is set, to
 * refresh.
 */
package com.galvotor.db.models;

import com.galvotor.api.dto.EventDTO;
import com.galvotor.api.dto.MeetingTimeSlotDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.MyScheduleObserver;
import com.galvotor.db.jobs.SyncEventsJob;
import com.galvotor.db.jobs.SyncJob;
import com.galvotor.db.jobs.SyncMyScheduleFromNetworkJob;
import com.galvotor.db.models.gen.BaseEvent;
import com.galvotor.db.querybuilders.EventQueryBuilder;
import com.galvotor.db.querybuilders.ItemRoleQueryBuilder;
import com.galvotor.db.readers.EventReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Event extends BaseEvent {
    public static final String INVITEE_ID = "invitee_id";
    public static final String INVITEE_NAME = "invitee_name";
    public static final String INVITEE_TYPE_ID = "invitee_type_id";
    public static final String INVITEE_EXTRA_DATA = "invitee_extra_data";
    public static final String EVENT_ID = "event_id";

    /**
     * Set once the title has been edited by hand; generateTitle then stops overwriting the title
     * of an unsaved event.
     */
    private boolean titleUpdated = false;
    private String generatedTitle;
    private String locationSelection;

    /**
     * Start and finish parts are held as plain strings; nothing in this class parses or validates
     * them.
     */
    private String mStartDate;
    private String mStartTime;
    private String mFinishDate;
    private String mFinishTime;

    private List<EventParticipant> mParticipants;
    private List<String> mLocationNamesForEditing;
    private List<MeetingTimeSlotDTO> mSlots;
    private MeetingTimeSlotDTO mCurrentSlot;

    /**
     * ORDER BY clauses chosen by index: 0 sorts by start then name, 1 by name, 2 by track position
     * and name with position-less tracks last, and 3 puts the newest update first. Adding or
     * reordering entries shifts the index that callers pass.
     */
    public static final List<String> SORT_OPTIONS = new ArrayList<String>();
    static {
        SORT_OPTIONS.add("UPPER(events.start) ASC, UPPER(items.display_value) ASC");
        SORT_OPTIONS.add("UPPER(items.display_value) ASC");
        SORT_OPTIONS.add("tracks.position IS NULL, tracks.position ASC, UPPER(tracks.name) IS NULL, tracks.name ASC, UPPER(items.display_value) ASC");
        SORT_OPTIONS.add("items.updated_on DESC, UPPER(items.display_value) ASC");
    }

    /**
     * "never" hides the spinner and "always" shows it. "confirmation" shows it only when the
     * meeting state is exactly "confirmed", and a null state hides it. Any other value shows it.
     */
    public boolean showLocationSpinner() {
        if (getLocationSelection().equals("never")) return false;
        if (getLocationSelection().equals("always")) return true;
        if (getLocationSelection().equals("confirmation")) {
            if (getMeetingState() == null) return false;
            return getMeetingState().equals("confirmed");
        }
        return true;
    }

    /**
     * True for attendee state "confirmed" or "assigned"; any other state counts as unconfirmed.
     */
    public boolean isAttendeeConfirmed() {
        return attendeeState.equals("confirmed") || attendeeState.equals("assigned");
    }

    public String getLocationSelection() {
        return locationSelection;
    }

    public void setLocationSelection(String locationSelection) {
        this.locationSelection = locationSelection;
    }

    public String getGeneratedTitle() {
        return generatedTitle;
    }

    public void setGeneratedTitle(String generatedTitle) {
        this.generatedTitle = generatedTitle;
    }

    public boolean isTitleUpdated() {
        return titleUpdated;
    }

    public void setTitleUpdated(boolean titleUpdated) {
        this.titleUpdated = titleUpdated;
    }

    /**
     * Joins one label per participant with " - ". Type id 3 gives the name alone, a participant
     * with extra data gives "extra (name)", and any other gives the name. Example: Host with no
     * extra data and Guest with extra Sales give "Host - Sales (Guest)". Participants must be set
     * before calling.
     */
    public void generateTitle() {
        List<String> parts = new ArrayList<String>();
        for (EventParticipant participant : mParticipants) {
            if (participant.getTypeId() == 3) {
                parts.add(participant.getName());
            } else if (!StringUtils.isEmpty(participant.getExtraData())){
                parts.add(participant.getExtraData() + " (" + participant.getName() + ")");
            } else {
                parts.add(participant.getName());
            }
        }
        generatedTitle = StringUtils.join(parts, " - ");

        // Overwrites the title when it is empty, or when the event is unsaved (id 0) and has not
        // been edited by hand; otherwise a saved event keeps its title.
        if (StringUtils.isEmpty(title) || (id == 0 && !titleUpdated)) {
            title = generatedTitle;
        }
    }

    public String getStartDate() {
        return mStartDate;
    }

    public void setStartDate(String startDate) {
        this.mStartDate = startDate;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setStartTime(String startTime) {
        this.mStartTime = startTime;
    }

    public String getFinishDate() {
        return mFinishDate;
    }

    public void setFinishDate(String finishDate) {
        this.mFinishDate = finishDate;
    }

    public String getFinishTime() {
        return mFinishTime;
    }

    public void setFinishTime(String finishTime) {
        this.mFinishTime = finishTime;
    }

    public List<EventParticipant> getParticipants() {
        return mParticipants;
    }

    public void setParticipants(List<EventParticipant> participants) {
        this.mParticipants = participants;
    }

    public List<String> getLocationNamesForEditing() {
        return mLocationNamesForEditing;
    }

    public void setLocationNamesForEditing(List<String> locationNamesForEditing) {
        this.mLocationNamesForEditing = locationNamesForEditing;
    }

    public List<MeetingTimeSlotDTO> getSlots() {
        return mSlots;
    }

    public void setSlots(List<MeetingTimeSlotDTO> slots) {
        this.mSlots = slots;
    }

    public MeetingTimeSlotDTO getCurrentSlot() {
        return mCurrentSlot;
    }

    public void setCurrentSlot(MeetingTimeSlotDTO currentSlot) {
        this.mCurrentSlot = currentSlot;
    }

    /**
     * Returns null when no row matches; otherwise the event also carries its participants and the
     * name of every feature row.
     */
    public static Event findForEditing(DbHelper dbHelper, Long id) {
        Event event = null;

        Map<String,Object> params = new HashMap<String,Object>();
        params.put("id", id);
        params.put("query_type", 10);
        event = findByParams(dbHelper, EventQueryBuilder.SIMPLE_EVENT_PROJECTION, params);

        if (event != null) {
            event.setParticipants(findParticipants(dbHelper, id));
            event.setLocationNamesForEditing(Feature.getFeatureNames(dbHelper));
        }

        return event;
    }

    public static Event findByFeatureClientId(DbHelper dbHelper, String featureClientId) {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("feature_client_id", featureClientId);
        return findByParams(dbHelper, PROJECTION, params);
    }

    /**
     * Loads the item roles that link this event to its meeting participants and maps each one into
     * an EventParticipant. Any exception is printed and swallowed, so callers get an empty or
     * partial list and never an error.
     */
    public static List<EventParticipant> findParticipants(DbHelper dbHelper, Long eventId) {
        List<EventParticipant> participants = new ArrayList<EventParticipant>();

        try {
            Map<String,Object> params = new HashMap<String,Object>();
            params.put("source_id", String.valueOf(eventId));
            params.put("source_type_id", 4);
            params.put("role_id", 6000);
            params.put("query_type", 1);
            params.put("meeting_participant", true);

            List<ItemRole> itemRoles = ItemRole.findAllByParams(dbHelper, ItemRoleQueryBuilder.TARGET_ITEMS_PROJECTION, params);

            for (ItemRole itemRole : itemRoles) {
                participants.add(EventParticipant.initFromItemRole(itemRole));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return participants;
    }

    /**
     * Wraps the single DTO in a list so both overloads share one parse and batch path.
     */
    public static void createOrUpdate(DbHelper dbHelper, EventDTO eventDto) throws Exception {
        List<EventDTO> dtos = new ArrayList<EventDTO>();
        dtos.add(eventDto);

        Event.createOrUpdate(dbHelper, dtos);
    }

    /**
     * EventReader turns the DTOs into DbOperations, which are applied as one batch labeled with
     * the events table.
     */
    public static void createOrUpdate(DbHelper dbHelper, List<EventDTO> eventDtos) throws Exception {
        EventReader reader = new EventReader(dbHelper);
        List<DbOperation> dbOperations = reader.parse(eventDtos);
        dbHelper.batchProcess(dbOperations, "events");
    }

    /**
     * Removes the events row first, then the item rows that Item.getDeleteOperations returns for
     * the same id with type id 4. This is the same value that findParticipants uses as
     * source_type_id.
     */
    public static List<DbOperation> getDeleteOperations(Long eventId) {
        List<DbOperation> deleteOperations = new ArrayList<DbOperation>();

        DbOperation operation = DbOperation.newDelete("events");
        operation.setSelection("_id = ?", eventId);
        deleteOperations.add(operation);
        deleteOperations.addAll(Item.getDeleteOperations(eventId, 4));

        return deleteOperations;
    }

    /**
     * Applies the delete operations for every event in one batch, then reports each removed id to
     * the observer. If the batch throws, the observer is not called.
     */
    public static void delete(AppConfig appConfig, List<Long> deletedEventIds) throws Exception {
        List<DbOperation> operations = new ArrayList<DbOperation>();
        for (Long eventId : deletedEventIds) {
            operations.addAll(getDeleteOperations(eventId));
        }
        appConfig.getDbHelper().batchProcess(operations, "events");

        MyScheduleObserver observer = appConfig.getMyScheduleObserver();
        if (observer != null) {
            for (Long deletedId : deletedEventIds) {
                observer.onRemove(deletedId);
            }
        }
    }


    /**
     * Runs SyncEventsJob from page 1 and stops after a page that downloads nothing or after page
     * 10, whichever comes first. Example: if page 3 downloads 0, pages 1 to 3 run. Nothing happens
     * unless DateUtils.compare returns exactly 1 for the server time against the time stored for
     * SyncEventsJob.
     */
    public static void sync(AppConfig config, String serverTime) throws Exception {
        String zsyncLastUpdatedDate = ZSyncResult.getLastUpdatedRecordTime(config, SyncEventsJob.class);

        if (DateUtils.compare(serverTime, zsyncLastUpdatedDate) == 1) {
            int page = 1;
            while (page <= 10) {
                SyncJob syncJob = new SyncEventsJob(config, page, zsyncLastUpdatedDate);
                syncJob.execute();

                if (syncJob.getDownloadCount() <= 0) break;

                page += 1;
            }

            // The observer is told once, after all pages, to refresh everything.
            MyScheduleObserver observer = config.getMyScheduleObserver();
            if (observer != null) {
                observer.onUpdateAll();
            }
        }
    }

    /**
     * Uses the same time gate as sync but keyed to SyncMyScheduleFromNetworkJob. It runs that job
     * once, with no paging, before notifying the observer.
     */
    public static void syncMySchedule(AppConfig config, String serverTime) throws Exception {

        String zsyncLastUpdatedDate = ZSyncResult.getLastUpdatedRecordTime(config, SyncMyScheduleFromNetworkJob.class);

        if (DateUtils.compare(serverTime, zsyncLastUpdatedDate) == 1) {
            new SyncMyScheduleFromNetworkJob(config).execute();

            MyScheduleObserver observer = config.getMyScheduleObserver();
            if (observer != null) {
                observer.onUpdateAll();
            }
        }
    }
}
