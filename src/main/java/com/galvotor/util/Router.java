/*
 * Builds and starts the Android intents that open the app's screens, so callers never assemble
 * screen intents themselves. Most screens are fragments shown inside ZFragmentActivity:
 * getIntent(String, Bundle, String) packs the fragment class name, its argument Bundle and a
 * title, and the get*Intent methods prepare ids, filters and titles for it. Each show* method
 * builds its intent and hands it to startActivity, which launches from the activity, fragment or
 * plain context given to the constructor. Links go through handleInternalUri, which checks the
 * path with isInternalUri and then the host, and getIntentForInternalUri, which maps paths and
 * query parameters to the same intents. Many get*Intent methods return null when an id is null or
 * nothing can be opened, and startActivity then does nothing.
 */
package com.galvotor.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.BeaconBenefitsActivity;
import com.galvotor.activities.FlowActivity;
import com.galvotor.activities.LoginActivity;
import com.galvotor.activities.MainActivity;
import com.galvotor.activities.MapActivity;
import com.galvotor.activities.ScannerActivity;
import com.galvotor.activities.TabbedActivity;
import com.galvotor.activities.ZFragmentActivity;
import com.galvotor.api.dto.MapDTO;
import com.galvotor.config.Config;
import com.galvotor.db.DbHelper;
import com.galvotor.db.models.Event;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.db.models.Note;
import com.galvotor.db.models.Poster;
import com.galvotor.db.models.Tag;
import com.galvotor.db.models.User;
import com.galvotor.db.models.ZMap;
import com.galvotor.db.models.ZMenuItem;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.fragments.ActionListFragment;
import com.galvotor.fragments.AttendeeListFragment;
import com.galvotor.fragments.EmailDebugInfoFragment;
import com.galvotor.fragments.ExhibitorListFragment;
import com.galvotor.fragments.FeedEntryFragment;
import com.galvotor.fragments.HtmlFragment;
import com.galvotor.fragments.InboxMessageListFragment;
import com.galvotor.fragments.LinkFragment;
import com.galvotor.fragments.MeetingListFragment;
import com.galvotor.fragments.MeetingTimeSlotListFragment;
import com.galvotor.fragments.MustacheFragment;
import com.galvotor.fragments.MyContactListFragment;
import com.galvotor.fragments.MyQRCodeFragment;
import com.galvotor.fragments.NoteCreateFragment;
import com.galvotor.fragments.NoteEditFragment;
import com.galvotor.fragments.OnboardingSetupAccountFragment;
import com.galvotor.fragments.PendingSurveyTargetListFragment;
import com.galvotor.fragments.PostCommentFormFragment;
import com.galvotor.fragments.PostFragment;
import com.galvotor.fragments.PostNoteFormFragment;
import com.galvotor.fragments.PostStatusFormFragment;
import com.galvotor.fragments.PostTopicFormFragment;
import com.galvotor.fragments.PosterListFragment;
import com.galvotor.fragments.SessionListFragment;
import com.galvotor.fragments.SetPasswordFragment;
import com.galvotor.fragments.SettingsFragment;
import com.galvotor.fragments.SpeakerListFragment;
import com.galvotor.fragments.SponsorListFragment;
import com.galvotor.fragments.UpcomingConferencesFragment;
import com.galvotor.fragments.ui_sections.EventSectionFragment;
import com.galvotor.fragments.ui_sections.ExhibitorSectionFragment;
import com.galvotor.fragments.ui_sections.LeadSectionFragment;
import com.galvotor.fragments.ui_sections.MeetingSectionFragment;
import com.galvotor.fragments.ui_sections.PosterSectionFragment;
import com.galvotor.fragments.ui_sections.RecommendationUserSectionFragment;
import com.galvotor.fragments.ui_sections.UserSectionFragment;
import com.galvotor.options.ActionOptions;
import com.galvotor.options.EventOptions;
import com.galvotor.options.ExhibitorOptions;
import com.galvotor.options.PosterOptions;
import com.galvotor.options.SponsorOptions;
import com.galvotor.options.UserOptions;

import java.util.ArrayList;
import java.util.List;

public class Router
{
    /**
     * Set only by the activity constructor. startActivity and getIntentContext try it first, and
     * handleInternalUri finishes it after a cross-host restart.
     */
    private BaseActivity mActivity;
    /**
     * Set by the activity and context constructors but not the fragment one. It is the last
     * launcher startActivity falls back to, and showQrScanner passes it to the camera check.
     */
    private Context mContext;
    /**
     * Set only by the fragment constructor. getIntentContext uses the fragment's host activity in
     * its place.
     */
    private Fragment mFragment;
    /**
     * Set by all three constructors. It supplies the database helper, session and conference
     * settings, the user and exhibitor ids, and the values passed through mConfig.t for screen
     * titles.
     */
    private Config mConfig;

    /**
     * Log tag for the caught parse failure in the localhost map-feature branch of
     * getIntentForInternalUri.
     */
    private static final String TAG = "Router";


    /**
     * Both mActivity and mContext point at the activity, and the config is taken from it, so no
     * new Config is built.
     */
    public Router(BaseActivity activity)
    {
        mActivity = activity;
        mContext = mActivity;
        mConfig = activity.getConfig();
    }


    /**
     * mActivity and mContext stay null here, so intents are created with the fragment's host
     * activity and launched through the fragment.
     */
    public Router(Fragment fragment, Config config)
    {
        mFragment = fragment;
        mConfig = config;
    }


    /**
     * Builds its own Config from the context. With no activity or fragment set, startActivity
     * takes the new-task path.
     */
    public Router(Context context)
    {
        mContext = context;
        mConfig = new Config(mContext);
    }


    public void startActivity(Intent intent)
    {
        // A null intent is ignored. This lets show* methods pass on the null that get*Intent
        // returns for a null id or a map that is not opened here.
        if(intent == null)
        {
            return;
        }

        // Launchers are tried in a fixed order: activity, then fragment, then plain context. The
        // same order is used by getIntentContext.
        if(mActivity != null)
        {
            mActivity.startActivity(intent);
        }
        else if(mFragment != null)
        {
            mFragment.startActivity(intent);
        }
        else if(mContext != null)
        {
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context
            // that is not an activity. setFlags replaces any flags already on the intent, so only
            // this one remains on this path.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            mContext.startActivity(intent);
        }
    }


    /**
     * Returns the context used to build every Intent here: the activity, else the fragment's host
     * activity, else the plain context. It can be null if none of them is available.
     */
    public Context getIntentContext()
    {
        Context context = null;

        if(mActivity != null)
        {
            context = mActivity;
        }
        else if(mFragment != null)
        {
            context = mFragment.getActivity();
        }
        else
        {
            context = mContext;
        }

        return(context);
    }


