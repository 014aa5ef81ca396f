/*
 * Declares the Retrofit contract a client uses to reach the conference backend. Each method maps
 * one HTTP verb and path to a ZCall that yields a converted DTO, a list of DTOs, or a raw
 * ResponseBody. List endpoints that take a page number and an updated value request records in
 * ascending update order, so a caller can page forward from the newest timestamp it already holds.
 * Calls made for an exhibitor carry its id either in the X-Galvotor-Exhibitor-Id header or in an
 * exhibitor_id query. The interface has no fields and no shared state, and it requires no order of
 * calls.
 */
package com.galvotor.api;

import com.galvotor.api.dto.AccountTagDTO;
import com.galvotor.api.dto.ActionTypeDisabledDTO;
import com.galvotor.api.dto.AvailableFeatureDTO;
import com.galvotor.api.dto.BannerDTO;
import com.galvotor.api.dto.CampaignDTO;
import com.galvotor.api.dto.CheckInDTO;
import com.galvotor.api.dto.CollateralDTO;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.ConstraintDto;
import com.galvotor.api.dto.CreativeDTO;
import com.galvotor.api.dto.EventDTO;
import com.galvotor.api.dto.ExhibitorDTO;
import com.galvotor.api.dto.FeatureDTO;
import com.galvotor.api.dto.FeedDTO;
import com.galvotor.api.dto.FlowDto;
import com.galvotor.api.dto.FlowEventDto;
import com.galvotor.api.dto.FlowProgressDto;
import com.galvotor.api.dto.ItemDTO;
import com.galvotor.api.dto.ItemIconDTO;
import com.galvotor.api.dto.JalnozaAuthDTO;
import com.galvotor.api.dto.JalnozaAuthDto;
import com.galvotor.api.dto.JalnozaProviderDTO;
import com.galvotor.api.dto.JalnozaProviderDto;
import com.galvotor.api.dto.LeadDTO;
import com.galvotor.api.dto.LeaderboardDTO;
import com.galvotor.api.dto.MapDTO;
import com.galvotor.api.dto.MeetingDTO;
import com.galvotor.api.dto.MeetingTimeSlotDTO;
import com.galvotor.api.dto.MenuItemDTO;
import com.galvotor.api.dto.MenuItemDto;
import com.galvotor.api.dto.MessageDTO;
import com.galvotor.api.dto.NoteDTO;
import com.galvotor.api.dto.NotificationDTO;
import com.galvotor.api.dto.NotificationSettingDTO;
import com.galvotor.api.dto.NotificationSettingDto;
import com.galvotor.api.dto.OnboardingUserDTO;
import com.galvotor.api.dto.PlacementDTO;
import com.galvotor.api.dto.PostDTO;
import com.galvotor.api.dto.PosterDTO;
import com.galvotor.api.dto.RecommendationDTO;
import com.galvotor.api.dto.RoleDTO;
import com.galvotor.api.dto.SnsEndpointDTO;
import com.galvotor.api.dto.SponsorshipDTO;
import com.galvotor.api.dto.SurveyDTO;
import com.galvotor.api.dto.SurveyResponseDTO;
import com.galvotor.api.dto.SurveyTargetDTO;
import com.galvotor.api.dto.TagDTO;
import com.galvotor.api.dto.ThemeDTO;
import com.galvotor.api.dto.TranslationDTO;
import com.galvotor.api.dto.UiSectionDTO;
import com.galvotor.api.dto.UnavailableTimeSlotDTO;
import com.galvotor.api.dto.UserDTO;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation from these annotations at runtime. Every path here starts
 * with a slash, so it resolves from the host root of the base URL, and any path segment in the
 * base URL is dropped.
 */
public interface GalvotorService {
    /**
     * jalnozaAuths and jalnozaAuths1 both GET /jalnoza and differ only in the element type the
     * body is converted into. The same pairing holds for the provider, link_accounts, notification
     * settings and menu methods below.
     */
    @GET("/jalnoza")
    ZCall<List<JalnozaAuthDTO>> jalnozaAuths();

