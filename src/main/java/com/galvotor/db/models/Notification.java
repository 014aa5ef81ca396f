/*
 * Maps stored notification type names to model classes and runs the database reads, writes and
 * deletes for the notifications table. getInstance turns a type string into an object: one of the
 * specific notification classes, or a plain Notification when no branch matches. findAll reads the
 * rows, builds one object per row through getInstance, attaches the two AppConfig values, fills
 * the object from the row and decodes its JSON list of target ids. createOrUpdate sends DTOs
 * through NotificationReader to get DbOperation objects, and delete builds a single delete
 * operation; both run their operations through batchProcess. The instance delete() reads the
 * DbHelper from config, so config must be set first, which findAll does for every object it
 * returns.
 */
package com.galvotor.db.models;

import com.google.gson.reflect.TypeToken;
import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.NotificationDTO;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.gen.BaseNotification;
import com.galvotor.db.models.notifications.AccountTagCreatedConference;
import com.galvotor.db.models.notifications.AccountTagDeletedConference;
import com.galvotor.db.models.notifications.AccountTagUpdatedConference;
import com.galvotor.db.models.notifications.ActionTypeSettingCreatedConference;
import com.galvotor.db.models.notifications.ActionTypeSettingDeletedConference;
import com.galvotor.db.models.notifications.ActionTypeSettingUpdatedConference;
import com.galvotor.db.models.notifications.CampaignCreatedConference;
import com.galvotor.db.models.notifications.CampaignDeletedConference;
import com.galvotor.db.models.notifications.CampaignUpdatedConference;
import com.galvotor.db.models.notifications.CheckInDeletedConference;
import com.galvotor.db.models.notifications.CheckInSelf;
import com.galvotor.db.models.notifications.ConferenceMembershipCreatedConference;
import com.galvotor.db.models.notifications.ConferenceMembershipRemovedConference;
import com.galvotor.db.models.notifications.ContactNewSelf;
import com.galvotor.db.models.notifications.ContactRemoveSelf;
import com.galvotor.db.models.notifications.CreativeCreatedConference;
import com.galvotor.db.models.notifications.CreativeDeletedConference;
import com.galvotor.db.models.notifications.CreativeUpdatedConference;
import com.galvotor.db.models.notifications.EventAttendNoSelf;
import com.galvotor.db.models.notifications.EventAttendYesSelf;
import com.galvotor.db.models.notifications.EventCreatedConference;
import com.galvotor.db.models.notifications.EventDeletedConference;
import com.galvotor.db.models.notifications.EventUpdatedConference;
import com.galvotor.db.models.notifications.ExhibitorContactAddUser;
import com.galvotor.db.models.notifications.ExhibitorContactRemoveUser;
import com.galvotor.db.models.notifications.ExhibitorCreatedConference;
import com.galvotor.db.models.notifications.ExhibitorDeletedConference;
import com.galvotor.db.models.notifications.ExhibitorFollowSelf;
import com.galvotor.db.models.notifications.ExhibitorRemoveSelf;
import com.galvotor.db.models.notifications.ExhibitorUpdatedConference;
import com.galvotor.db.models.notifications.FeatureCreatedConference;
import com.galvotor.db.models.notifications.FeatureDeletedConference;
import com.galvotor.db.models.notifications.FeatureUpdatedConference;
import com.galvotor.db.models.notifications.GreenCreatedConference;
import com.galvotor.db.models.notifications.GreenDeletedConference;
import com.galvotor.db.models.notifications.GreenUpdatedConference;
import com.galvotor.db.models.notifications.LeaderboardUpdatedConference;
import com.galvotor.db.models.notifications.MapCreatedConference;
import com.galvotor.db.models.notifications.MapDeletedConference;
import com.galvotor.db.models.notifications.MapUpdatedConference;
import com.galvotor.db.models.notifications.MeetingAssignAssignee;
import com.galvotor.db.models.notifications.MeetingAssignExhibitor;
import com.galvotor.db.models.notifications.MeetingAssignExhibitorContact;
import com.galvotor.db.models.notifications.MeetingAssignExhibitorExhibitor;
import com.galvotor.db.models.notifications.MeetingAssignExhibitorExhibitorContact;
import com.galvotor.db.models.notifications.MeetingAssignExhibitorMember;
import com.galvotor.db.models.notifications.MeetingAssignExhibitorSelf;
import com.galvotor.db.models.notifications.MeetingAssignMember;
import com.galvotor.db.models.notifications.MeetingAssignSelf;
import com.galvotor.db.models.notifications.MeetingAttendNoExhibitor;
import com.galvotor.db.models.notifications.MeetingAttendNoExhibitorContact;
import com.galvotor.db.models.notifications.MeetingAttendNoMember;
import com.galvotor.db.models.notifications.MeetingAttendNoSelf;
import com.galvotor.db.models.notifications.MeetingAttendYesExhibitor;
import com.galvotor.db.models.notifications.MeetingAttendYesExhibitorContact;
import com.galvotor.db.models.notifications.MeetingAttendYesMember;
import com.galvotor.db.models.notifications.MeetingAttendYesSelf;
import com.galvotor.db.models.notifications.MeetingCreateExhibitor;
import com.galvotor.db.models.notifications.MeetingCreateExhibitorContact;
import com.galvotor.db.models.notifications.MeetingCreateMember;
import com.galvotor.db.models.notifications.MeetingCreateSelf;
import com.galvotor.db.models.notifications.MeetingDeletedConference;
import com.galvotor.db.models.notifications.MeetingRemindRequestee;
import com.galvotor.db.models.notifications.MeetingRemindRequestor;
import com.galvotor.db.models.notifications.MeetingRemindSelf;
import com.galvotor.db.models.notifications.MeetingUnassignAssignee;
import com.galvotor.db.models.notifications.MeetingUnassignExhibitor;
import com.galvotor.db.models.notifications.MeetingUnassignExhibitorContact;
import com.galvotor.db.models.notifications.MeetingUnassignMember;
import com.galvotor.db.models.notifications.MeetingUnassignSelf;
import com.galvotor.db.models.notifications.MeetingUpdateExhibitor;
import com.galvotor.db.models.notifications.MeetingUpdateExhibitorContact;
import com.galvotor.db.models.notifications.MeetingUpdateMember;
import com.galvotor.db.models.notifications.MeetingUpdateSelf;
import com.galvotor.db.models.notifications.MenuItemCreatedConference;
import com.galvotor.db.models.notifications.MenuItemDeletedConference;
import com.galvotor.db.models.notifications.MenuItemUpdatedConference;
import com.galvotor.db.models.notifications.MessageDeletedConference;
import com.galvotor.db.models.notifications.MessageReceived;
import com.galvotor.db.models.notifications.MessageSent;
import com.galvotor.db.models.notifications.NoteCreatedExhibitorContact;
import com.galvotor.db.models.notifications.NoteCreatedSelf;
import com.galvotor.db.models.notifications.NoteDeletedExhibitorContact;
import com.galvotor.db.models.notifications.NoteDeletedSelf;
import com.galvotor.db.models.notifications.NoteUpdatedExhibitorContact;
import com.galvotor.db.models.notifications.NoteUpdatedSelf;
import com.galvotor.db.models.notifications.NotificationSettingsUpdatedUser;
import com.galvotor.db.models.notifications.PageCreatedConference;
import com.galvotor.db.models.notifications.PageDeletedConference;
import com.galvotor.db.models.notifications.PageUpdatedConference;
import com.galvotor.db.models.notifications.PlacementCreatedConference;
import com.galvotor.db.models.notifications.PlacementDeletedConference;
import com.galvotor.db.models.notifications.PlacementUpdatedConference;
import com.galvotor.db.models.notifications.PostCreatedConference;
import com.galvotor.db.models.notifications.PostDeletedConference;
import com.galvotor.db.models.notifications.PostUpdatedConference;
import com.galvotor.db.models.notifications.PosterAddSelf;
import com.galvotor.db.models.notifications.PosterCreatedConference;
import com.galvotor.db.models.notifications.PosterDeletedConference;
import com.galvotor.db.models.notifications.PosterRemoveSelf;
import com.galvotor.db.models.notifications.PosterUpdatedConference;
import com.galvotor.db.models.notifications.ProfileUpdatedSelf;
import com.galvotor.db.models.notifications.SurveyCreatedConference;
import com.galvotor.db.models.notifications.SurveyDeletedConference;
import com.galvotor.db.models.notifications.SurveyResponseCreatedUser;
import com.galvotor.db.models.notifications.SurveyUpdatedConference;
import com.galvotor.db.models.notifications.ThemeCreatedConference;
import com.galvotor.db.models.notifications.ThemeDeletedConference;
import com.galvotor.db.models.notifications.ThemeUpdatedConference;
import com.galvotor.db.models.notifications.TrackDeletedConference;
import com.galvotor.db.models.notifications.TranslationCreatedConference;
import com.galvotor.db.models.notifications.TranslationDeletedConference;
import com.galvotor.db.models.notifications.TranslationUpdatedConference;
import com.galvotor.db.models.notifications.UiSectionCreatedConference;
import com.galvotor.db.models.notifications.UiSectionDeletedConference;
import com.galvotor.db.models.notifications.UiSectionUpdatedConference;
import com.galvotor.db.models.notifications.UserDeletedConference;
import com.galvotor.db.models.notifications.UserUpdatedConference;
import com.galvotor.db.readers.NotificationReader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds three things to the base model: the type-name constants, a factory that picks a class from
 * a type name, and the per-object state that findAll attaches to each loaded row (two configs and
 * the decoded target id list).
 */