    /**
     * Chooses between the flow-based login and the plain LoginActivity, depending on whether the
     * session manager reports that an account can be added.
     */
    public Intent getLoginIntent()
    {
        Intent loginIntent;

        if(mConfig.getSessionManager().canAddAccount())
        {
            loginIntent = new Intent(getIntentContext(), FlowActivity.class);

            // The conference's SSO setting picks the flow name. false opens "Login Deprecated" and
            // true opens "Login SSO", both inside FlowActivity.
            if(!mConfig.getConference().getSso())
            {
                loginIntent.putExtra("flow_name", "Login Deprecated");
            }
            else
            {
                loginIntent.putExtra("flow_name", "Login SSO");
            }
        }
        else
        {
            loginIntent = new Intent(getIntentContext(), LoginActivity.class);
        }

        return(loginIntent);
    }


    public Intent getOnboardingFlowIntent()
    {
        // The flow name extra chooses which flow FlowActivity runs. Here it is the onboarding
        // flow, which a /flow/onboarding link also reaches.
        Intent onboardingFlowIntent = new Intent(getIntentContext(), FlowActivity.class);

        onboardingFlowIntent.putExtra("flow_name", "Onboarding");

        return(onboardingFlowIntent);
    }


    public Intent getRecommendationsFlowIntent()
    {
        // Same pattern as onboarding with the "Tag Recommendations" flow name. A
        // /flow/recommendations link reaches this.
        Intent recommendationsFlowIntent = new Intent(getIntentContext(), FlowActivity.class);

        recommendationsFlowIntent.putExtra("flow_name", "Tag Recommendations");

        return(recommendationsFlowIntent);
    }


    public Intent getLoginAsHomeIntent()
    {
        // Adds the is_home flag on top of whichever login intent getLoginIntent chose. The /login
        // link path uses this variant.
        Intent loginAsHomeIntent = getLoginIntent();
        loginAsHomeIntent.putExtra("is_home", true);
        return(loginAsHomeIntent);
    }


    public void showLoginAsHome()
    {
        startActivity(getLoginAsHomeIntent());
    }


    public void showLogin()
    {
        startActivity(getLoginIntent());
    }


    /**
     * Reuses the onboarding account-setup fragment in MODE_RESET. email and phone go into the
     * arguments as given, even if either is null.
     */
    public void showResetPasswordScreen(String email, String phone)
    {
        Bundle args = new Bundle();
        args.putString("MODE", "MODE_RESET");
        args.putString("email", email);
        args.putString("phone", phone);

        startActivity(getIntent(OnboardingSetupAccountFragment.class.getName(), args, R.string.resources_onboarding_reset_password_title));
    }


    public Intent getSetPasswordIntent()
    {
        // Passes an empty Bundle instead of null args and marks the screen as home. Both the
        // /user/set_password and the /user/activate links resolve to this intent.
        Intent setPasswordIntent = getIntent(SetPasswordFragment.class.getName(), new Bundle(), R.string.resources_onboarding_set_password_title);
        setPasswordIntent.putExtra("is_home", true);

        return(setPasswordIntent);
    }


    public void showSetPassword()
    {
        startActivity(getSetPasswordIntent());
    }


    public void showUser(Long userId)
    {
        startActivity(getUserIntent(userId));
    }


    /**
     * A null id gives a null intent. The id is stored under "z_id", the same key the lead, event,
     * poster, exhibitor and meeting section intents below use.
     */
    public Intent getUserIntent(Long userId)
    {
        Intent userIntent = null;

        if(userId != null)
        {
            Bundle args = new Bundle();
            args.putLong("z_id", userId);

            userIntent = getIntent(UserSectionFragment.class.getName(), args, R.string.user_one);
        }

        return(userIntent);
    }


    /**
     * Opens the recommendation variant of the user screen. A null id launches nothing, because
     * startActivity ignores null.
     */
    public void showRecommendedUser(Long userId) {
      startActivity(getRecommendedUserIntent(userId));
    }


    /**
     * Same as getUserIntent, but shows RecommendationUserSectionFragment. The title resource is
     * the same as for a normal user.
     */
    public Intent getRecommendedUserIntent(Long userId)
    {
        Intent userIntent = null;

        if(userId != null)
        {
            Bundle args = new Bundle();
            args.putLong("z_id", userId);

            userIntent = getIntent(RecommendationUserSectionFragment.class.getName(), args, R.string.user_one);
        }

        return(userIntent);
    }


    /**
     * showItem calls this instead of showUser when the config holds an exhibitor id.
     */
    public void showLead(Long leadId)
    {
        startActivity(getLeadIntent(leadId));
    }


    /**
     * A lead is opened by "z_id" in LeadSectionFragment. A null id gives a null intent.
     */
    public Intent getLeadIntent(Long leadId)
    {
        Intent leadIntent = null;

        if(leadId != null)
        {
            Bundle args = new Bundle();
            args.putLong("z_id", leadId);

            leadIntent = getIntent(LeadSectionFragment.class.getName(), args, R.string.lead_one);
        }

        return(leadIntent);
    }


    public void showMustacheFragment(String title, String json, String template)
    {
        startActivity(getMustacheFragmentIntent(title, json, template));
    }


    /**
     * The JSON data and the template travel as raw strings. The title is used literally and is not
     * resolved from a resource.
     */
    public Intent getMustacheFragmentIntent(String title, String json, String template)
    {
        Bundle args = new Bundle();
        args.putString("json", json);
        args.putString("template", template);

        return(getIntent(MustacheFragment.class.getName(), args, title));
    }


    public void showFeedEntry(Long entryId, Bundle args)
    {
        startActivity(getFeedEntryIntent(entryId, args));
    }


    /**
     * entryId is only checked for null; it is not put into the bundle. The caller's args are
     * forwarded as they are, and their feed_entry_title string becomes the screen title.
     */
    public Intent getFeedEntryIntent(Long entryId, Bundle args)
    {
        Intent intent = null;

        if(entryId != null)
        {
            intent = getIntent(FeedEntryFragment.class.getName(), args, args.getString("feed_entry_title"));
        }

        return(intent);
    }


    public void showMeetingTimeSlotList()
    {
        startActivity(getMeetingTimeSlotListIntent());
    }


    /**
     * The fragment gets an empty Bundle, and its title comes from the unavailable_set resource.
     */
    public Intent getMeetingTimeSlotListIntent()
    {
        Bundle args = new Bundle();

        return(getIntent(MeetingTimeSlotListFragment.class.getName(), args, R.string.unavailable_set));
    }


    public void showTrackEvents(long trackId)
    {
        startActivity(getTrackEventsIntent(trackId));
    }