    @GET("/jalnoza")
    ZCall<List<JalnozaAuthDto>> jalnozaAuths1();

    @GET("/jalnoza/providers")
    ZCall<List<JalnozaProviderDTO>> jalnozaProviders();

    @GET("/jalnoza/providers")
    ZCall<List<JalnozaProviderDto>> jalnozaProviders1();

    /**
     * The token is the only input and travels in the query string, so this POST goes out with an
     * empty body.
     */
    @POST("/jalnoza/api")
    ZCall<UserDTO> jalnozaLogin(@Query("token") String token);

    @POST("/jalnoza/link_accounts")
    ZCall<JalnozaAuthDTO> linkAccount(@Query("token") String token);

    @POST("/jalnoza/link_accounts")
    ZCall<JalnozaAuthDto> linkAccount1(@Query("token") String token);

    /**
     * The long parameter named authId is sent under the query key provider_id.
     */
    @DELETE("/jalnoza/link_accounts")
    ZCall<ResponseBody> unlinkAccount(@Query("provider_id") long authId);

    @POST("/jalnoza/import_profile")
    ZCall<UserDTO> jalnozaImportProfile(@Query("token") String token);

    /**
     * Looks a user up by client id and email. Retrofit skips null query values, so passing null
     * for either argument drops that key from the URL.
     */
    @GET("/user/member")
    ZCall<UserDTO> user(@Query("client_id") String clientId, @Query("email") String email);


    /**
     * Overloaded by arity with the next method. The one-argument form posts the email under the
     * form key auth[email] to /user/reset_password.
     */
    @FormUrlEncoded
    @POST("/user/reset_password")
    ZCall<ResponseBody> resetPassword(@Field("auth[email]") String email);

    /**
     * Despite sharing the name, this two-argument overload posts plain email and strategy fields
     * to the onboarding setup endpoint instead.
     */
    @FormUrlEncoded
    @POST("/onboarding/setup")
    ZCall<ResponseBody> resetPassword(@Field("email") String email, @Field("strategy") String strategy);


    @GET("/user/member/{id}")
    ZCall<UserDTO> user(@Path("id") long id);

    /**
     * The ids go out as a single query value, so several ids have to be packed into this one
     * string by the caller.
     */
    @GET("/user")
    ZCall<List<UserDTO>> users(@Query("user_ids") String userIds);

    /**
     * Retrofit appends dynamic query parameters after those written in the path. For example, page
     * 2 with updated T becomes /user?user_order=updated_asc&user_page=2&updated=T.
     */
    @GET("/user?user_order=updated_asc")
    ZCall<List<UserDTO>> users(@Query("user_page") int page, @Query("updated") String latestUpdatedDate);

    /**
     * createUser and signUp hit the same POST /user. The RequestBody is passed through
     * unconverted, so its content type and encoding come from whoever built it.
     */
    @POST("/user")
    ZCall<UserDTO> createUser(@Body RequestBody body);

    @POST("/user")
    ZCall<UserDTO> signUp(@Body RequestBody body);

    /**
     * Here the exhibitor header is a primitive long, so it is always sent. This differs from the
     * meeting calls, where a nullable Long lets it be left out.
     */
    @POST("/user")
    ZCall<UserDTO> createLeadUser(@Header("X-Galvotor-Exhibitor-Id") long exhibitorId, @Body RequestBody body);

    @PUT("/user/member/{id}")
    ZCall<UserDTO> updateUser(@Path("id") long id, @Body RequestBody body);

    @DELETE("/login")
    ZCall<ResponseBody> logout();

    @GET("/conference/member")
    ZCall<ConferenceDto> conference();

    /**
     * The slug string is substituted into {id}, and Retrofit URL-encodes it first.
     */
    @GET("/conference/member/{id}")
    ZCall<ConferenceDto> conference(@Path("id") String slug);

    @GET("/external_feed")
    ZCall<FeedDTO> feed();

