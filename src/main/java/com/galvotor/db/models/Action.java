/*
 * Models a user action queued in the actions table for sending to the server, and maps action type
 * strings to their subclasses. newAction and getEmptyInstance pick the subclass through
 * getActionForType. save inserts or updates the row according to the new-record flag, destroy
 * deletes it, and both call hooks that subclasses override. sync moves a row between the syncing,
 * pending and failed states around syncToNetwork, and syncAll retries each pending row.
 * setDisabledTypes stores disabled action types in preferences; a separate job keeps that list in
 * sync.
 */
package com.galvotor.db.models;

import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorError;
import com.galvotor.api.GalvotorService;
import com.galvotor.api.dto.ActionTypeDisabledDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.jobs.SyncDisabledActionTypesJob;
import com.galvotor.db.models.actions.AchievementUnlock;
import com.galvotor.db.models.actions.CheckInUpdate;
import com.galvotor.db.models.actions.ContactAdd;
import com.galvotor.db.models.actions.ContactRemove;
import com.galvotor.db.models.actions.EventAttendNo;
import com.galvotor.db.models.actions.EventAttendYes;
import com.galvotor.db.models.actions.ExhibitorFollow;
import com.galvotor.db.models.actions.ExhibitorLeadAdd;
import com.galvotor.db.models.actions.ExhibitorRemove;
import com.galvotor.db.models.actions.MeetingAttendNo;
import com.galvotor.db.models.actions.MeetingAttendYes;
import com.galvotor.db.models.actions.MeetingDelete;
import com.galvotor.db.models.actions.MessageArchive;
import com.galvotor.db.models.actions.MessageCreate;
import com.galvotor.db.models.actions.NoteCreate;
import com.galvotor.db.models.actions.NoteDelete;
import com.galvotor.db.models.actions.NoteUpdate;
import com.galvotor.db.models.actions.PostDelete;
import com.galvotor.db.models.actions.PostLike;
import com.galvotor.db.models.actions.PostReportAbuse;
import com.galvotor.db.models.actions.PostUnlike;
import com.galvotor.db.models.actions.PosterAdd;
import com.galvotor.db.models.actions.PosterRemove;
import com.galvotor.db.models.actions.RecommendationAccept;
import com.galvotor.db.models.actions.RecommendationReject;
import com.galvotor.db.models.actions.RecommendationReview;
import com.galvotor.db.models.actions.ScanCreate;
import com.galvotor.db.models.gen.BaseAction;
import com.galvotor.db.prefs.Prefs;
import com.galvotor.db.prefs.PrefsManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Action extends BaseAction {

    public static final String ACTION_ACCOUNT_SETTINGS      = "ACCOUNT_SETTINGS";
    public static final String ACTION_ACHIEVEMENT_UNLOCK    = "ACHIEVEMENT_UNLOCK";
    public static final String ACTION_CHECK_IN_UPDATE       = "CHECK_IN_UPDATE";
    public static final String ACTION_CONTACT_ADD           = "CONTACT_ADD";
    public static final String ACTION_CONTACT_REMOVE        = "CONTACT_REMOVE";
    public static final String ACTION_EVENT_ATTEND_NO       = "EVENT_ATTEND_NO";
    public static final String ACTION_EVENT_ATTEND_YES      = "EVENT_ATTEND_YES";
    public static final String ACTION_EXHIBITOR_FOLLOW      = "EXHIBITOR_FOLLOW";
    public static final String ACTION_EXHIBITOR_LEAD_ADD    = "EXHIBITOR_LEAD_ADD";
    public static final String ACTION_EXHIBITOR_REMOVE      = "EXHIBITOR_REMOVE";
    public static final String ACTION_MEETING_ATTEND_NO     = "MEETING_ATTEND_NO";
    public static final String ACTION_MEETING_ATTEND_YES    = "MEETING_ATTEND_YES";
    public static final String ACTION_MEETING_CREATE        = "MEETING_CREATE";
    public static final String ACTION_MEETING_DELETE        = "MEETING_DELETE";
    public static final String ACTION_MEETING_UPDATE        = "MEETING_UPDATE";
    public static final String ACTION_MESSAGE_ARCHIVE       = "MESSAGE_ARCHIVE";
    public static final String ACTION_MESSAGE_CREATE        = "MESSAGE_CREATE";
    public static final String ACTION_NOTE_CREATE           = "NOTE_CREATE";
    public static final String ACTION_NOTE_DELETE           = "NOTE_DELETE";
    public static final String ACTION_NOTE_UPDATE           = "NOTE_UPDATE";
    public static final String ACTION_POSTER_ADD            = "POSTER_ADD";
    public static final String ACTION_POSTER_REMOVE         = "POSTER_REMOVE";
    public static final String ACTION_POST_DELETE           = "POST_DELETE";
    public static final String ACTION_POST_LIKE             = "POST_LIKE";
    public static final String ACTION_POST_REPORT_ABUSE     = "POST_REPORT_ABUSE";
    public static final String ACTION_POST_UNLIKE           = "POST_UNLIKE";
    public static final String ACTION_POST_UPDATE           = "POST_UPDATE";
    public static final String ACTION_RECOMMENDATION_ACCEPT = "RECOMMENDATION_ACCEPT";
    public static final String ACTION_RECOMMENDATION_REJECT = "RECOMMENDATION_REJECT";
    public static final String ACTION_RECOMMENDATION_REVIEW = "RECOMMENDATION_REVIEW";
    public static final String ACTION_SCAN_CREATE           = "SCAN_CREATE";
    public static final String ACTION_UNAVAILABLE_MY_VIEW   = "UNAVAILABLE_MY_VIEW";

    /**
     * Values stored in sync_state_id. Syncing is set while a send runs, pending marks a row to
     * retry, and failed marks a row after a client error.
     */
    public static final int SYNC_STATE_SYNCING = 1;
    public static final int SYNC_STATE_PENDING = 2;
    public static final int SYNC_STATE_FAILED  = 3;

    /**
     * The one ordering offered for action lists: newest action_time first.
     */
    public static final List<String> SORT_OPTIONS = new ArrayList<String>();
    static {
        SORT_OPTIONS.add("actions.action_time DESC");
    }

    /**
     * Must be set before save, destroy, toColumnValues or sync, because each reaches the database
     * or the network through it. newAction and syncAll set it.
     */
    private AppConfig config;

    /**
     * Chooses insert or update in save; the first insert clears it.
     */
    private boolean newRecord;
    /**
     * When set, a failure from a client error deletes the row in sync instead of keeping it as
     * failed.
     */
    private boolean destroyOnFailure;
    private boolean destroyed;

    /**
     * Filled once by getTargetItem.
     */
    private Item targetItem;

    public boolean isDestroyed() {
        return destroyed;
    }

    public void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
    }

    public boolean isDestroyOnFailure() {
        return destroyOnFailure;
    }

    public void setDestroyOnFailure(boolean destroyOnFailure) {
        this.destroyOnFailure = destroyOnFailure;
    }

    public boolean isNewRecord() {
        return newRecord;
    }

    public void setNewRecord(boolean newRecord) {
        this.newRecord = newRecord;
    }

    public AppConfig getConfig() {
        return config;
    }

    public void setConfig(AppConfig config) {
        this.config = config;
    }

    /**
     * A new record is inserted and takes the generated id; later saves update the row with that
     * id. beforeCreate or beforeUpdate runs before the write, so an exception there prevents the
     * write. afterSave runs after the write.
     */
    public void save() throws Exception {
        DbOperation op;
        if (isNewRecord()) {
            beforeCreate();
            op = DbOperation.newInsert("actions");
            ColumnValues cv = this.toColumnValues();
            op.setColumnValues(cv);
            long id = processInsertOperation(getConfig().getDbHelper(), op);
            this.setId(id);
            this.setNewRecord(false);
        } else {
            beforeUpdate();
            op = DbOperation.newUpdate("actions");
            op.setSelection("actions._id = ?" , this.getId());
            op.setColumnValues(toColumnValues());
            processOperation(getConfig().getDbHelper(), op);
        }
        afterSave();
    }

    /**
     * The destroyed flag is set before the delete, so it stays set even if the delete throws.
     * afterDestroy runs only after the delete succeeds.
     */
    public void destroy() throws Exception {
        this.setDestroyed(true);
        DbOperation op = DbOperation.newDelete("actions");
        op.setSelection("actions._id = ?" , this.getId());
        processOperation(this.config.getDbHelper(), op);
        afterDestroy();
    }

    /**
     * The id is left out, so an update never changes it. The type string is stored so that
     * getEmptyInstance can choose the subclass when the row is read back.
     */
    public ColumnValues toColumnValues() {
        ColumnValues cv = config.getDbHelper().newColumnValues();
        cv.put("action_type",     this.getActionType());
        cv.put("conference_id",   this.getConferenceId());
        cv.put("from_id",         this.getFromId());
        cv.put("from_type_id",    this.getFromTypeId());
        cv.put("target_id",       this.getTargetId());
        cv.put("target_type_id",  this.getTargetTypeId());
        cv.put("action_time",     this.getActionTime());
        cv.put("source",          this.getSource());
        cv.put("sync_state_id",   this.getSyncStateId());
        cv.put("error",           this.getError());
        return cv;
    }

    /**
     * No-op hooks and network step that subclasses override.
     */
    public void beforeCreate()  throws Exception { }

    public void beforeUpdate()  throws Exception { }

    public void afterDestroy()  throws Exception { }

    public void afterSave()     throws Exception { }
    
    public void syncToNetwork() throws Exception { }

    /**
     * Gets the client for the config's API settings through Galvotor.getInstance.
     */
    public Galvotor getClient() {
        return Galvotor.getInstance(config.getApiConfig());
    }

    public GalvotorService getService() {
        return getClient().getService();
    }

    /**
     * Runs the job only when DateUtils.compare of the cloud time against the cached time returns
     * 1.
     */
    public static void syncDisabledActionTypes(
            AppConfig config, String cloudLastUpdatedAt) throws Exception {

        String cacheLastUpdatedAt = ZSyncResult.getLastUpdatedRecordTime(
                config,
                SyncDisabledActionTypesJob.class
        );

        int result = DateUtils.compare(cloudLastUpdatedAt, cacheLastUpdatedAt);
        if (result == 1) {
            SyncDisabledActionTypesJob syncDisabledActionTypesJob =
                    new SyncDisabledActionTypesJob(config);
            syncDisabledActionTypesJob.execute();
        }
    }

    /**
     * Loads each pending row, attaches the config and syncs it. An exception from one action is
     * printed and the loop continues, so one failure does not stop the rest.
     */
    public static void syncAll(AppConfig config) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("sync_state_id", SYNC_STATE_PENDING);

        for (Action action : findAllByParams(config.getDbHelper(), params)) {
            try {
                action.setConfig(config);
                action.sync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When online, marks the row syncing and saves it, sends it, then deletes it, so a successful
     * send leaves nothing queued. When offline, saves the row as pending with a retry message. A
     * GalvotorError client error becomes failed and other GalvotorErrors become pending, with the
     * error body stored. A failed row is deleted if destroyOnFailure is set and saved otherwise.
     * IOException saves the row as pending. Any other exception saves it as pending with its text
     * and is rethrown.
     */
    public void sync() throws Exception {
        try {
            if (getConfig().getNetworkManager().isNetworkActive()) {
                setError(null);
                setSyncStateId(SYNC_STATE_SYNCING);
                save();
                syncToNetwork();
                destroy();
            } else {
                setSyncStateId(SYNC_STATE_PENDING);
                setError("No internet connection found. Will retry later");
                save();
            }
        } catch (GalvotorError z) {
            if (z.isClientError()) {
                setSyncStateId(SYNC_STATE_FAILED);
            } else {
                setSyncStateId(SYNC_STATE_PENDING);
            }
            setError(z.getErrorBody());
            if ((getSyncStateId() == SYNC_STATE_FAILED) && isDestroyOnFailure()) {
                destroy();
            } else {
                save();
            }
        } catch (IOException e) {
            setSyncStateId(SYNC_STATE_PENDING);
            setError("No internet connection found. Will retry later");
            save();
        } catch (Exception e) {
            setSyncStateId(SYNC_STATE_PENDING);
            String errorMessage = e.toString();
            setError(errorMessage);
            save();
            throw e;
        }
    }

    /**
     * Looks up the Item by target id and type on first use and caches it. A null result is not
     * cached, so the lookup runs again on the next call.
     */
    public Item getTargetItem() {
        if (targetItem == null) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("z_id",        getTargetId());
            params.put("z_type_id",   getTargetTypeId());
            targetItem = Item.findByParams(getConfig().getDbHelper(), params);
        }
        return targetItem;
    }

    /**
     * Returns null for a type that getActionForType does not map. When the session has an
     * exhibitor id, that id becomes the from id with from type 3; otherwise the user id is used
     * with type 2. The action starts in the syncing state, stamped with the current time.
     */
    public static Action newAction(AppConfig config, String actionType) {
        Action action = Action.getActionForType(actionType);
        if (action != null) {
            action.setConfig(config);
            action.setNewRecord(true);
            action.setSyncStateId(Action.SYNC_STATE_SYNCING);
            action.setConferenceId(config.getSession().getConferenceId());
            if (config.getSession().getExhibitorId() != null) {
                action.setFromId(config.getSession().getExhibitorId());
                action.setFromTypeId(3);
            } else {
                action.setFromId(config.getSession().getUserId());
                action.setFromTypeId(2);
            }
            action.setActionTime(DateUtils.getCurrentTime());
        }
        return action;
    }

    /**
     * Reads action_type so that the row loads into the matching subclass.
     */
    public static Action getEmptyInstance(DbRowSet rowSet) {
        String actionType = rowSet.getString("action_type");
        return getActionForType(actionType);
    }

    /**
     * Matches the type string exactly and case-sensitively. ACCOUNT_SETTINGS, MEETING_CREATE,
     * MEETING_UPDATE, POST_UPDATE and UNAVAILABLE_MY_VIEW have no branch, so they return null like
     * any unknown string. A matched instance gets the given string as its action type.
     */
    public static Action getActionForType(String actionType) {
        Action action;
        if (actionType.equals(ACTION_CONTACT_ADD)) {
            action = new ContactAdd();
        } else if (actionType.equals(ACTION_CONTACT_REMOVE)) {
            action = new ContactRemove();
        } else if (actionType.equals(ACTION_EVENT_ATTEND_YES)) {
            action = new EventAttendYes();
        } else if (actionType.equals(ACTION_EVENT_ATTEND_NO)) {
            action = new EventAttendNo();
        } else if (actionType.equals(ACTION_EXHIBITOR_FOLLOW)) {
            action = new ExhibitorFollow();
        } else if (actionType.equals(ACTION_EXHIBITOR_REMOVE)) {
            action = new ExhibitorRemove();
        } else if (actionType.equals(ACTION_POSTER_REMOVE)) {
            action = new PosterRemove();
        } else if (actionType.equals(ACTION_POSTER_ADD)) {
            action = new PosterAdd();
        } else if (actionType.equals(ACTION_MEETING_ATTEND_YES)) {
            action = new MeetingAttendYes();
        } else if (actionType.equals(ACTION_MEETING_ATTEND_NO)) {
            action = new MeetingAttendNo();
        } else if (actionType.equals(ACTION_MEETING_DELETE)) {
            action = new MeetingDelete();
        } else if (actionType.equals(ACTION_SCAN_CREATE)) {
            action = new ScanCreate();
        } else if (actionType.equals(ACTION_ACHIEVEMENT_UNLOCK)) {
            action = new AchievementUnlock();
        } else if (actionType.equals(ACTION_EXHIBITOR_LEAD_ADD)) {
            action = new ExhibitorLeadAdd();
        } else if (actionType.equals(ACTION_MESSAGE_ARCHIVE)) {
            action = new MessageArchive();
        } else if (actionType.equals(ACTION_MESSAGE_CREATE)) {
            action = new MessageCreate();
        } else if (actionType.equals(ACTION_POST_LIKE)) {
            action = new PostLike();
        } else if (actionType.equals(ACTION_POST_UNLIKE)) {
            action = new PostUnlike();
        } else if (actionType.equals(ACTION_POST_REPORT_ABUSE)) {
            action = new PostReportAbuse();
        } else if (actionType.equals(ACTION_POST_DELETE)) {
            action = new PostDelete();
        } else if (actionType.equals(ACTION_NOTE_DELETE)) {
            action = new NoteDelete();
        } else if (actionType.equals(ACTION_NOTE_CREATE)) {
            action = new NoteCreate();
        } else if (actionType.equals(ACTION_NOTE_UPDATE)) {
            action = new NoteUpdate();
        } else if (actionType.equals(ACTION_CHECK_IN_UPDATE)) {
            action = new CheckInUpdate();
        } else if (actionType.equals(ACTION_RECOMMENDATION_ACCEPT)) {
            action = new RecommendationAccept();
        } else if (actionType.equals(ACTION_RECOMMENDATION_REJECT)) {
            action = new RecommendationReject();
        } else if (actionType.equals(ACTION_RECOMMENDATION_REVIEW)) {
            action = new RecommendationReview();
        } else {
            action = null;
        }
        if (action != null) {
            action.setActionType(actionType);
        }
        return action;
    }

    /**
     * Replaces the whole ACTION_TYPE_SETTINGS set. It clears the set, then stores false under type
     * + "_" + name for each DTO; for example, type "a" and name "b" give key "a_b". Types not in
     * the list are left with no entry.
     */
    public static void setDisabledTypes(PrefsManager prefsManager, List<ActionTypeDisabledDTO> disabledActionTypes) {
        Prefs prefs = prefsManager.getPrefs("ACTION_TYPE_SETTINGS");
        prefs.clear();
        for (ActionTypeDisabledDTO dto : disabledActionTypes) {
            String key = dto.type + "_" + dto.name;
            prefs.putBoolean(key, false);
        }
        prefs.save();
    }

}