    /**
     * The track id uses EVENT_TRACK_ID_PARAM, the same key the /event link fills from its track_id
     * query parameter, so both routes give the same filtered session list.
     */
    public Intent getTrackEventsIntent(long trackId)
    {
        Bundle args = new Bundle();
        args.putLong(EventOptions.EVENT_TRACK_ID_PARAM, trackId);

        return(getIntent(SessionListFragment.class.getName(), args, R.string.event_other));
    }


    public void showEvent(Long eventId)
    {
        startActivity(getEventIntent(eventId));
    }


    /**
     * A null id gives a null intent. showItem sends only non-negative ids of type 4 here; negative
     * ones go to showMeeting.
     */
    public Intent getEventIntent(Long eventId)
    {
        Intent eventIntent = null;

        if(eventId != null)
        {
            Bundle args = new Bundle();
            args.putLong("z_id", eventId);

            eventIntent = getIntent(EventSectionFragment.class.getName(), args, R.string.event_one);
        }

        return(eventIntent);
    }


    public void showPoster(Long posterId)
    {
        startActivity(getPosterIntent(posterId));
    }


    /**
     * A poster section is opened by "z_id". A null id gives a null intent.
     */
    public Intent getPosterIntent(Long posterId)
    {
        Intent posterIntent = null;

        if(posterId != null)
        {
            Bundle args = new Bundle();
            args.putLong("z_id", posterId);

            posterIntent = getIntent(PosterSectionFragment.class.getName(), args, R.string.poster_one);
        }

        return(posterIntent);
    }


    public void showExhibitor(Long exhibitorId, int sponsor)
    {
        startActivity(getExhibitorIntent(exhibitorId, sponsor));
    }


    /**
     * Only sponsor == 1 picks the sponsor title; any other value, for example 0, gives
     * exhibitor_one. The fragment and arguments are the same in both cases.
     */
    public Intent getExhibitorIntent(Long exhibitorId, int sponsor)
    {
        Intent exhibitorIntent = null;

        if(exhibitorId != null)
        {
            Bundle args = new Bundle();
            args.putLong("z_id", exhibitorId);

            int titleResId = sponsor == 1 ? R.string.sponsor_one : R.string.exhibitor_one;
            exhibitorIntent = getIntent(ExhibitorSectionFragment.class.getName(), args, titleResId);
        }

        return(exhibitorIntent);
    }


    public void showMeeting(Long meetingId)
    {
        startActivity(getMeetingIntent(meetingId));
    }


    /**
     * Used for type-6 items and for type-4 items with negative ids in showItem. The id is passed
     * on unchanged, including its negative sign.
     */
    public Intent getMeetingIntent(Long meetingId)
    {
        Intent meetingIntent = null;

        if(meetingId != null)
        {
            Bundle args = new Bundle();
            args.putLong("z_id", meetingId);

            meetingIntent = getIntent(MeetingSectionFragment.class.getName(), args, R.string.meeting_one);
        }

        return(meetingIntent);
    }


    /**
     * Delegates to the ZMap overload, so a null map, or a map whose viewer is excluded there,
     * starts nothing.
     */
    public void showMap(ZMap map)
    {
        startActivity(getMapIntent(map));
    }


    /**
     * An id of 0 gives a null intent. Any other id opens MapActivity with the id in MAP_ID.
     * getMapFeatureIntent builds on this result.
     */
    public Intent getMapIntent(Long mapId)
    {
        Intent mapIntent = null;

        if(mapId != 0)
        {
            mapIntent = new Intent(getIntentContext(), MapActivity.class);
            mapIntent.putExtra("MAP_ID", mapId);
        }

        return(mapIntent);
    }


    public void showFeatureTarget(String featureClientId)
    {
        // Builds a fresh Config from the current context just to get a database helper, rather
        // than using mConfig.
        DbHelper dbHelper = new Config(getIntentContext()).getDbHelper();

        // Exhibitor?
        Exhibitor exhibitor = Exhibitor.findByFeatureClientId(dbHelper, featureClientId);
        // Lookup order decides which entity a shared feature client id opens: exhibitor first,
        // then event, then poster. If none matches, nothing is shown.
        if(exhibitor != null)
        {
            showExhibitor(exhibitor.id, exhibitor.sponsor);
        }

        else
        {
            // Event?
            Event event = Event.findByFeatureClientId(dbHelper, featureClientId);
            if(event != null)
            {
                showEvent(event.id);
            }

            else
            {
                // Poster?
                Poster poster = Poster.findByFeatureClientId(dbHelper, featureClientId);
                if(poster != null)
                {
                    showPoster(poster.id);
                }
            }
        }
    }


    public Intent getMapIntent(ZMap map)
    {
        Intent mapIntent = null;

        if(map != null)
        {
            // Mapwize maps are not opened in MapActivity
            if(map.viewer.equals(MapDTO.VIEWER_MAPWIZE))
            {
                mapIntent = null;
            }
            else
            {
                mapIntent = new Intent(getIntentContext(), MapActivity.class);
                mapIntent.putExtra("MAP_ID", map.id);
            }
        }

        return(mapIntent);
    }

    public void showMapFeature(Long mapId, String mapViewer, Long featureId, String featureName) {
        startActivity(getMapFeatureIntent(mapId, mapViewer, featureId, featureName));
    }

    /**
     * Both ids must be non-null. A map whose viewer equals the excluded viewer constant gives
     * null. Otherwise the map intent is extended with the feature id and name, so the map can
     * target that feature.
     */
    public Intent getMapFeatureIntent(Long mapId, String mapViewer, Long featureId, String featureName) {
        // Mapwize maps are not opened in MapActivity

        Intent mapIntent = null;

        if(mapId != null && featureId != null) {

            if(mapViewer.equals(MapDTO.VIEWER_MAPWIZE)) {
                mapIntent = null;
            }
            else {
                mapIntent = getMapIntent(mapId);
                mapIntent.putExtra("FEATURE_ID", featureId);
                mapIntent.putExtra("FEATURE_NAME", featureName);
            }
        }

        return(mapIntent);
    }

      public void showNoteCreator(Long aboutId, int aboutTypeId, String aboutName)
      {
          // Looks up an existing note for the same subject, matched by about id and type id, so
          // that one subject does not get a second note.
          Note note = Note.findByAboutIdAndAboutTypeId(mConfig.getDbHelper(), aboutId, aboutTypeId);

          // A note with id 0 counts as not yet saved and falls through to the create screen.
          if(note != null && note.getId() != 0L)
          {
              // Edits use the stored note's own about fields, not the arguments passed in.
              showNoteEditor(note.getId(), note.getAboutId(), note.getAboutTypeId(), note.getAboutName());
          }
          else
          {
              startActivity(getNoteCreatorIntent(aboutId, aboutTypeId, aboutName));
          }
      }