    /**
     * Every method that returns EventDTO or MeetingDTO sends this versioned Accept header, so all
     * of them ask for the same representation.
     */
    @GET("/event?event_order=updated_asc")
    @Headers("Accept: application/json;version=9")
    ZCall<List<EventDTO>> events(@Query("event_page") int page, @Query("updated") String latestUpdatedDate);

    @GET("/map?map_order=updated_asc")
    ZCall<List<MapDTO>> maps(@Query("map_page") int page);

    @GET("/event/member/{id}")
    @Headers("Accept: application/json;version=9")
    ZCall<EventDTO> event(@Path("id") long id);

    /**
     * Retrofit skips a null header value, so passing null for exhibitorId sends the request
     * without X-Galvotor-Exhibitor-Id. The fixed filter=all is always included.
     */
    @GET("/meeting?event_order=updated_asc&filter=all")
    @Headers("Accept: application/json;version=9")
    ZCall<List<MeetingDTO>> meetings(
            @Query("meeting_page") int page,
            @Query("updated") String latestUpdatedDate,
            @Header("X-Galvotor-Exhibitor-Id") Long exhibitorId
    );

    /**
     * This is a single request capped by limit=1000 with no page parameter. The other limit=1000
     * lists here follow the same rule.
     */
    @GET("/lead/{id}?limit=1000")
    ZCall<List<LeadDTO>> leads(@Path("id") long exhibitorId);

    /**
     * The encodings are mixed: lead_id travels in the form-encoded body, while action_source_key
     * stays in the query string and is left out when null.
     */
    @FormUrlEncoded
    @POST("/lead/{id}")
    ZCall<LeadDTO> addLead(
            @Path("id") long exhibitorId,
            @Field("lead_id") long userId,
            @Query("action_source_key") String actionSourceKey
    );

    /**
     * action_source_key is optional here, as it is on addToSchedule, unlockAchievement, addContact
     * and followExhibitor. A null value omits the key.
     */
    @POST("/poster/mine/{id}")
    ZCall<ItemDTO> addPoster(@Path("id") long posterId, @Query("action_source_key") String actionSourceKey);

    @DELETE("/poster/mine/{id}")
    ZCall<ItemDTO> removePoster(@Path("id") long posterId);

    @GET("/poster/mine?limit=1000")
    ZCall<List<ItemDTO>> myPosters();

    /**
     * The export endpoints return the raw ResponseBody. OkHttp requires the consumer to read or
     * close it so the connection is released.
     */
    @POST("/note/export")
    ZCall<ResponseBody> exportNotes();

    @POST("/lead/export/{id}")
    ZCall<ResponseBody> exportLeads(@Path("id") long exhibitorId);

    @GET("/meeting/schedule?limit=1000&filter=all")
    ZCall<List<ItemDTO>> schedule();

    @GET("/role/contacts?limit=1000")
    ZCall<List<ItemDTO>> contacts();

    @GET("/role/exhibitors?limit=1000")
    ZCall<List<ItemDTO>> followingExhibitors();

    /**
     * The meeting id is a primitive that is always substituted into the path. The exhibitor header
     * follows the null-omits rule used by createMeeting, updateMeeting and deleteMeeting.
     */
    @GET("/meeting/member/{id}")
    @Headers("Accept: application/json;version=9")
    ZCall<MeetingDTO> meeting(
            @Path("id") long meetingId,
            @Header("X-Galvotor-Exhibitor-Id") Long exhibitorId
    );

    @Headers("Accept: application/json;version=9")
    @POST("/meeting")
    ZCall<MeetingDTO> createMeeting(
            @Body RequestBody body,
            @Header("X-Galvotor-Exhibitor-Id") Long exhibitorId
    );

    @Headers("Accept: application/json;version=9")
    @PUT("/meeting/member/{id}")
    ZCall<MeetingDTO> updateMeeting(
            @Path("id") long id,
            @Body RequestBody body,
            @Header("X-Galvotor-Exhibitor-Id") Long exhibitorId
    );