public class Notification extends BaseNotification {
    /**
     * Each constant's value is spelled exactly as its name, and all values are distinct. findAll
     * passes the notification_type column of each row to getInstance, which compares it against
     * these strings. Changing a value therefore changes which stored rows map to which class.
     * Every type in this group of deletions has its own branch in getInstance.
     */
    public static final String TRANSLATION_DELETED_CONFERENCE = "TRANSLATION_DELETED_CONFERENCE";
    public static final String USER_DELETED_CONFERENCE = "USER_DELETED_CONFERENCE";
    public static final String CONFERENCE_MEMBERSHIP_REMOVED_CONFERENCE = "CONFERENCE_MEMBERSHIP_REMOVED_CONFERENCE";
    public static final String EXHIBITOR_DELETED_CONFERENCE = "EXHIBITOR_DELETED_CONFERENCE";
    public static final String EVENT_DELETED_CONFERENCE = "EVENT_DELETED_CONFERENCE";
    public static final String MAP_DELETED_CONFERENCE = "MAP_DELETED_CONFERENCE";
    public static final String MEETING_DELETED_CONFERENCE = "MEETING_DELETED_CONFERENCE";
    public static final String MESSAGE_DELETED_CONFERENCE = "MESSAGE_DELETED_CONFERENCE";
    public static final String SURVEY_DELETED_CONFERENCE = "SURVEY_DELETED_CONFERENCE";
    public static final String MENU_ITEM_DELETED_CONFERENCE = "MENU_ITEM_DELETED_CONFERENCE";
    public static final String PAGE_DELETED_CONFERENCE = "PAGE_DELETED_CONFERENCE";
    public static final String POSTER_DELETED_CONFERENCE = "POSTER_DELETED_CONFERENCE";
    public static final String UI_SECTION_DELETED_CONFERENCE = "UI_SECTION_DELETED_CONFERENCE";
    public static final String ACTION_TYPE_SETTING_DELETED_CONFERENCE = "ACTION_TYPE_SETTING_DELETED_CONFERENCE";
    public static final String ACCOUNT_TAG_DELETED_CONFERENCE = "ACCOUNT_TAG_DELETED_CONFERENCE";
    /**
     * Every "created" type in this group has a matching branch in getInstance, so a row carrying
     * any of these names is built as its specific class rather than as the plain Notification.
     */
    public static final String TRANSLATION_CREATED_CONFERENCE = "TRANSLATION_CREATED_CONFERENCE";
    public static final String SURVEY_CREATED_CONFERENCE = "SURVEY_CREATED_CONFERENCE";
    public static final String ACTION_TYPE_SETTING_CREATED_CONFERENCE = "ACTION_TYPE_SETTING_CREATED_CONFERENCE";
    public static final String UI_SECTION_CREATED_CONFERENCE = "UI_SECTION_CREATED_CONFERENCE";
    public static final String PAGE_CREATED_CONFERENCE = "PAGE_CREATED_CONFERENCE";
    public static final String MENU_ITEM_CREATED_CONFERENCE = "MENU_ITEM_CREATED_CONFERENCE";
    public static final String MAP_CREATED_CONFERENCE = "MAP_CREATED_CONFERENCE";
    public static final String EVENT_CREATED_CONFERENCE = "EVENT_CREATED_CONFERENCE";
    public static final String EXHIBITOR_CREATED_CONFERENCE = "EXHIBITOR_CREATED_CONFERENCE";
    public static final String POSTER_CREATED_CONFERENCE = "POSTER_CREATED_CONFERENCE";
    public static final String CONFERENCE_MEMBERSHIP_CREATED_CONFERENCE = "CONFERENCE_MEMBERSHIP_CREATED_CONFERENCE";
    public static final String ACCOUNT_TAG_CREATED_CONFERENCE = "ACCOUNT_TAG_CREATED_CONFERENCE";
    /**
     * Every "updated" type from here to the account tag entry has a matching branch in
     * getInstance, including the leaderboard type, which has no created or deleted counterpart.
     */
    public static final String TRANSLATION_UPDATED_CONFERENCE = "TRANSLATION_UPDATED_CONFERENCE";
    public static final String LEADERBOARD_UPDATED_CONFERENCE = "LEADERBOARD_UPDATED_CONFERENCE";
    public static final String SURVEY_UPDATED_CONFERENCE = "SURVEY_UPDATED_CONFERENCE";
    public static final String ACTION_TYPE_SETTING_UPDATED_CONFERENCE = "ACTION_TYPE_SETTING_UPDATED_CONFERENCE";
    public static final String UI_SECTION_UPDATED_CONFERENCE = "UI_SECTION_UPDATED_CONFERENCE";
    public static final String PAGE_UPDATED_CONFERENCE = "PAGE_UPDATED_CONFERENCE";
    public static final String POSTER_UPDATED_CONFERENCE = "POSTER_UPDATED_CONFERENCE";
    public static final String MENU_ITEM_UPDATED_CONFERENCE = "MENU_ITEM_UPDATED_CONFERENCE";
    public static final String MAP_UPDATED_CONFERENCE = "MAP_UPDATED_CONFERENCE";
    public static final String EVENT_UPDATED_CONFERENCE = "EVENT_UPDATED_CONFERENCE";
    public static final String EXHIBITOR_UPDATED_CONFERENCE = "EXHIBITOR_UPDATED_CONFERENCE";
    public static final String USER_UPDATED_CONFERENCE = "USER_UPDATED_CONFERENCE";
    public static final String ACCOUNT_TAG_UPDATED_CONFERENCE = "ACCOUNT_TAG_UPDATED_CONFERENCE";
    /**
     * Types from here to the profile entry are per-user actions. MESSAGE_SENT and MESSAGE_RECEIVED
     * carry no suffix, but like the rest they each have a branch in getInstance.
     */
    public static final String EVENT_ATTEND_YES_SELF = "EVENT_ATTEND_YES_SELF";
    public static final String EVENT_ATTEND_NO_SELF = "EVENT_ATTEND_NO_SELF";
    public static final String EXHIBITOR_FOLLOW_SELF = "EXHIBITOR_FOLLOW_SELF";
    public static final String EXHIBITOR_REMOVE_SELF = "EXHIBITOR_REMOVE_SELF";
    public static final String POSTER_ADD_SELF = "POSTER_ADD_SELF";
    public static final String POSTER_REMOVE_SELF = "POSTER_REMOVE_SELF";
    public static final String CONTACT_NEW_SELF = "CONTACT_NEW_SELF";
    public static final String CONTACT_REMOVE_SELF = "CONTACT_REMOVE_SELF";
    public static final String MESSAGE_SENT = "MESSAGE_SENT";
    public static final String MESSAGE_RECEIVED = "MESSAGE_RECEIVED";
    public static final String PROFILE_UPDATED_SELF = "PROFILE_UPDATED_SELF";
    /**
     * Meeting types combine an action (attend yes or no, create, update, remind, assign, unassign)
     * with the party notified. Every one from here to the assign-exhibitor group has its own class
     * in getInstance.
     */
    public static final String MEETING_ATTEND_NO_SELF = "MEETING_ATTEND_NO_SELF";
    public static final String MEETING_ATTEND_NO_MEMBER = "MEETING_ATTEND_NO_MEMBER";
    public static final String MEETING_ATTEND_YES_SELF = "MEETING_ATTEND_YES_SELF";
    public static final String MEETING_ATTEND_YES_MEMBER = "MEETING_ATTEND_YES_MEMBER";
    public static final String MEETING_CREATE_MEMBER = "MEETING_CREATE_MEMBER";
    public static final String MEETING_CREATE_SELF = "MEETING_CREATE_SELF";
    public static final String MEETING_UPDATE_SELF = "MEETING_UPDATE_SELF";
    public static final String MEETING_UPDATE_MEMBER = "MEETING_UPDATE_MEMBER";
    public static final String MEETING_REMIND_REQUESTEE = "MEETING_REMIND_REQUESTEE";
    public static final String MEETING_REMIND_REQUESTOR = "MEETING_REMIND_REQUESTOR";
    public static final String MEETING_REMIND_SELF = "MEETING_REMIND_SELF";
    public static final String MEETING_CREATE_EXHIBITOR = "MEETING_CREATE_EXHIBITOR";
    public static final String MEETING_UPDATE_EXHIBITOR = "MEETING_UPDATE_EXHIBITOR";
    public static final String MEETING_CREATE_EXHIBITOR_CONTACT = "MEETING_CREATE_EXHIBITOR_CONTACT";
    public static final String MEETING_UPDATE_EXHIBITOR_CONTACT = "MEETING_UPDATE_EXHIBITOR_CONTACT";
    public static final String MEETING_ATTEND_NO_EXHIBITOR = "MEETING_ATTEND_NO_EXHIBITOR";
    public static final String MEETING_ATTEND_NO_EXHIBITOR_CONTACT = "MEETING_ATTEND_NO_EXHIBITOR_CONTACT";
    public static final String MEETING_ATTEND_YES_EXHIBITOR = "MEETING_ATTEND_YES_EXHIBITOR";
    public static final String MEETING_ATTEND_YES_EXHIBITOR_CONTACT = "MEETING_ATTEND_YES_EXHIBITOR_CONTACT";
    public static final String MEETING_ASSIGN_SELF = "MEETING_ASSIGN_SELF";
    public static final String MEETING_ASSIGN_ASSIGNEE = "MEETING_ASSIGN_ASSIGNEE";
    public static final String MEETING_ASSIGN_MEMBER = "MEETING_ASSIGN_MEMBER";
    public static final String MEETING_ASSIGN_EXHIBITOR = "MEETING_ASSIGN_EXHIBITOR";
    public static final String MEETING_ASSIGN_EXHIBITOR_CONTACT = "MEETING_ASSIGN_EXHIBITOR_CONTACT";
    public static final String MEETING_UNASSIGN_SELF = "MEETING_UNASSIGN_SELF";
    public static final String MEETING_UNASSIGN_ASSIGNEE = "MEETING_UNASSIGN_ASSIGNEE";
    public static final String MEETING_UNASSIGN_MEMBER = "MEETING_UNASSIGN_MEMBER";
    public static final String MEETING_UNASSIGN_EXHIBITOR = "MEETING_UNASSIGN_EXHIBITOR";
    public static final String MEETING_UNASSIGN_EXHIBITOR_CONTACT = "MEETING_UNASSIGN_EXHIBITOR_CONTACT";
    public static final String MEETING_ASSIGN_EXHIBITOR_SELF = "MEETING_ASSIGN_EXHIBITOR_SELF";
    public static final String MEETING_ASSIGN_EXHIBITOR_MEMBER = "MEETING_ASSIGN_EXHIBITOR_MEMBER";
    public static final String MEETING_ASSIGN_EXHIBITOR_EXHIBITOR = "MEETING_ASSIGN_EXHIBITOR_EXHIBITOR";
    public static final String MEETING_ASSIGN_EXHIBITOR_EXHIBITOR_CONTACT = "MEETING_ASSIGN_EXHIBITOR_EXHIBITOR_CONTACT";
    /**
     * Feature, track, green, note, post, check-in, exhibitor contact, survey response and theme
     * types each have a matching branch in getInstance. For notes there are separate self and
     * exhibitor-contact variants of each action.
     */
    public static final String FEATURE_CREATED_CONFERENCE = "FEATURE_CREATED_CONFERENCE";
    public static final String FEATURE_UPDATED_CONFERENCE = "FEATURE_UPDATED_CONFERENCE";
    public static final String FEATURE_DELETED_CONFERENCE = "FEATURE_DELETED_CONFERENCE";
    public static final String TRACK_DELETED_CONFERENCE = "TRACK_DELETED_CONFERENCE";
    public static final String GREEN_DELETED_CONFERENCE = "GREEN_DELETED_CONFERENCE";
    public static final String GREEN_CREATED_CONFERENCE = "GREEN_CREATED_CONFERENCE";
    public static final String GREEN_UPDATED_CONFERENCE = "GREEN_UPDATED_CONFERENCE";
    public static final String NOTE_CREATED_SELF = "NOTE_CREATED_SELF";
    public static final String NOTE_CREATED_EXHIBITOR_CONTACT = "NOTE_CREATED_EXHIBITOR_CONTACT";
    public static final String NOTE_UPDATED_SELF = "NOTE_UPDATED_SELF";
    public static final String NOTE_UPDATED_EXHIBITOR_CONTACT = "NOTE_UPDATED_EXHIBITOR_CONTACT";
    public static final String NOTE_DELETED_SELF = "NOTE_DELETED_SELF";
    public static final String NOTE_DELETED_EXHIBITOR_CONTACT = "NOTE_DELETED_EXHIBITOR_CONTACT";
    public static final String POST_CREATED_CONFERENCE = "POST_CREATED_CONFERENCE";
    public static final String POST_UPDATED_CONFERENCE = "POST_UPDATED_CONFERENCE";
    public static final String POST_DELETED_CONFERENCE = "POST_DELETED_CONFERENCE";
    public static final String CHECK_IN_DELETED_CONFERENCE = "CHECK_IN_DELETED_CONFERENCE";
    public static final String CHECK_IN_SELF = "CHECK_IN_SELF";
    public static final String EXHIBITOR_CONTACT_ADD_USER = "EXHIBITOR_CONTACT_ADD_USER";
    public static final String EXHIBITOR_CONTACT_REMOVE_USER = "EXHIBITOR_CONTACT_REMOVE_USER";
    public static final String SURVEY_RESPONSE_CREATED_USER = "SURVEY_RESPONSE_CREATED_USER";
    public static final String THEME_CREATED_CONFERENCE = "THEME_CREATED_CONFERENCE";
    public static final String THEME_UPDATED_CONFERENCE = "THEME_UPDATED_CONFERENCE";
    public static final String THEME_DELETED_CONFERENCE = "THEME_DELETED_CONFERENCE";
    /**
     * The three native app types have no branch in getInstance. A row carrying one of them is
     * built as a plain Notification whose process() only prints its type.
     */
    public static final String NATIVE_APP_CREATED_CONFERENCE = "NATIVE_APP_CREATED_CONFERENCE";
    public static final String NATIVE_APP_UPDATED_CONFERENCE = "NATIVE_APP_UPDATED_CONFERENCE";
    public static final String NATIVE_APP_DELETED_CONFERENCE = "NATIVE_APP_DELETED_CONFERENCE";
    /**
     * Creative, campaign and placement types each have a created, updated and deleted class in
     * getInstance.
     */
    public static final String CREATIVE_CREATED_CONFERENCE = "CREATIVE_CREATED_CONFERENCE";
    public static final String CREATIVE_UPDATED_CONFERENCE = "CREATIVE_UPDATED_CONFERENCE";
    public static final String CREATIVE_DELETED_CONFERENCE = "CREATIVE_DELETED_CONFERENCE";
    public static final String CAMPAIGN_CREATED_CONFERENCE = "CAMPAIGN_CREATED_CONFERENCE";
    public static final String CAMPAIGN_UPDATED_CONFERENCE = "CAMPAIGN_UPDATED_CONFERENCE";
    public static final String CAMPAIGN_DELETED_CONFERENCE = "CAMPAIGN_DELETED_CONFERENCE";
    public static final String PLACEMENT_CREATED_CONFERENCE = "PLACEMENT_CREATED_CONFERENCE";
    public static final String PLACEMENT_UPDATED_CONFERENCE = "PLACEMENT_UPDATED_CONFERENCE";
    public static final String PLACEMENT_DELETED_CONFERENCE = "PLACEMENT_DELETED_CONFERENCE";
    public static final String NOTIFICATION_SETTINGS_UPDATED_USER = "NOTIFICATION_SETTINGS_UPDATED_USER";
    /**
     * EVENT_ALERT, MEETING_ALERT, SURVEY_REMIND and CONFERENCE_UPDATED_CONFERENCE also have no
     * branch in getInstance, so they fall through to the plain Notification. For example,
     * getInstance("EVENT_ALERT") returns a Notification whose type is "EVENT_ALERT".
     */
    public static final String EVENT_ALERT = "EVENT_ALERT";
    public static final String MEETING_ALERT = "MEETING_ALERT";
    public static final String SURVEY_REMIND = "SURVEY_REMIND";
    public static final String CONFERENCE_UPDATED_CONFERENCE = "CONFERENCE_UPDATED_CONFERENCE";
    /**
     * Config of the conference this notification was loaded for. findAll takes its DbHelper from
     * this config, and the instance delete() uses it for the same purpose.
     */
    private AppConfig config;
    /**
     * Second config that findAll attaches alongside config. This code only stores and returns it;
     * it is never read here.
     */
    private AppConfig parentConferenceConfig;
    /**
     * Decoded form of the JSON target id text held by the base model. findAll fills it after
     * initFromRowSet, and it stays null on objects built any other way until setTargetIds is
     * called.
     */
    private ArrayList<Long> targetIds;