      /**
       * A null aboutId gives a null intent. The subject is passed as about_id, about_type_id and
       * about_name. The title is the mConfig.t result for the create-action resource, then " - ",
       * then aboutName.
       */
      public Intent getNoteCreatorIntent(Long aboutId, int aboutTypeId, String aboutName)
      {
          Intent noteCreateIntent = null;

          if(aboutId != null)
          {
              Bundle extras = new Bundle();
              extras.putLong("about_id", aboutId);
              extras.putInt("about_type_id", aboutTypeId);
              extras.putString("about_name", aboutName);

              noteCreateIntent = getIntent(NoteCreateFragment.class.getName(), extras, mConfig.t(R.string.actions_note_create) + " - " + aboutName);
          }

          return(noteCreateIntent);
      }


    public void showNoteEditor(Long noteId, long aboutId, int aboutTypeId, String aboutName)
    {
        startActivity(getNoteEditorIntent(noteId, aboutId, aboutTypeId, aboutName));
    }


    /**
     * A null noteId gives a null intent. The note id goes under "id" next to the same about fields
     * the creator uses. The title uses the update-action resource with " - " and the subject name.
     */
    public Intent getNoteEditorIntent(Long noteId, long aboutId, int aboutTypeId, String aboutName)
    {
        Intent noteIntent = null;

        if(noteId != null)
        {
            Bundle extras = new Bundle();
            extras.putLong("id", noteId);
            extras.putLong("about_id", aboutId);
            extras.putInt("about_type_id", aboutTypeId);
            extras.putString("about_name", aboutName);

            noteIntent = getIntent(NoteEditFragment.class.getName(), extras, mConfig.t(R.string.actions_note_update) + " - " + aboutName);
        }

        return(noteIntent);
    }


    public Intent getEmailDebugInfoIntent()
    {
        // Passes an empty Bundle, and the title is the mConfig.t result for the debug-info
        // resource.
        Intent emailIntent = getIntent(EmailDebugInfoFragment.class.getName(), new Bundle(), mConfig.t(R.string.actions_email_debug_info));

        return(emailIntent);
    }


    public void showHome()
    {
        startActivity(getHomeIntent());
    }


    public Intent getHomeIntent()
    {
        // The home screen is TabbedActivity with no extras. getIntentFromActionType adds TAB_INDEX
        // to the same activity when a tab has to be chosen.
        return(new Intent(getIntentContext(), TabbedActivity.class));
    }


    public void showSettings()
    {
        startActivity(getSettingsIntent());
    }


    public Intent getSettingsIntent()
    {
        // Uses the two-argument getIntent, so the fragment's arguments extra is null.
        return(getIntent(SettingsFragment.class.getName(), R.string.settings));
    }


    public void showMyQrCode()
    {
        // The title is whatever mConfig.t returns for the "qr_code.my" key together with the
        // qr_code_my resource.
        startActivity(getMyQrCodeIntent(mConfig.t("qr_code.my", R.string.qr_code_my)));
    }


    public void showMyQrCode(String title)
    {
        startActivity(getMyQrCodeIntent(title));
    }


    /**
     * Built directly rather than through getIntent, so this intent carries no fragment_args extra,
     * only the class name and the title.
     */
    public Intent getMyQrCodeIntent(String title)
    {
        Intent myQRCodeIntent = new Intent(getIntentContext(), ZFragmentActivity.class);
        myQRCodeIntent.putExtra("fragment_class", MyQRCodeFragment.class.getName());
        myQRCodeIntent.putExtra("title", title);

        return(myQRCodeIntent);
    }


    public void showInbox()
    {
        startActivity(getInboxIntent());
    }


    public Intent getInboxIntent()
    {
        // Inbox list with null arguments and the message_inbox title.
        return(getIntent(InboxMessageListFragment.class.getName(), R.string.message_inbox));
    }


    public void showMyContacts()
    {
        startActivity(getMyContactsIntent());
    }


    public Intent getMyContactsIntent()
    {
        // Contact list with null arguments and the contact_my title.
        return getIntent(MyContactListFragment.class.getName(), R.string.contact_my);
    }


    public void showMeetings()
    {
        startActivity(getMeetingsIntent());
    }


    public Intent getMeetingsIntent()
    {
        // Meeting list with null arguments and the meeting_other title.
        return(getIntent(MeetingListFragment.class.getName(), R.string.meeting_other));
    }


    /**
     * Starts the pending survey target list directly; there is no matching get*Intent method.
     */
    public void showPendingSurveyTargets()
    {
        startActivity(getIntent(PendingSurveyTargetListFragment.class.getName(), R.string.resources_survey_target_pending_title));
    }


    /**
     * The HTML body goes under "content", and the caller's title is used literally.
     */
    public Intent getHtmlIntent(String title, String body)
    {
        Bundle extras = new Bundle();
        extras.putString("content", body);

        return(getIntent(HtmlFragment.class.getName(), extras, title));
    }


    public void showPost(Long postId, String postType, boolean focusOnCommentForm)
    {
        startActivity(getPostIntent(postId, postType, focusOnCommentForm));
    }


    /**
     * A null id or an empty type gives null. "topic" and "note" get their own titles; any other
     * type, for example "status", keeps post_one. A note post also hides the comment form.
     */
    public Intent getPostIntent(Long postId, String postType, boolean focusOnCommentForm)
    {
        Intent postIntent = null;

        if(postId != null && !TextUtils.isEmpty(postType))
        {
            int titleId = R.string.post_one;

            Bundle args = new Bundle();
            args.putLong("post_id", postId);
            args.putBoolean("FOCUS_ON_COMMENT_FORM", focusOnCommentForm);

            if(postType.equals("topic"))
            {
                titleId = R.string.post_topic_one;
            }
            else if(postType.equals("note"))
            {
                titleId = R.string.post_note_one;
                args.putBoolean("HIDE_COMMENT_FORM", true);
            }

            postIntent = getIntent(PostFragment.class.getName(), args, titleId);
        }

        return(postIntent);
    }


    public void showPostEditor(long postId, String postType)
    {
        startActivity(getPostEditorIntent(postId, postType));
    }


    public void showPostCreator(String postType, Bundle args)
    {
        startActivity(getPostCreatorIntent(postType, args));
    }


    /**
     * postType must be non-null, because equals is called on it. "status" and "note" get their own
     * forms; any other value, "topic" included, falls to the topic form. The caller's args go
     * through unchanged.
     */
    public Intent getPostCreatorIntent(String postType, Bundle args)
    {
        Intent postCreatorIntent = null;

        if(postType.equals("status"))
        {
            postCreatorIntent = getIntent(PostStatusFormFragment.class.getName(), args, R.string.resources_post_status_form_creator_title);
        }
        else if(postType.equals("note"))
        {
            postCreatorIntent = getIntent(PostNoteFormFragment.class.getName(), args, R.string.resources_post_note_form_creator_title);
        }
        else
        {
            postCreatorIntent = getIntent(PostTopicFormFragment.class.getName(), args, R.string.resources_post_topic_form_creator_title);
        }

        return(postCreatorIntent);
    }