    @Headers("Accept: application/json;version=9")
    @DELETE("/meeting/member/{id}")
    ZCall<MeetingDTO> deleteMeeting(
            @Path("id") long id,
            @Header("X-Galvotor-Exhibitor-Id") Long exhibitorId
    );

    @GET("/meeting/slots")
    ZCall<List<MeetingTimeSlotDTO>> meetingSlots();

    @GET("/notification/mine_summarized")
    ZCall<List<NotificationDTO>> myNotifications();

    /**
     * acceptMeeting and declineMeeting share the rsvp path and differ only in the fixed response
     * value, yes or no. Neither sends the versioned Accept header.
     */
    @PUT("/meeting/rsvp/{id}?response=yes")
    ZCall<ResponseBody> acceptMeeting(
            @Path("id") long meetingId,
            @Header("X-Galvotor-Exhibitor-Id") Long exhibitorId
    );

    @PUT("/meeting/rsvp/{id}?response=no")
    ZCall<ResponseBody> declineMeeting(
            @Path("id") long meetingId,
            @Header("X-Galvotor-Exhibitor-Id") Long exhibitorId
    );

    /**
     * Adding to and removing from the schedule use the same event rsvp path, with POST and DELETE
     * respectively. Only the add call carries action_source_key.
     */
    @DELETE("/event/rsvp/{id}")
    ZCall<ResponseBody> removeFromSchedule(@Path("id") long eventId);

    @POST("/event/rsvp/{id}")
    ZCall<ResponseBody> addToSchedule(@Path("id") long eventId, @Query("action_source_key") String actionSourceKey);

    @GET("/poster/member/{id}")
    ZCall<PosterDTO> poster(@Path("id") long posterId);

    @GET("/poster?poster_order=updated_asc")
    ZCall<List<PosterDTO>> posters(@Query("poster_page") int page, @Query("updated") String latestUpdatedDate);

    @GET("/exhibitor?exhibitor_order=updated_asc")
    ZCall<List<ExhibitorDTO>> exhibitors(@Query("exhibitor_page") int page, @Query("updated") String latestUpdatedDate);

    /**
     * messages and exhibitorMessages share the path and ordering. The exhibitor variant adds
     * exhibitor_id as a primitive long, so that key is always present.
     */
    @GET("/message?order=updated_asc")
    ZCall<List<MessageDTO>> messages(@Query("page") int page, @Query("updated") String updated);

    @GET("/message?order=updated_asc")
    ZCall<List<MessageDTO>> exhibitorMessages(@Query("page") int page, @Query("updated") String updated, @Query("exhibitor_id") long exhibitorId);

    @POST("/message")
    ZCall<MessageDTO> createMessage(@Body RequestBody body);

    @PUT("/message/archive/{id}")
    ZCall<MessageDTO> archiveMessage(@Path("id") long messageId);

    /**
     * exhibitor_id is a String here. Passing null drops it, which makes the request identical to
     * archiveMessage.
     */
    @PUT("/message/archive/{id}")
    ZCall<MessageDTO> archiveExhibitorMessage(@Path("id") long messageId, @Query("exhibitor_id") String exhibitorId);

    @GET("/ui_section")
    ZCall<List<UiSectionDTO>> uiSections();

    @GET("/feature?feature_order=updated_asc")
    ZCall<List<FeatureDTO>> features(@Query("feature_page") int page, @Query("updated") String latestUpdatedDate);

    @GET
    ZCall<ResponseBody> rawFeatures(@Url String url);

    @GET("/note?note_order=updated_asc")
    ZCall<List<NoteDTO>> notes(@Query("note_page") int page, @Query("updated") String latestUpdatedDate);

    @GET("/post?post_order=updated_asc")
    ZCall<List<PostDTO>> posts(
            @Query("post_page") int page,
            @Query("updated") String latestUpdatedDate
    );