    public AppConfig getParentConferenceConfig() {
        return parentConferenceConfig;
    }

    public void setParentConferenceConfig(AppConfig parentConferenceConfig) {
        this.parentConferenceConfig = parentConferenceConfig;
    }

    public AppConfig getConfig() {
        return config;
    }

    public void setConfig(AppConfig config) {
        this.config = config;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes ids changes
     * this notification's list.
     */
    public ArrayList<Long> getTargetIds() {
        return targetIds;
    }

    /**
     * Keeps the caller's list reference. Later changes the caller makes to that list are visible
     * through getTargetIds.
     */
    public void setTargetIds(ArrayList<Long> targetIds) {
        this.targetIds = targetIds;
    }

    /**
     * Fallback behaviour. A plain Notification, which getInstance builds for any unmatched type,
     * runs this method and only prints a line to standard output. The throws clause leaves room
     * for a version that can fail.
     */
    public void process()
            throws Exception
    {
        // Default notifications only log their type
        System.out.println("In the default process() method for "+getNotificationType());
    }

    /**
     * Picks the class by exact, case-sensitive string match. "MAP_UPDATED_CONFERENCE" yields a
     * MapUpdatedConference, while "map_updated_conference" or an unknown name yields a plain
     * Notification. The type argument must not be null, because the first equals call is made on
     * it and would throw NullPointerException.
     */
    public static Notification getInstance(String notificationType) {
        Notification instance;

        // All constant values are distinct, so at most one branch can match. The order of the
        // chain therefore affects only how many comparisons are made, not which class is chosen.
        if (notificationType.equals(TRANSLATION_DELETED_CONFERENCE)) {
            instance = new TranslationDeletedConference();
        } else if (notificationType.equals(USER_DELETED_CONFERENCE)) {
            instance = new UserDeletedConference();
        } else if (notificationType.equals(CONFERENCE_MEMBERSHIP_REMOVED_CONFERENCE)) {
            instance = new ConferenceMembershipRemovedConference();
        } else if (notificationType.equals(EXHIBITOR_DELETED_CONFERENCE)) {
            instance = new ExhibitorDeletedConference();
        } else if (notificationType.equals(EVENT_DELETED_CONFERENCE)) {
            instance = new EventDeletedConference();
        } else if (notificationType.equals(MAP_DELETED_CONFERENCE)) {
            instance = new MapDeletedConference();
        } else if (notificationType.equals(MEETING_DELETED_CONFERENCE)) {
            instance = new MeetingDeletedConference();
        } else if (notificationType.equals(MESSAGE_DELETED_CONFERENCE)) {
            instance = new MessageDeletedConference();
        } else if (notificationType.equals(SURVEY_DELETED_CONFERENCE)) {
            instance = new SurveyDeletedConference();
        } else if (notificationType.equals(MENU_ITEM_DELETED_CONFERENCE)) {
            instance = new MenuItemDeletedConference();
        } else if (notificationType.equals(PAGE_DELETED_CONFERENCE)) {
            instance = new PageDeletedConference();
        } else if (notificationType.equals(POSTER_DELETED_CONFERENCE)) {
            instance = new PosterDeletedConference();
        } else if (notificationType.equals(UI_SECTION_DELETED_CONFERENCE)) {
            instance = new UiSectionDeletedConference();
        } else if (notificationType.equals(ACTION_TYPE_SETTING_DELETED_CONFERENCE)) {
            instance = new ActionTypeSettingDeletedConference();
        } else if (notificationType.equals(ACCOUNT_TAG_DELETED_CONFERENCE)) {
            instance = new AccountTagDeletedConference();
        } else if (notificationType.equals(TRANSLATION_CREATED_CONFERENCE)) {
            instance = new TranslationCreatedConference();
        } else if (notificationType.equals(SURVEY_CREATED_CONFERENCE)) {
            instance = new SurveyCreatedConference();
        } else if (notificationType.equals(ACTION_TYPE_SETTING_CREATED_CONFERENCE)) {
            instance = new ActionTypeSettingCreatedConference();
        } else if (notificationType.equals(UI_SECTION_CREATED_CONFERENCE)) {
            instance = new UiSectionCreatedConference();
        } else if (notificationType.equals(PAGE_CREATED_CONFERENCE)) {
            instance = new PageCreatedConference();
        } else if (notificationType.equals(MENU_ITEM_CREATED_CONFERENCE)) {
            instance = new MenuItemCreatedConference();
        } else if (notificationType.equals(MAP_CREATED_CONFERENCE)) {
            instance = new MapCreatedConference();
        } else if (notificationType.equals(EVENT_CREATED_CONFERENCE)) {
            instance = new EventCreatedConference();
        } else if (notificationType.equals(POSTER_CREATED_CONFERENCE)) {
            instance = new PosterCreatedConference();
        } else if (notificationType.equals(EXHIBITOR_CREATED_CONFERENCE)) {
            instance = new ExhibitorCreatedConference();
        } else if (notificationType.equals(CONFERENCE_MEMBERSHIP_CREATED_CONFERENCE)) {
            instance = new ConferenceMembershipCreatedConference();
        } else if (notificationType.equals(ACCOUNT_TAG_CREATED_CONFERENCE)) {
            instance = new AccountTagCreatedConference();
        } else if (notificationType.equals(TRANSLATION_UPDATED_CONFERENCE)) {
            instance = new TranslationUpdatedConference();
        } else if (notificationType.equals(LEADERBOARD_UPDATED_CONFERENCE)) {
            instance = new LeaderboardUpdatedConference();
        } else if (notificationType.equals(SURVEY_UPDATED_CONFERENCE)) {
            instance = new SurveyUpdatedConference();
        } else if (notificationType.equals(ACTION_TYPE_SETTING_UPDATED_CONFERENCE)) {
            instance = new ActionTypeSettingUpdatedConference();
        } else if (notificationType.equals(UI_SECTION_UPDATED_CONFERENCE)) {
            instance = new UiSectionUpdatedConference();
        } else if (notificationType.equals(PAGE_UPDATED_CONFERENCE)) {
            instance = new PageUpdatedConference();
        } else if (notificationType.equals(POSTER_UPDATED_CONFERENCE)) {
            instance = new PosterUpdatedConference();
        } else if (notificationType.equals(MENU_ITEM_UPDATED_CONFERENCE)) {
            instance = new MenuItemUpdatedConference();
        } else if (notificationType.equals(MAP_UPDATED_CONFERENCE)) {
            instance = new MapUpdatedConference();
        } else if (notificationType.equals(EVENT_UPDATED_CONFERENCE)) {
            instance = new EventUpdatedConference();
        } else if (notificationType.equals(EXHIBITOR_UPDATED_CONFERENCE)) {
            instance = new ExhibitorUpdatedConference();
        } else if (notificationType.equals(USER_UPDATED_CONFERENCE)) {
            instance = new UserUpdatedConference();
        } else if (notificationType.equals(ACCOUNT_TAG_UPDATED_CONFERENCE)) {
            instance = new AccountTagUpdatedConference();
        } else if (notificationType.equals(EVENT_ATTEND_YES_SELF)) {
            instance = new EventAttendYesSelf();
        } else if (notificationType.equals(EVENT_ATTEND_NO_SELF)) {
            instance = new EventAttendNoSelf();
        } else if (notificationType.equals(EXHIBITOR_FOLLOW_SELF)) {
            instance = new ExhibitorFollowSelf();
        } else if (notificationType.equals(EXHIBITOR_REMOVE_SELF)) {
            instance = new ExhibitorRemoveSelf();
        } else if (notificationType.equals(POSTER_ADD_SELF)) {
            instance = new PosterAddSelf();
        } else if (notificationType.equals(POSTER_REMOVE_SELF)) {
            instance = new PosterRemoveSelf();
        } else if (notificationType.equals(CONTACT_NEW_SELF)) {
            instance = new ContactNewSelf();
        } else if (notificationType.equals(CONTACT_REMOVE_SELF)) {
            instance = new ContactRemoveSelf();
        } else if (notificationType.equals(MESSAGE_SENT)) {
            instance = new MessageSent();
        } else if (notificationType.equals(MESSAGE_RECEIVED)) {
            instance = new MessageReceived();
        } else if (notificationType.equals(PROFILE_UPDATED_SELF)) {
            instance = new ProfileUpdatedSelf();
        } else if (notificationType.equals(MEETING_ATTEND_NO_SELF)) {
            instance = new MeetingAttendNoSelf();
        } else if (notificationType.equals(MEETING_ATTEND_NO_MEMBER)) {
            instance = new MeetingAttendNoMember();
        } else if (notificationType.equals(MEETING_ATTEND_YES_SELF)) {
            instance = new MeetingAttendYesSelf();
        } else if (notificationType.equals(MEETING_ATTEND_YES_MEMBER)) {
            instance = new MeetingAttendYesMember();
        } else if (notificationType.equals(MEETING_CREATE_MEMBER)) {
            instance = new MeetingCreateMember();
        } else if (notificationType.equals(MEETING_CREATE_SELF)) {
            instance = new MeetingCreateSelf();
        } else if (notificationType.equals(MEETING_UPDATE_SELF)) {
            instance = new MeetingUpdateSelf();
        } else if (notificationType.equals(MEETING_UPDATE_MEMBER)) {
            instance = new MeetingUpdateMember();
        } else if (notificationType.equals(MEETING_REMIND_REQUESTEE)) {
            instance = new MeetingRemindRequestee();
        } else if (notificationType.equals(MEETING_REMIND_REQUESTOR)) {
            instance = new MeetingRemindRequestor();
        } else if (notificationType.equals(MEETING_REMIND_SELF)) {
            instance = new MeetingRemindSelf();
        } else if (notificationType.equals(MEETING_CREATE_EXHIBITOR)) {
            instance = new MeetingCreateExhibitor();
        } else if (notificationType.equals(MEETING_UPDATE_EXHIBITOR)) {
            instance = new MeetingUpdateExhibitor();
        } else if (notificationType.equals(MEETING_CREATE_EXHIBITOR_CONTACT)) {
            instance = new MeetingCreateExhibitorContact();
        } else if (notificationType.equals(MEETING_UPDATE_EXHIBITOR_CONTACT)) {
            instance = new MeetingUpdateExhibitorContact();
        } else if (notificationType.equals(MEETING_ATTEND_NO_EXHIBITOR)) {
            instance = new MeetingAttendNoExhibitor();
        } else if (notificationType.equals(MEETING_ATTEND_NO_EXHIBITOR_CONTACT)) {
            instance = new MeetingAttendNoExhibitorContact();
        } else if (notificationType.equals(MEETING_ATTEND_YES_EXHIBITOR)) {
            instance = new MeetingAttendYesExhibitor();
        } else if (notificationType.equals(MEETING_ATTEND_YES_EXHIBITOR_CONTACT)) {
            instance = new MeetingAttendYesExhibitorContact();
        } else if (notificationType.equals(MEETING_ASSIGN_SELF)) {
            instance = new MeetingAssignSelf();
        } else if (notificationType.equals(MEETING_ASSIGN_ASSIGNEE)) {
            instance = new MeetingAssignAssignee();
        } else if (notificationType.equals(MEETING_ASSIGN_MEMBER)) {
            instance = new MeetingAssignMember();
        } else if (notificationType.equals(MEETING_ASSIGN_EXHIBITOR)) {
            instance = new MeetingAssignExhibitor();
        } else if (notificationType.equals(MEETING_ASSIGN_EXHIBITOR_CONTACT)) {
            instance = new MeetingAssignExhibitorContact();
        } else if (notificationType.equals(MEETING_UNASSIGN_SELF)) {
            instance = new MeetingUnassignSelf();
        } else if (notificationType.equals(MEETING_UNASSIGN_ASSIGNEE)) {
            instance = new MeetingUnassignAssignee();
        } else if (notificationType.equals(MEETING_UNASSIGN_MEMBER)) {
            instance = new MeetingUnassignMember();
        } else if (notificationType.equals(MEETING_UNASSIGN_EXHIBITOR)) {
            instance = new MeetingUnassignExhibitor();
        } else if (notificationType.equals(MEETING_UNASSIGN_EXHIBITOR_CONTACT)) {
            instance = new MeetingUnassignExhibitorContact();
        } else if (notificationType.equals(MEETING_ASSIGN_EXHIBITOR_SELF)) {
            instance = new MeetingAssignExhibitorSelf();
        } else if (notificationType.equals(MEETING_ASSIGN_EXHIBITOR_MEMBER)) {
            instance = new MeetingAssignExhibitorMember();
        } else if (notificationType.equals(MEETING_ASSIGN_EXHIBITOR_EXHIBITOR)) {
            instance = new MeetingAssignExhibitorExhibitor();
        } else if (notificationType.equals(MEETING_ASSIGN_EXHIBITOR_EXHIBITOR_CONTACT)) {
            instance = new MeetingAssignExhibitorExhibitorContact();
        } else if (notificationType.equals(FEATURE_CREATED_CONFERENCE)) {
            instance = new FeatureCreatedConference();
        } else if (notificationType.equals(FEATURE_UPDATED_CONFERENCE)) {
            instance = new FeatureUpdatedConference();
        } else if (notificationType.equals(FEATURE_DELETED_CONFERENCE)) {
            instance = new FeatureDeletedConference();
        } else if (notificationType.equals(TRACK_DELETED_CONFERENCE)) {
            instance = new TrackDeletedConference();
        } else if (notificationType.equals(GREEN_DELETED_CONFERENCE)) {
            instance = new GreenDeletedConference();
        } else if (notificationType.equals(GREEN_CREATED_CONFERENCE)) {
            instance = new GreenCreatedConference();
        } else if (notificationType.equals(GREEN_UPDATED_CONFERENCE)) {
            instance = new GreenUpdatedConference();
        } else if (notificationType.equals(NOTE_CREATED_SELF)) {
            instance = new NoteCreatedSelf();
        } else if (notificationType.equals(NOTE_CREATED_EXHIBITOR_CONTACT)) {
            instance = new NoteCreatedExhibitorContact();
        } else if (notificationType.equals(NOTE_UPDATED_SELF)) {
            instance = new NoteUpdatedSelf();
        } else if (notificationType.equals(NOTE_UPDATED_EXHIBITOR_CONTACT)) {
            instance = new NoteUpdatedExhibitorContact();
        } else if (notificationType.equals(NOTE_DELETED_SELF)) {
            instance = new NoteDeletedSelf();
        } else if (notificationType.equals(NOTE_DELETED_EXHIBITOR_CONTACT)) {
            instance = new NoteDeletedExhibitorContact();
        } else if (notificationType.equals(POST_CREATED_CONFERENCE)) {
            instance = new PostCreatedConference();
        } else if (notificationType.equals(POST_UPDATED_CONFERENCE)) {
            instance = new PostUpdatedConference();
        } else if (notificationType.equals(POST_DELETED_CONFERENCE)) {
            instance = new PostDeletedConference();
        } else if (notificationType.equals(CHECK_IN_DELETED_CONFERENCE)) {
            instance = new CheckInDeletedConference();
        } else if (notificationType.equals(CHECK_IN_SELF)) {
            instance = new CheckInSelf();
        } else if (notificationType.equals(EXHIBITOR_CONTACT_ADD_USER)) {
            instance = new ExhibitorContactAddUser();
        } else if (notificationType.equals(EXHIBITOR_CONTACT_REMOVE_USER)) {
            instance = new ExhibitorContactRemoveUser();
        } else if (notificationType.equals(SURVEY_RESPONSE_CREATED_USER)) {
            instance = new SurveyResponseCreatedUser();
        } else if (notificationType.equals(THEME_CREATED_CONFERENCE)) {
            instance = new ThemeCreatedConference();
        } else if (notificationType.equals(THEME_UPDATED_CONFERENCE)) {
            instance = new ThemeUpdatedConference();
        } else if (notificationType.equals(THEME_DELETED_CONFERENCE)) {
            instance = new ThemeDeletedConference();
        } else if (notificationType.equals(CREATIVE_CREATED_CONFERENCE)) {
            instance = new CreativeCreatedConference();
        } else if (notificationType.equals(CREATIVE_UPDATED_CONFERENCE)) {
            instance = new CreativeUpdatedConference();
        } else if (notificationType.equals(CREATIVE_DELETED_CONFERENCE)) {
            instance = new CreativeDeletedConference();
        } else if (notificationType.equals(CAMPAIGN_CREATED_CONFERENCE)) {
            instance = new CampaignCreatedConference();
        } else if (notificationType.equals(CAMPAIGN_UPDATED_CONFERENCE)) {
            instance = new CampaignUpdatedConference();
        } else if (notificationType.equals(CAMPAIGN_DELETED_CONFERENCE)) {
            instance = new CampaignDeletedConference();
        } else if (notificationType.equals(PLACEMENT_CREATED_CONFERENCE)) {
            instance = new PlacementCreatedConference();
        } else if (notificationType.equals(PLACEMENT_UPDATED_CONFERENCE)) {
            instance = new PlacementUpdatedConference();
        } else if (notificationType.equals(PLACEMENT_DELETED_CONFERENCE)) {
            instance = new PlacementDeletedConference();
        } else if (notificationType.equals(NOTIFICATION_SETTINGS_UPDATED_USER)) {
            instance = new NotificationSettingsUpdatedUser();
        } else {
            // If there isn't a matching subclass for the notification type, instantiate a generic Notification.
            instance = new Notification();
        }

        // set the notification type on the instance
        instance.setNotificationType(notificationType);

        return instance;
    }

    /**
     * Convenience form for one DTO. It wraps the DTO in a one-element list so that single and bulk
     * saves go through the same parse-then-batch path.
     */
    public static void createOrUpdate(DbHelper dbHelper, NotificationDTO notificationDTO)
            throws Exception
    {
        List<NotificationDTO> notificationDTOs = new ArrayList<NotificationDTO>();
        notificationDTOs.add(notificationDTO);
        createOrUpdate(dbHelper, notificationDTOs);
    }

    /**
     * NotificationReader turns the DTOs into database operations. batchProcess is called only
     * after parse has returned the full list, so if parse throws, none of the operations for this
     * call are run.
     */
    public static void createOrUpdate(DbHelper dbHelper, List<NotificationDTO> notificationDTOs)
            throws Exception
    {
        List<DbOperation> ops = new NotificationReader(dbHelper).parse(notificationDTOs);
        batchProcess(dbHelper, ops);
    }

    /**
     * Returns one object per row, in the order the row set yields them. When findByParams returns
     * null, the result is an empty list, never null. Rows are read through config's DbHelper;
     * parentConferenceConfig is only attached to each object, not used for the query.
     */
    public static List<Notification> findAll(AppConfig parentConferenceConfig, AppConfig config)
            throws Exception
    {
        List<Notification> instances = new ArrayList<Notification>();
        // Passes null as the last argument, so no selection narrows the query. PROJECTION, the
        // column list, comes from the base model.
        DbRowSet rows = findByParams(config.getDbHelper(), "notifications", PROJECTION, null);

        // Gson needs the full generic type to build Long elements; decoding to a raw ArrayList
        // would give Double values instead. The Type object is built once here and reused for
        // every row.
        Type targetIdsType = new TypeToken<ArrayList<Long>>(){}.getType();

        if (rows != null) {
            // Standard cursor walk: position on the first row and step forward until the cursor
            // has passed the last one.
            for (rows.moveToFirst(); !rows.isAfterLast(); rows.moveToNext()) {
                // The row's own type column decides the class, so each row can come back as a
                // different subclass. If that column reads as null, the equals call in getInstance
                // throws and the whole load fails.
                Notification instance = getInstance(rows.getString("notification_type"));
                // Both configs are attached before initFromRowSet runs, so the object already
                // carries them while the row is being read into it.
                instance.setConfig(config);
                instance.setParentConferenceConfig(parentConferenceConfig);
                instance.initFromRowSet(rows);
                // Decodes the JSON text that initFromRowSet loaded into a list of ids. For
                // example, "[12,57]" becomes an ArrayList holding 12L and 57L. The cast is
                // unchecked and relies on the TypeToken above.
                instance.setTargetIds((ArrayList<Long>)Galvotor.GSON.fromJson(instance.getTargetIdsJson(), targetIdsType));
                instances.add(instance);
            }

            // Called once, after every row has been turned into an object, and only on the branch
            // where a row set exists.
            rows.cleanup();
        }

        return instances;
    }

    /**
     * Deletes this notification's row by its id, using the DbHelper from config. Objects that
     * never had config set, such as a bare getInstance result, throw NullPointerException here;
     * objects from findAll do not.
     */
    public void delete() throws Exception {
        delete(getConfig().getDbHelper(), getId());
    }

    /**
     * Same delete path as the instance method, for callers that have only the id. The operation
     * list is built first and then run as one batch.
     */
    public static void delete(DbHelper dbHelper, Long id) throws Exception {
        batchProcess(dbHelper, getDeleteOperations(id));
    }

    /**
     * Returns the delete as a list, the form batchProcess takes, so it can also be combined with
     * other operations before a single batch call.
     */
    public static List<DbOperation> getDeleteOperations(Long id) throws Exception {
        List<DbOperation> ops = new ArrayList<DbOperation>();
        DbOperation deleteOp = DbOperation.newDelete("notifications");
        // The id fills the single placeholder. For id 42 the operation removes the notifications
        // row whose _id is 42; if no row has that id, nothing matches.
        deleteOp.setSelection("notifications._id = ?", id);
        ops.add(deleteOp);
        return ops;
    }
}