    /**
     * Only post_id is passed. "comment", "topic" and "note" pick their own forms, and any other
     * type falls back to the status form. postType must be non-null.
     */
    public Intent getPostEditorIntent(long postId, String postType)
    {
        Intent postEditorIntent = null;

        Bundle args = new Bundle();
        args.putLong("post_id", postId);

        if(postType.equals("comment"))
        {
            postEditorIntent = getIntent(PostCommentFormFragment.class.getName(), args, R.string.resources_post_comment_form_editor_title);
        }
        else if(postType.equals("topic"))
        {
            postEditorIntent = getIntent(PostTopicFormFragment.class.getName(), args, R.string.resources_post_topic_form_editor_title);
        }
        else if(postType.equals("note"))
        {
            postEditorIntent = getIntent(PostNoteFormFragment.class.getName(), args, R.string.resources_post_note_form_editor_title);
        }
        else
        {
            postEditorIntent = getIntent(PostStatusFormFragment.class.getName(), args, R.string.resources_post_status_form_editor_title);
        }

        return(postEditorIntent);
    }


    public void showActions(long targetId, int targetTypeId)
    {
        startActivity(getActionsIntent(targetId, targetTypeId));
    }


    /**
     * Acting as an exhibitor takes precedence. With an exhibitor id in the config, actions are
     * filtered from that exhibitor with type id 3; otherwise from the user with type id 2. These
     * are the same type ids showItem uses.
     */
    public void showMyActions()
    {
        Bundle args = new Bundle();

        Long exhibitorId = mConfig.getExhibitorId();
        if(exhibitorId != null)
        {
            args.putLong(ActionOptions.ACTION_FROM_ID_PARAM, exhibitorId);
            args.putInt(ActionOptions.ACTION_FROM_TYPE_ID_PARAM, 3);
        }
        else
        {
            args.putLong(ActionOptions.ACTION_FROM_ID_PARAM, mConfig.getUserId());
            args.putInt(ActionOptions.ACTION_FROM_TYPE_ID_PARAM, 2);
        }

        showActions(args);
    }


    /**
     * Shows the action list with the caller's filter args, titled with the pending-actions text.
     */
    public void showActions(Bundle args)
    {
        startActivity(getActionsIntent(mConfig.t(R.string.resources_action_pending_actions), args));
    }


    /**
     * Filters by target instead of source, using the same list screen and title as
     * showActions(Bundle).
     */
    public Intent getActionsIntent(long targetId, int targetTypeId)
    {
        Bundle args = new Bundle();
        args.putLong(ActionOptions.ACTION_TARGET_ID_PARAM, targetId);
        args.putInt(ActionOptions.ACTION_TARGET_TYPE_ID_PARAM, targetTypeId);

        return(getActionsIntent(mConfig.t(R.string.resources_action_pending_actions), args));
    }


    public Intent getActionsIntent(String title, Bundle args)
    {
        return(getIntent(ActionListFragment.class.getName(), args, title));
    }


    /**
     * Convenience overload: passes null args, so the fragment receives no argument bundle.
     */
    public Intent getIntent(String fragmentClass, int titleResId)
    {
        return(getIntent(fragmentClass, null, titleResId));
    }


    /**
     * The resource id is turned into the title by passing it through mConfig.t.
     */
    public Intent getIntent(String fragmentClass, Bundle args, int titleResId)
    {
        return(getIntent(fragmentClass, args, mConfig.t(titleResId)));
    }


    /**
     * Every fragment-screen builder in this class ends up here. The "fragment_class",
     * "fragment_args" and "title" keys are what the hosting activity reads, so renaming them
     * breaks every screen.
     */
    public Intent getIntent(String fragmentClass, Bundle args, String title)
    {
        Intent intent = new Intent(getIntentContext(), ZFragmentActivity.class);
        intent.putExtra("fragment_class", fragmentClass);
        intent.putExtra("fragment_args", args);
        intent.putExtra("title", title);

        return(intent);
    }


    /**
     * Same extras as getIntent, plus full_screen set to true and an empty title.
     */
    public Intent getFullScreenIntent(String fragmentClass, Bundle args)
    {
        Intent mapIntent = new Intent(getIntentContext(), ZFragmentActivity.class);
        mapIntent.putExtra("fragment_class", fragmentClass);
        mapIntent.putExtra("fragment_args", args);
        mapIntent.putExtra("full_screen", true);
        mapIntent.putExtra("title", "");

        return(mapIntent);
    }


    /**
     * Returns true only for type ids 2, 3, 4, 6 and 7, after starting a screen; any other type id
     * starts nothing and returns false.
     */
    public boolean showItem(long id, int typeId)
    {
        boolean didSucceed = false;

        switch(typeId)
        {
            // user
            case 2:

                // With an exhibitor id configured, a user opens as a lead. For example, id 42 of
                // type 2 goes to showLead(42) instead of showUser(42).
                if(mConfig.getExhibitorId() != null)
                {
                    showLead(id);

                }
                else
                {
                    showUser(id);
                }

                didSucceed = true;

                break;

            // event (negative ids are meetings)
            case 4:
            {
                // Type 4 shares one id space: a negative id such as -5 opens meeting -5, while 5
                // opens event 5.
                if(id < 0)
                {
                    showMeeting(id);
                }
                else
                {
                    showEvent(id);
                }

                didSucceed = true;
                break;
            }

            // exhibitor
            case 3:

                // Exhibitors reached through showItem always pass sponsor 1, so they get the
                // sponsor title.
                showExhibitor(id, 1);
                didSucceed = true;

                break;

            // poster
            case 7:

                showPoster(id);
                didSucceed = true;

                break;

            // meeting
            case 6:

                showMeeting(id);
                didSucceed = true;

                break;
        }

        return(didSucceed);
    }


    public void showQrScanner(String viewTitle)
    {
        // The camera check uses mContext, while the scanner intent and the toast use
        // getIntentContext.
        if(CameraUtils.isCameraAvailable(mContext))
        {
            Intent intent = new Intent(getIntentContext(), ScannerActivity.class);
            intent.putExtra("title", viewTitle);
            startActivity(intent);
        }
        else
        {
            //todo: i18n
            Toast.makeText(getIntentContext(), "Rear facing camera not present :(", Toast.LENGTH_SHORT).show();
        }
    }