    /**
     * The fixed types=note narrows posts to notes, and exhibitor_id, as a primitive, always scopes
     * them to one exhibitor.
     */
    @GET("/post?post_order=updated_asc&types=note")
    ZCall<List<PostDTO>> postNotes(
            @Query("post_page") int page,
            @Query("updated") String latestUpdatedDate,
            @Query("exhibitor_id") long exhibitorId
    );

    @POST("/post")
    ZCall<PostDTO> createPost(@Body RequestBody body);

    /**
     * Liking and unliking share /post/like/{id} and differ only in verb. Both return ItemDTO
     * rather than PostDTO.
     */
    @POST("/post/like/{id}")
    ZCall<ItemDTO> likePost(@Path("id") long postId);

    @DELETE("/post/like/{id}")
    ZCall<ItemDTO> unlikePost(@Path("id") long postId);

    @GET("/post/like")
    ZCall<List<ItemDTO>> myPostLikes();

    @POST("/post/report_abuse/{id}")
    ZCall<ItemDTO> reportAbusePost(@Path("id") long postId);

    @PUT("/post/member/{id}")
    ZCall<PostDTO> updatePost(@Path("id") long postId, @Body RequestBody body);

    @DELETE("/post/member/{id}")
    ZCall<PostDTO> deletePost(@Path("id") long postId);

    @POST("/note")
    ZCall<NoteDTO> createNote(@Body RequestBody body);

    @PUT("/note/member/{id}")
    ZCall<NoteDTO> updateNote(@Path("id") long noteId, @Body RequestBody body);

    @DELETE("/note/member/{id}")
    ZCall<NoteDTO> deleteNote(@Path("id") long noteId);

    @GET("/notification/updates")
    ZCall<List<NotificationDTO>> updateNotifications();

    @GET("/notification/deletes")
    ZCall<List<NotificationDTO>> deleteNotifications();

    @POST("/item_icon")
    ZCall<ItemIconDTO> createIcon(@Body RequestBody body);

    /**
     * Placements page by placement_page and updated but, unlike the other paged lists, state no
     * order in the path.
     */
    @GET("/placement")
    ZCall<List<PlacementDTO>> placements(@Query("placement_page") int page, @Query("updated") String updated);

    @GET("/ems")
    ZCall<List<ExhibitorDTO>> myExhibitors();

    @GET("/exhibitor/home")
    ZCall<ExhibitorDTO> myExhibitor();

    @GET("/exhibitor/member/{id}")
    ZCall<ExhibitorDTO> exhibitor(@Path("id") long exhibitorId);

    @GET("/recommendation")
    ZCall<List<RecommendationDTO>> recommendations(@Query("recommendation_page") int page, @Query("updated") String latestUpdatedDate);

    @PUT("/item_tag/tags")
    ZCall<UserDTO> updateRecommendationTags(@Body RequestBody body);

    /**
     * These three methods share /recommendation/review/{id} and differ only in the fixed state
     * value: reviewed, confirmed or rejected.
     */
    @POST("/recommendation/review/{id}?state=reviewed")
    ZCall<RecommendationDTO> reviewRecommendation(@Path("id") long id);

    @POST("/recommendation/review/{id}?state=confirmed")
    ZCall<RecommendationDTO> acceptRecommendation(@Path("id") long id);

    @POST("/recommendation/review/{id}?state=rejected")
    ZCall<RecommendationDTO> rejectRecommendation(@Path("id") long id);

    @GET("/tag")
    ZCall<List<TagDTO>> tags();

    @GET("/account_tag")
    ZCall<List<AccountTagDTO>> accountTags();

    /**
     * type filters the creatives, and a null type leaves that key out, so the filter is not
     * applied.
     */
    @GET("/creative")
    ZCall<List<CreativeDTO>> creatives(
            @Query("creative_page") int page,
            @Query("type") String type,
            @Query("updated") String latestUpdatedDate
    );

    @GET("/green")
    ZCall<List<CollateralDTO>> collateral(@Query("page") int page, @Query("updated") String updated);

    @POST("/login")
    ZCall<UserDTO> login(@Body RequestBody body);

