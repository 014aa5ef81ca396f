/*
 * Represents one configurable screen section. It names the known section kinds as string
 * constants. When a row is loaded, it decodes the row's JSON parameter string into a string map.
 * It answers item-count and first/last-position questions from that map and from a section count
 * set from outside. Static helpers turn section DTOs into database operations through
 * UiSectionReader and apply them with batchProcess, build per-id delete operations, and run
 * SyncUiSectionsJob only when the given server timestamp is newer than the last recorded sync time
 * for that job.
 */
package com.galvotor.db.models;

import com.google.gson.reflect.TypeToken;
import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.UiSectionDTO;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.jobs.SyncUiSectionsJob;
import com.galvotor.db.models.gen.BaseUiSection;
import com.galvotor.db.readers.UiSectionReader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UiSection extends BaseUiSection {

    /**
     * Section kind identifiers, each the prefix "UiSections::" followed by a name; the values are
     * plain strings, so any code matching them must use the exact text, including case.
     */
    public static final String UI_SECTION_HOME = "UiSections::Home";
    public static final String UI_SECTION_TRACK_LIST = "UiSections::TrackList";
    public static final String UI_SECTION_SCHEDULE_LIST = "UiSections::ScheduleList";
    public static final String UI_SECTION_BANNER = "UiSections::Banner";
    public static final String UI_SECTION_USERS = "UiSections::Users";
    public static final String UI_SECTION_USER = "UiSections::User";
    public static final String UI_SECTION_USER_BASIC_INFO = "UiSections::UserBasicInfo";
    public static final String UI_SECTION_USER_CONTACT_INFO = "UiSections::UserContactInfo";
    public static final String UI_SECTION_LEAD = "UiSections::Lead";
    public static final String UI_SECTION_LEAD_SURVEY = "UiSections::LeadSurvey";
    public static final String UI_SECTION_MEETINGS_UPCOMING = "UiSections::MeetingsUpcoming";
    public static final String UI_SECTION_MEETING = "UiSections::Meeting";
    public static final String UI_SECTION_MEETING_BASIC_INFO = "UiSections::MeetingBasicInfo";
    public static final String UI_SECTION_MEETING_PARTICIPANT_LIST = "UiSections::MeetingParticipantList";
    public static final String UI_SECTION_NOTE_LIST = "UiSections::NoteList";
    public static final String UI_SECTION_CUSTOM_DATA_LIST = "UiSections::CustomDataList";
    public static final String UI_SECTION_CUSTOM_DATA_TEXT = "UiSections::CustomDataText";
    public static final String UI_SECTION_CUSTOM_DATA_PAIR = "UiSections::CustomDataPair";
    public static final String UI_SECTION_CUSTOM_DATA_VIDEO = "UiSections::CustomDataVideo";
    public static final String UI_SECTION_CUSTOM_DATA_MAP = "UiSections::CustomDataMap";
    public static final String UI_SECTION_CUSTOM_CONTENT = "UiSections::CustomContent";
    public static final String UI_SECTION_EVENTS = "UiSections::Events";
    public static final String UI_SECTION_EVENT = "UiSections::Event";
    public static final String UI_SECTION_EVENTS_UPCOMING = "UiSections::EventsUpcoming";
    public static final String UI_SECTION_EVENT_BASIC_INFO = "UiSections::EventBasicInfo";
    public static final String UI_SECTION_EVENT_PARENT = "UiSections::EventParent";
    public static final String UI_SECTION_CHILD_EVENT_LIST = "UiSections::ChildEventList";
    public static final String UI_SECTION_POST_STATUS_LIST = "UiSections::PostStatusList";
    public static final String UI_SECTION_POST_NOTE_LIST = "UiSections::PostNoteList";
    public static final String UI_SECTION_POST_TOPIC_LIST = "UiSections::PostTopicList";
    public static final String UI_SECTION_ACTIVITY_FEED = "UiSections::ActivityFeed";
    public static final String UI_SECTION_FEED = "UiSections::Feed";
    public static final String UI_SECTION_POST_CREATOR = "UiSections::PostCreator";
    public static final String UI_SECTION_LEADERBOARD = "UiSections::Leaderboard";
    public static final String UI_SECTION_TAGS = "UiSections::Tags";
    public static final String UI_SECTION_MESSAGE_LIST = "UiSections::MessageList";
    public static final String UI_SECTION_SPEAKERS = "UiSections::Speakers";
    public static final String UI_SECTION_SPEAKER_EVENT_LIST = "UiSections::SpeakerEventList";
    public static final String UI_SECTION_SPONSOR_LIST = "UiSections::SponsorList";
    public static final String UI_SECTION_EXHIBITORS = "UiSections::Exhibitors";
    public static final String UI_SECTION_EXHIBITOR = "UiSections::Exhibitor";
    public static final String UI_SECTION_POSTERS = "UiSections::Posters";
    public static final String UI_SECTION_EXHIBITOR_EMPLOYEE_LIST = "UiSections::ExhibitorEmployeeList";
    public static final String UI_SECTION_EXHIBITOR_LIST = "UiSections::ExhibitorList";
    public static final String UI_SECTION_EXHIBITOR_BASIC_INFO = "UiSections::ExhibitorBasicInfo";
    public static final String UI_SECTION_POSTER = "UiSections::Poster";
    public static final String UI_SECTION_POSTER_BASIC_INFO = "UiSections::PosterBasicInfo";
    public static final String UI_SECTION_WEB_LINK_LIST = "UiSections::WebLinkList";
    public static final String UI_SECTION_EXHIBITOR_CONTACT_LIST = "UiSections::ExhibitorContactList";
    public static final String UI_SECTION_RECOMMENDED_EXHIBITOR_CAROUSEL = "UiSections::RecommendedExhibitorCarousel";
    public static final String UI_SECTION_RECOMMENDED_SPONSOR_CAROUSEL = "UiSections::RecommendedSponsorCarousel";
    public static final String UI_SECTION_RECOMMENDED_USER_CAROUSEL = "UiSections::RecommendedUserCarousel";
    public static final String UI_SECTION_RECOMMENDATION_USER = "UiSections::RecommendationUser";
    public static final String UI_SECTION_RECOMMENDATION_USER_INFO = "UiSections::RecommendationUserInfo";
    public static final String UI_SECTION_LOGIN = "UiSections::Login";
    public static final String UI_SECTION_BRAND_BANNER = "UiSections::BrandBanner";
    /**
     * The value reads "TagsDescribes", which differs from the constant's name, and only the value
     * is visible to code that compares strings.
     */
    public static final String UI_SECTION_TAGS_DESCRIBE = "UiSections::TagsDescribes";
    public static final String UI_SECTION_TAGS_DESIRES = "UiSections::TagsDesires";
    public static final String UI_SECTION_COLLATERAL_LIST = "UiSections::CollateralList";
    public static final String UI_SECTION_GDS_PROJECT = "UiSections::GdsProject";
    public static final String UI_SECTION_MY_GDS_PROJECT = "UiSections::MyGdsProject";
    public static final String UI_SECTION_POSTER_EVENT_LIST = "UiSections::PosterEventList";
    public static final String UI_SECTION_DISCOVER_EXHIBITOR_LIST = "UiSections::DiscoverExhibitorList";
    public static final String UI_SECTION_DISCOVER_SPONSOR_LIST = "UiSections::DiscoverSponsorList";
    public static final String UI_SECTION_DISCOVER_POSTER_LIST = "UiSections::DiscoverPosterList";
    public static final String UI_SECTION_DISCOVER_USER_LIST = "UiSections::DiscoverUserList";
    public static final String UI_SECTION_AD_SPONSORED_POSTS = "UiSections::AdSponsoredPosts";
    public static final String UI_SECTION_EVENT_SPEAKER_LIST = "UiSections::EventSpeakerList";
    public static final String UI_SECTION_EVENT_POSTER_LIST = "UiSections::EventPosterList";
    public static final String UI_SECTION_GAME = "UiSections::Game";
    public static final String UI_SECTION_EVENT_SURVEY = "UiSections::EventSurvey";
    public static final String UI_SECTION_AD_BANNER = "UiSections::AdBanner";

    public static final String UI_SECTION_ITEM_DESCRIPTION = "UiSections::ItemDescription";

    /**
     * Number of sections shown alongside this one. It is not loaded from the row, so it stays 0
     * until setSectionCount is called, and isLastSection depends on it.
     */
    private int mSectionCount;

    /**
     * Parameters decoded from the row's JSON in initFromRowSet. The field is null when that JSON
     * is null, since Gson returns null for null input, so each reader here checks for null first.
     */
    private HashMap<String, String> mParameters;

    public int getSectionCount() {
        return mSectionCount;
    }

    public void setSectionCount(int sectionCount) {
        mSectionCount = sectionCount;
    }

    public HashMap<String, String> getParameters() {
        return mParameters;
    }

    public void setParameters(HashMap<String, String> parameters) {
        mParameters = parameters;
    }

    /**
     * Returns the "count" parameter as an int, or getDefaultCount when the map is null or the
     * value is empty; for example {"count":"5"} gives 5 and no entry gives 3. A non-numeric value
     * makes Integer.parseInt throw NumberFormatException, which is not caught here.
     */
    public int getCount() {
        int defaultCount = getDefaultCount();

        if(mParameters != null) {
            String count = mParameters.get("count");
            if(!StringUtils.isEmpty(count)) {
                defaultCount = Integer.parseInt(count);
            }
        }

        return defaultCount;
    }

    /**
     * Returns null both when the key is absent and when no parameters were decoded, so callers
     * cannot tell the two cases apart.
     */
    public String getParameter(String parameter) {
        if(mParameters != null) {
            return mParameters.get(parameter);
        }
        return null;
    }

    /**
     * Lets the base class load its columns first, then decodes the parameters JSON from the base
     * getter into a HashMap<String,String>. The anonymous TypeToken subclass captures the full
     * generic type for Gson, which HashMap.class alone would not carry.
     */
    @Override
    public void initFromRowSet(DbRowSet rowSet) {
        super.initFromRowSet(rowSet);
        Type mapType = new TypeToken <HashMap<String, String>>(){}.getType();
        setParameters((HashMap<String, String>)Galvotor.GSON.fromJson(getParametersJson(), mapType));
    }

    /**
     * UiSectionReader converts the DTOs into database operations, and the inherited batchProcess
     * applies the whole list in one call.
     */
    public static void createOrUpdate(DbHelper db, List<UiSectionDTO> uiSectionDTOs) throws Exception {
        UiSectionReader reader = new UiSectionReader(db);
        List<DbOperation> dbOperations = reader.parse(uiSectionDTOs);
        batchProcess(db, dbOperations);
    }

    /**
     * Gathers the delete operations for every id into one list and applies them in a single
     * batchProcess call. Unlike User.delete, an empty id list still reaches batchProcess, with an
     * empty list.
     */
    public static void delete(DbHelper db, List<Long> ids) throws Exception {
        List<DbOperation> dbOperations = new ArrayList<DbOperation>();
        for(Long id : ids) {
            List<DbOperation> operations = UiSection.getDeleteOperations(id);
            dbOperations.addAll(operations);
        }
        batchProcess(db, dbOperations);
    }

    /**
     * Builds a one-element list holding a delete on ui_sections matching _id; returning a list
     * lets delete append it with addAll alongside the other ids.
     */
    public static List<DbOperation> getDeleteOperations(Long id) {
        List<DbOperation> dbOperations = new ArrayList<DbOperation>();
        DbOperation dbOperation = DbOperation.newDelete("ui_sections");
        dbOperation.setSelection("ui_sections._id = ?", id);
        dbOperations.add(dbOperation);
        return dbOperations;
    }

    /**
     * Compares the given server timestamp with the last recorded record time for SyncUiSectionsJob
     * and runs that job only on a result of 1; any other result does nothing.
     */
    public static void sync(AppConfig appConfig, String timestamp) throws Exception {
        int compare = DateUtils.compare(timestamp, ZSyncResult.getLastUpdatedRecordTime(appConfig, SyncUiSectionsJob.class));
        // 1 means the server has newer records than the last sync
        if(compare == 1) {
            SyncUiSectionsJob syncUiSectionsJob = new SyncUiSectionsJob(appConfig);
            syncUiSectionsJob.execute();
        }
    }

    /**
     * Fallback item count used by getCount when no "count" parameter is set.
     */
    public int getDefaultCount() {
        return 3;
    }

    /**
     * Positions are zero-based, so the first section sits at 0.
     */
    public boolean isFirstSection() {
        return getPosition() == 0;
    }

    /**
     * With a section count of 4, only position 3 is last; while the count is still 0, the check
     * compares against -1.
     */
    public boolean isLastSection() {
        return getPosition() == mSectionCount - 1;
    }

}