    public void showConferences()
    {
        // getConferencesIntent never returns null: it gives either a tab of TabbedActivity or the
        // upcoming-conferences list. CLEAR_TOP is set on it before launching.
        Intent intent = getConferencesIntent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    public Intent getLinkIntent(String title, String url)
    {
        // An internal link opens the app's own screen. Only a URL that gives no intent falls back
        // to LinkFragment, which receives the URL under link_url.
        Intent intent = getIntentForInternalUri(url);

        if(intent == null)
        {
            Bundle args = new Bundle();
            args.putString("link_url", url);

            intent = getIntent(LinkFragment.class.getName(), args, title);
        }

        return(intent);
    }


    public void showLink(String title, String url)
    {
        startActivity(getLinkIntent(title, url));
    }


    /**
     * The branches are checked in order. The "/x/member" prefix tests come before the exact "/x"
     * list paths, and the localhost map-feature test sits between them. The result is null when
     * the path is null, nothing matches, or the referenced record is missing from the local
     * database.
     */
    public Intent getIntentForInternalUri(String uriString)
    {
        Intent intent = null;

        Uri uri = Uri.parse(uriString);

        if(uri.getPath() == null)
        {
            return(intent);
        }

        // For example, /user/member/42 gives last segment "42" and id 42. The intent is built only
        // if user 42 exists locally; a non-numeric segment gives null.
        if(uri.getPath().startsWith("/user/member"))
        {
            Long userId = parseLongOrNull(uri.getLastPathSegment());

            if(userId != null && User.findById(mConfig.getDbHelper(), userId) != null)
            {
                intent = getUserIntent(userId);
            }
        }
        else if(uri.getPath().startsWith("/exhibitor/member"))
        {
            Long exhibitorId = parseLongOrNull(uri.getLastPathSegment());

            // The stored exhibitor's sponsor flag, not the URL, decides between the sponsor and
            // exhibitor titles.
            Exhibitor exhibitor = exhibitorId != null ? Exhibitor.findById(mConfig.getDbHelper(), exhibitorId) : null;
            if(exhibitor != null)
            {
                intent = getExhibitorIntent(exhibitorId, exhibitor.getSponsor());
            }
        }
        else if(uri.getPath().startsWith("/event/member"))
        {
            Long eventId = parseLongOrNull(uri.getLastPathSegment());

            if(eventId != null && Event.findById(mConfig.getDbHelper(), eventId) != null)
            {
                intent = getEventIntent(eventId);
            }
        }
        else if(uri.getPath().startsWith("/poster/member"))
        {
            Long posterId = parseLongOrNull(uri.getLastPathSegment());

            if(posterId != null && Poster.findById(mConfig.getDbHelper(), posterId) != null)
            {
                intent = getPosterIntent(posterId);
            }
        }
        else if(uriString.contains("localhost") && !TextUtils.isEmpty(uri.getQuery())
                && uri.getQuery().contains("map_id") && uri.getQuery().contains("map_viewer")
                && uri.getQuery().contains("feature_id") && uri.getQuery().contains("feature_name"))
        {
            // Reached only when the raw string contains "localhost" and the query names all four
            // parameters. A missing or non-numeric map_id or feature_id makes Long.parseLong
            // throw; the exception is caught and logged, and the intent stays null.
            try
            {
                Long mapId = Long.parseLong(uri.getQueryParameter("map_id"));
                Long featureId = Long.parseLong(uri.getQueryParameter("feature_id"));
                String featureName = uri.getQueryParameter("feature_name");
                String mapViewer = uri.getQueryParameter("map_viewer");

                // Zero ids and an empty name or viewer are rejected. For example,
                // map_id=3&feature_id=0 gives no intent.
                if(mapId != null && mapId != 0 && featureId != null && featureId != 0
                        && !TextUtils.isEmpty(featureName) && !TextUtils.isEmpty(mapViewer))
                {
                    intent = getMapFeatureIntent(mapId, mapViewer, featureId, featureName);
                }
            }
            catch(Exception e)
            {
                Log.e(TAG, e.toString(), e);
            }
        }
        else if(uri.getPath().equals("/user"))
        {
            // Attendee list filters. The sort name comes from "order", else "user_order", and the
            // tag filter comes from "tag_ids". A link with neither opens the unfiltered list.
            Bundle usersArgs = new Bundle();

            // order
            String orderType = uri.getQueryParameter("order");

            if(TextUtils.isEmpty(orderType))
            {
                orderType = uri.getQueryParameter("user_order");
            }

            if(!TextUtils.isEmpty(orderType))
            {
                // The sort name is looked up in the user mapping from SortHelper. An unknown name
                // gives null, and no sort index is set.
                Integer sortIndex = SortHelper.getUserSortMapping(mConfig).get(orderType);
                if(sortIndex != null)
                {
                    usersArgs.putInt(UserOptions.USER_SORT_INDEX_PARAM, sortIndex);
                }
            }

            // tag(s)
            String tagIdString = uri.getQueryParameter("tag_ids");

            if(!TextUtils.isEmpty(tagIdString))
            {
                // The tag id string is turned into Tag objects using the app config, then stored
                // as JSON under the user tags key.
                List<Tag> tags = Tag.listFromString(mConfig.getAppConfig(), tagIdString);

                usersArgs.putString(UserOptions.USER_TAGS_PARAM, Tag.listToJson(tags));
            }

            intent = getAttendeesIntent(usersArgs);
        }
        else if(uri.getPath().equals("/event"))
        {
            // Session list filters, using the same order-then-fallback pattern with "event_order",
            // plus tag and track filters.
            Bundle eventsArgs = new Bundle();

            // order
            String orderType = uri.getQueryParameter("order");

            if(TextUtils.isEmpty(orderType))
            {
                orderType = uri.getQueryParameter("event_order");
            }

            if(!TextUtils.isEmpty(orderType))
            {
                Integer sortIndex = SortHelper.getEventSortMapping(mConfig).get(orderType);
                if(sortIndex != null)
                {
                    eventsArgs.putInt(EventOptions.EVENT_SORT_INDEX_PARAM, sortIndex);
                }
            }

            // tag(s)
            String tagIdString = uri.getQueryParameter("tag_ids");

            if(!TextUtils.isEmpty(tagIdString))
            {
                List<Tag> tags = Tag.listFromString(mConfig.getAppConfig(), tagIdString);

                eventsArgs.putString(EventOptions.EVENT_TAGS_PARAM, Tag.listToJson(tags));
            }

            String trackId = uri.getQueryParameter("track_id");

            // track_id is parsed with Long.parseLong and no catch around it. A non-numeric value
            // throws NumberFormatException to the caller.
            if(!TextUtils.isEmpty(trackId)) {
                eventsArgs.putLong(EventOptions.EVENT_TRACK_ID_PARAM, Long.parseLong(trackId));
            }

            intent = getSessionsIntent(eventsArgs);
        }
        else if(uri.getPath().equals("/exhibitor/exhibitor"))
        {
            // The exhibitor list falls back to "exhibitor_order" and uses the exhibitor sort
            // mapping and keys.
            Bundle exhibitorsArgs = new Bundle();

            // order
            String orderType = uri.getQueryParameter("order");

            if(TextUtils.isEmpty(orderType))
            {
                orderType = uri.getQueryParameter("exhibitor_order");
            }

            if(!TextUtils.isEmpty(orderType))
            {
                Integer sortIndex = SortHelper.getExhibitorSortMapping(mConfig).get(orderType);
                if(sortIndex != null)
                {
                    exhibitorsArgs.putInt(ExhibitorOptions.EXHIBITOR_SORT_INDEX_PARAM, sortIndex);
                }
            }

            // tag(s)
            String tagIdString = uri.getQueryParameter("tag_ids");

            if(!TextUtils.isEmpty(tagIdString))
            {
                List<Tag> tags = Tag.listFromString(mConfig.getAppConfig(), tagIdString);

                exhibitorsArgs.putString(ExhibitorOptions.EXHIBITOR_TAGS_PARAM, Tag.listToJson(tags));
            }

            intent = getExhibitorsIntent(exhibitorsArgs);
        }

        else if(uri.getPath().equals("/exhibitor/sponsor"))
        {
            // Sponsors share the "exhibitor_order" fallback name, but use the sponsor sort mapping
            // and the sponsor option keys.
            Bundle exhibitorsArgs = new Bundle();

            // order
            String orderType = uri.getQueryParameter("order");

            if(TextUtils.isEmpty(orderType))
            {
                orderType = uri.getQueryParameter("exhibitor_order");
            }

            if(!TextUtils.isEmpty(orderType))
            {
                Integer sortIndex = SortHelper.getSponsorSortMapping(mConfig).get(orderType);
                if(sortIndex != null)
                {
                    exhibitorsArgs.putInt(SponsorOptions.SPONSOR_SORT_INDEX_PARAM, sortIndex);
                }
            }

            // tag(s)
            String tagIdString = uri.getQueryParameter("tag_ids");

            if(!TextUtils.isEmpty(tagIdString))
            {
                List<Tag> tags = Tag.listFromString(mConfig.getAppConfig(), tagIdString);

                exhibitorsArgs.putString(SponsorOptions.SPONSOR_TAGS_PARAM, Tag.listToJson(tags));
            }

            intent = getSponsorsIntent(exhibitorsArgs);
        }

        else if(uri.getPath().equals("/poster"))
        {
            // The poster list falls back to "poster_order" and uses the poster mapping and keys.
            Bundle postersArgs = new Bundle();

            // order
            String orderType = uri.getQueryParameter("order");

            if(TextUtils.isEmpty(orderType))
            {
                orderType = uri.getQueryParameter("poster_order");
            }

            if(!TextUtils.isEmpty(orderType))
            {
                Integer sortIndex = SortHelper.getPosterSortMapping(mConfig).get(orderType);
                if(sortIndex != null)
                {
                    postersArgs.putInt(PosterOptions.POSTER_SORT_INDEX_PARAM, sortIndex);
                }
            }

            // tag(s)
            String tagIdString = uri.getQueryParameter("tag_ids");

            if(!TextUtils.isEmpty(tagIdString))
            {
                List<Tag> tags = Tag.listFromString(mConfig.getAppConfig(), tagIdString);

                postersArgs.putString(PosterOptions.POSTER_TAGS_PARAM, Tag.listToJson(tags));
            }

            intent = getPostersIntent(postersArgs);
        }

        else if(uri.getPath().equals("/speaker"))
        {
            // Speakers reuse the user sort mapping, the "user_order" fallback and the user option
            // keys, but open the speaker list.
            Bundle speakerArgs = new Bundle();

            // order
            String orderType = uri.getQueryParameter("order");

            if(TextUtils.isEmpty(orderType))
            {
                orderType = uri.getQueryParameter("user_order");
            }

            if(!TextUtils.isEmpty(orderType))
            {
                Integer sortIndex = SortHelper.getUserSortMapping(mConfig).get(orderType);
                if(sortIndex != null)
                {
                    speakerArgs.putInt(UserOptions.USER_SORT_INDEX_PARAM, sortIndex);
                }
            }

            // tag(s)
            String tagIdString = uri.getQueryParameter("tag_ids");

            if(!TextUtils.isEmpty(tagIdString))
            {
                List<Tag> tags = Tag.listFromString(mConfig.getAppConfig(), tagIdString);

                speakerArgs.putString(UserOptions.USER_TAGS_PARAM, Tag.listToJson(tags));
            }

            intent = getSpeakersIntent(speakerArgs);
        }
        else if(uri.getPath().equals("/conference"))
        {
            // Can resolve to a TabbedActivity tab when the router was built from that activity.
            intent = getConferencesIntent();
        }
        else if(uri.getPath().equals("/login"))
        {
            // The login link always opens login as the home screen.
            intent = getLoginAsHomeIntent();
        }
        else if(uri.getPath().equals("/conference/home"))
        {
            intent = getHomeIntent();
        }
        else if(uri.getPath().equals("/flow/onboarding"))
        {
            intent = getOnboardingFlowIntent();
        }
        else if(uri.getPath().equals("/flow/recommendations"))
        {
          intent = getRecommendationsFlowIntent();
        }
        else if(uri.getPath().equals("/user/set_password"))
        {
            intent = getSetPasswordIntent();
        }
        else if(uri.getPath().equals("/user/activate"))
        {
            // Activation shares the set-password screen.
            intent = getSetPasswordIntent();
        }
        else if(uri.getPath().equals("/beacon_benefits"))
        {
            // Built directly as an activity intent, not as a fragment screen, and marked as home.
            intent = new Intent(getIntentContext(), BeaconBenefitsActivity.class);
            intent.putExtra("is_home", true);
        }

        return (intent);
    }


    /**
     * Long.parseLong throws NumberFormatException for null as well as for non-numeric text, so
     * "42" gives 42, while "abc" or a missing segment gives null.
     */
    private Long parseLongOrNull(String value)
    {
        try
        {
            return(Long.parseLong(value));
        }
        catch(NumberFormatException e)
        {
            return(null);
        }
    }


    /**
     * This check comes before the host check in handleInternalUri. It accepts a path that starts
     * with any listed entry, so "/user" also admits "/user/member/7" and "/userx", and "/event"
     * also admits "/eventhub/home".
     */
    public boolean isInternalUri(Uri uri)
    {
        boolean isInternal = false;

        List<String> validPaths = new ArrayList<>();
        validPaths.add("/user/member");
        validPaths.add("/event/member");
        validPaths.add("/exhibitor/member");
        validPaths.add("/poster/member");
        validPaths.add("/map_feature");
        validPaths.add("/mapwize_map_feature");
        validPaths.add("/login");
        validPaths.add("/conference/home");
        validPaths.add("/eventhub/home");
        validPaths.add("/user/set_password");
        validPaths.add("/user/activate");
        validPaths.add("/user");
        validPaths.add("/event");
        validPaths.add("/exhibitor/exhibitor");
        validPaths.add("/exhibitor/sponsor");
        validPaths.add("/poster");
        validPaths.add("/speaker");
        validPaths.add("/conference");
        validPaths.add("/beacon_benefits");
        validPaths.add("/flow/onboarding");
        validPaths.add("/flow/recommendations");

        String path = uri.getPath();

        for(String validPath : validPaths)
        {
            // A URI without a path never counts as internal.
            if(path != null && (validPath.equals(path) || path.startsWith(validPath)))
            {
                isInternal = true;
                break;
            }
        }

        return(isInternal);
    }


    /**
     * Returns true when a screen was started or a restart was scheduled; otherwise the caller
     * keeps the URL.
     */
    public boolean handleInternalUri(String uriString)
    {
        boolean didHandle = false;

        Uri uri = Uri.parse(uriString);

        // Is this a valid URL to handle internally?
        if(isInternalUri(uri))
        {
            // Only localhost or one of the conference's two configured hosts is resolved in place.
            // The result counts as handled only if getIntentForInternalUri gives a non-null
            // intent.
            if(uri.getHost().equals("localhost") || uri.getHost().equals(mConfig.getConference().getHost())
                    || uri.getHost().equals(mConfig.getConference().getHostInternal()))
            {
                // Handle it internally
                Intent intent = getIntentForInternalUri(uriString);

                if(intent != null)
                {
                    didHandle = true;
                    startActivity(intent);
                }
            }
            else if(uri.getHost().contains(".eventhub."))
            {
                // A URL from another conference: store it and restart from the main screen
                GlobalPrefs.setAppLinkUrl(mConfig.getPrefsManager(), uriString);

                Intent intent = new Intent(getIntentContext(), MainActivity.class);
                // The flags start MainActivity in a fresh task, clearing the current task and
                // anything above it in the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                if(mActivity != null)
                {
                    // Only a router built from an activity can finish it. With the fragment or
                    // context constructors, the current screen stays open.
                    mActivity.finish();
                }

                didHandle = true;
            }
        }

        return(didHandle);
    }


    public void showAttendees()
    {
        startActivity(getAttendeesIntent());
    }


    public Intent getAttendeesIntent()
    {
        // Attendee list without filters.
        return(getIntent(AttendeeListFragment.class.getName(), R.string.user_other));
    }


    public Intent getAttendeesIntent(Bundle args)
    {
        // Takes the sort and tag arguments built by the /user and /speaker link branches.
        return(getIntent(AttendeeListFragment.class.getName(), args, R.string.user_other));
    }


    public void showSessions()
    {
        startActivity(getSessionsIntent());
    }


    public Intent getSessionsIntent()
    {
        // Session list without filters, titled event_other.
        return(getIntent(SessionListFragment.class.getName(), R.string.event_other));
    }


    public Intent getSessionsIntent(Bundle args)
    {
        // Takes the sort, tag and track arguments from the /event link branch.
        return(getIntent(SessionListFragment.class.getName(), args, R.string.event_other));
    }


    public void showExhibitors()
    {
        startActivity(getExhibitorsIntent());
    }


    public Intent getExhibitorsIntent()
    {
        // Exhibitor list without filters.
        return(getIntent(ExhibitorListFragment.class.getName(), R.string.exhibitor_other));
    }


    public Intent getExhibitorsIntent(Bundle args)
    {
        // Takes the filters built by the /exhibitor/exhibitor branch.
        return(getIntent(ExhibitorListFragment.class.getName(), args, R.string.exhibitor_other));
    }


    public void showSponsors()
    {
        startActivity(getSponsorsIntent());
    }


    public Intent getSponsorsIntent()
    {
        // Sponsor list without filters.
        return(getIntent(SponsorListFragment.class.getName(), R.string.sponsor_other));
    }


    public Intent getSponsorsIntent(Bundle args)
    {
        // Takes the filters built by the /exhibitor/sponsor branch.
        return(getIntent(SponsorListFragment.class.getName(), args, R.string.sponsor_other));
    }


    public void showSpeakers()
    {
        startActivity(getSpeakersIntent());
    }


    public Intent getSpeakersIntent()
    {
        // Speaker list without filters.
        return(getIntent(SpeakerListFragment.class.getName(), R.string.speaker_other));
    }


    public Intent getSpeakersIntent(Bundle args)
    {
        // Takes the filters from the /speaker branch, which are stored under user option keys.
        return(getIntent(SpeakerListFragment.class.getName(), args, R.string.speaker_other));
    }

    /**
     * Works only when the router was built from a TabbedActivity that has top menu items. The
     * first item whose action type matches picks the tab: with items [HOME, CONFERENCES_VIEW],
     * asking for CONFERENCES_VIEW gives TAB_INDEX 1. With no match the result is null.
     */
    public Intent getIntentFromActionType(String actionType) {

        Intent intent = null;

        List<ZMenuItem> topMenuItems = null;

        if(mActivity != null && mActivity instanceof TabbedActivity) {
            topMenuItems = ((TabbedActivity)mActivity).getTopMenuItems();
        }

        if(topMenuItems != null && !topMenuItems.isEmpty()) {
            for(int i = 0; i < topMenuItems.size(); i++) {
                if(topMenuItems.get(i).getActionType().equals(actionType)) {
                    intent = new Intent(getIntentContext(), TabbedActivity.class);
                    intent.putExtra("TAB_INDEX", i);
                    break;
                }
            }
        }

        return intent;
    }


    public Intent getConferencesIntent()
    {
        // try to find a top menu item with the conferences action type
        Intent intent = getIntentFromActionType("CONFERENCES_VIEW");

        // if a menu item isn't found, then just use the listFragment
        if(intent == null) {
            intent = getIntent(UpcomingConferencesFragment.class.getName(), R.string.conference_other);
        }

        return intent;
    }


    public void showPosters()
    {
        startActivity(getPostersIntent());
    }


    public Intent getPostersIntent()
    {
        // Poster list without filters.
        return(getIntent(PosterListFragment.class.getName(), R.string.poster_other));
    }


    public Intent getPostersIntent(Bundle args)
    {
        // Takes the sort and tag arguments built by the /poster link branch.
        return(getIntent(PosterListFragment.class.getName(), args, R.string.poster_other));
    }
}