    @GET("/unavailable")
    ZCall<List<UnavailableTimeSlotDTO>> unavailableTimeSlots();

    @POST("/schedule/availability")
    ZCall<List<MeetingTimeSlotDTO>> scheduleAvailability(@Body RequestBody body);

    @POST("/unavailable")
    ZCall<UnavailableTimeSlotDTO> createUnavailableTimeSlot(@Body RequestBody body);

    /**
     * The fixed type=user entry and the userId entry both use the unavailable[participants][]
     * array keys. Retrofit encodes the brackets when it builds the query string.
     */
    @DELETE("/unavailable/member/{id}?unavailable[participants][][type]=user")
    ZCall<UnavailableTimeSlotDTO> deleteUnavailableTimeSlot(@Path("id") long id, @Query("unavailable[participants][][id]") long userId);


    @GET("/constraint")
    ZCall<List<ConstraintDto>> constraints();

    @POST("/achievement/unlock/{id}")
    ZCall<ResponseBody> unlockAchievement(@Path("id") long achievementId, @Query("action_source_key") String actionSourceKey);

    @GET("/campaign")
    ZCall<List<CampaignDTO>> campaigns(@Query("campaign_page") int page, @Query("updated") String latestUpdatedDate);

    @POST("/check_in")
    ZCall<CheckInDTO> createCheckIn(@Body RequestBody body);

    @GET("/check_in/my?check_in_order=updated_asc")
    ZCall<List<CheckInDTO>> checkIns(@Query("check_in_page") int page, @Query("updated") String latestUpdatedDate);

    @GET("/leaderboard")
    ZCall<List<LeaderboardDTO>> leaderboard();

    /**
     * conferences1 and exhibitorConferences page the same way but read from /conference and
     * /conference/exhibitor respectively.
     */
    @GET("/conference?conference_order=updated_asc")
    ZCall<List<ConferenceDto>> conferences1(@Query("conference_page") int page, @Query("updated") String latestUpdatedDate);

    @GET("/conference/exhibitor?conference_order=updated_asc")
    ZCall<List<ConferenceDto>> exhibitorConferences(@Query("conference_page") int page, @Query("updated") String latestUpdatedDate);

    @GET("/theme/member")
    ZCall<ThemeDTO> theme();

    @GET("/notification/settings")
    ZCall<List<NotificationSettingDTO>> notificationSettings();

    @GET("/notification/settings")
    ZCall<List<NotificationSettingDto>> notificationSettings1();

    @GET("/menu")
    ZCall<List<MenuItemDTO>> menuItems();

    @GET("/menu")
    ZCall<List<MenuItemDto>> menuItems1();

    @GET("/flow_progress")
    ZCall<List<FlowProgressDto>> flowProgressList();

    @PUT("/flow_progress/member")
    ZCall<FlowProgressDto> updateFlowProgress(@Body RequestBody body);

    @GET("/survey")
    ZCall<List<SurveyDTO>> surveys(@Query("survey_page") int page);

    @GET("/survey_response?survey_response_order=updated_asc")
    ZCall<List<SurveyResponseDTO>> surveyResponses(
            @Query("survey_response_page") int page,
            @Query("updated") String latestUpdatedDate
    );

    @POST("/survey_response")
    ZCall<SurveyResponseDTO> createSurveyResponse(@Body RequestBody body);

    @GET("/survey_target/conference")
    ZCall<List<SurveyTargetDTO>> surveyTargets();

    /**
     * Past conferences sort by start descending and upcoming ones by start ascending. All four
     * calls hide closed conferences, and the ByTerms variants add a terms search that is dropped
     * when null.
     */
    @GET("/conference?conference_order=start_desc&hide_closed=true&filter=past")
    ZCall<List<ConferenceDto>> pastConferences1();

    @GET("/conference?conference_order=start_desc&hide_closed=true&filter=past")
    ZCall<List<ConferenceDto>> pastConferencesByTerms1(@Query("terms") String terms);

    @GET("/conference?conference_order=start&hide_closed=true&filter=upcoming")
    ZCall<List<ConferenceDto>> upcomingConferences1();

    @GET("/conference?conference_order=start&hide_closed=true&filter=upcoming")
    ZCall<List<ConferenceDto>> upcomingConferencesByTerms1(@Query("terms") String terms);

    @GET("/flow")
    ZCall<List<FlowDto>> flows();

    @GET("/flow/event")
    ZCall<List<FlowEventDto>> flowEvents();

    /**
     * Form-encoded registration of a push token under the field token. It returns the created
     * SnsEndpointDTO.
     */
    @POST("/sns_endpoint")
    @FormUrlEncoded
    ZCall<SnsEndpointDTO> createSnsEndpoint(@Field("token") String pushToken);

    /**
     * Posts only the email as a form field and returns an OnboardingUserDTO for it.
     */
    @POST("/onboarding/welcome")
    @FormUrlEncoded
    ZCall<OnboardingUserDTO> lookupByEmail(@Field("email") String email);

    /**
     * Setting Accept-Encoding explicitly turns off OkHttp's transparent gzip handling. The
     * ResponseBody may therefore hold compressed bytes that the caller has to inflate.
     * databaseVersion fills {db_version}.
     */
    @GET("/native_app/db/{db_version}")
    @Headers("Accept-Encoding: gzip")
    ZCall<ResponseBody> downloadDB(@Path("db_version") int databaseVersion);

    /**
     * The caller-built body is uploaded unchanged, and the raw response is returned for the caller
     * to consume and close.
     */
    @POST("/native_app/db")
    ZCall<ResponseBody> uploadDB(@Body RequestBody body);

    @GET("/admin/translation")
    ZCall<List<TranslationDTO>> translations();

    @GET("/admin/sponsorship")
    ZCall<List<SponsorshipDTO>> sponsorships();

    @GET("/admin/role/membership")
    ZCall<List<RoleDTO>> membershipRoles();

    @GET("/actions/disabled")
    ZCall<List<ActionTypeDisabledDTO>> disabledActions();

    @GET("/admin/banner")
    ZCall<List<BannerDTO>> banners();

    /**
     * Availability is requested with a POST whose body the caller builds, and the result is a list
     * of AvailableFeatureDTO.
     */
    @POST("/feature/availability")
    ZCall<List<AvailableFeatureDTO>> availableFeatures(@Body RequestBody body);

    /**
     * The contact and exhibitor follow calls pair POST and DELETE on the same path. Only the POST
     * forms take action_source_key.
     */
    @POST("/role/contacts/{id}")
    ZCall<ResponseBody> addContact(@Path("id") long userId, @Query("action_source_key") String actionSourceKey);

    @DELETE("/role/contacts/{id}")
    ZCall<ResponseBody> removeContact(@Path("id") long userId);

    @POST("/role/exhibitors/{id}")
    ZCall<ResponseBody> followExhibitor(@Path("id") long exhibitorId, @Query("action_source_key") String actionSourceKey);

    @DELETE("/role/exhibitors/{id}")
    ZCall<ResponseBody> unfollowExhibitor(@Path("id") long exhibitorId);

    /**
     * The current password goes under user[password] and the new one under
     * usercontroller[new_passwd].
     */
    @FormUrlEncoded
    @POST("/user/change_password")
    ZCall<ResponseBody> changePassword(@Field("user[password]") String oldPassword, @Field("usercontroller[new_passwd]") String newPassword);

    /**
     * The new password and its confirmation are sent as separate fields. Nothing in this method
     * compares them.
     */
    @FormUrlEncoded
    @POST("/user/set_password")
    ZCall<UserDTO> setPassword(@Field("user[new_password]") String newPassword, @Field("user[confirm_password]") String passwordConfirmation);

    /**
     * Takes no parameters and sends a POST with an empty body, returning the raw response.
     */
    @POST("/privacy")
    ZCall<ResponseBody> privacyAgree();
}
