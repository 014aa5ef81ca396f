/*
 * Receives Firebase Cloud Messaging pushes and turns their data payload into local work. That work
 * is requesting a typed sync from the conference content provider, cancelling a meeting, switching
 * sync on or off, or resetting notification sync state. When alert text is present it then posts a
 * system notification whose tap target is chosen from the same resource path. onMessageReceived
 * hands non-empty payloads to processMessage, which filters by conference id and user id, maps the
 * "r" URI path through the prefix predicates, and calls sendNotification. onNewToken forwards
 * refreshed tokens to sendRegistrationToServer, which creates an endpoint through the API and
 * stores the token in Config.
 */
package com.galvotor.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.app.NotificationCompat
import android.text.TextUtils

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.galvotor.R
import com.galvotor.activities.MainActivity
import com.galvotor.api.Session
import com.galvotor.api.Galvotor
import com.galvotor.application.GalvotorApplication
import com.galvotor.config.AppComponent
import com.galvotor.config.Config
import com.galvotor.db.models.Meeting
import com.galvotor.syncadapters.BaseSyncAdapter
import com.galvotor.syncadapters.ConferenceSyncAdapter
import com.galvotor.util.Router

import timber.log.Timber

class GalvotorFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Keys read from RemoteMessage.data in processMessage; the value under "r" is parsed as a URI
     * whose path selects both the sync action and the notification's tap target.
     */
    val ALERT = "alert"
    val RESOURCE = "r"
    val USER_ID = "user_id"
    val CONFERENCE_ID = "conference_id"
    /**
     * Null until the first notification is posted, then reassigned from the system service on
     * every sendNotification call, so no other method depends on it.
     */
    private var mNotificationManager: NotificationManager? = null

    /**
     * Casts the Application to GalvotorApplication on every access; a ClassCastException would
     * follow if the service ran under a different Application class.
     */
    val appComponent: AppComponent get() = (application as GalvotorApplication).appComponent

    /**
     * Opens the database for the current session's account, looks up the conference by id and
     * returns a copy of the current session with its conference swapped for that row's dto. It
     * returns null when no such conference is stored locally. The !! calls throw when there is no
     * current session, and onMessageReceived catches that.
     */
    fun getSessionForConferenceId(conferenceId: Long): Session? {
        val databaseModule = appComponent.databaseModule
        val db = databaseModule.provideGalvotorDatabase(appComponent.sessionManager.session()!!.account)
        val conference = db.conferenceDao().findById(conferenceId)
        return conference?.let {
            appComponent.sessionManager.session()!!.copy(conference = it.dto())
        }
    }

    /**
     * Each predicate tests only the start of the path, so overlapping prefixes all match. For
     * example, "/meeting/rsvp/5" satisfies both isMeetingsUri and isMyScheduleUri, so the order of
     * checks in processMessage decides the outcome. uri.path!! throws for a URI without a path.
     */
    fun isCoreSyncUri(uri: Uri): Boolean {
        return uri.path!!.startsWith("/core")
    }

    fun isBannersUri(uri: Uri): Boolean {
        return uri.path!!.startsWith("/admin/banner")
    }

    fun isMapsUri(uri: Uri): Boolean {
        return uri.path!!.startsWith("/map")
    }

    fun isLocationsUri(uri: Uri): Boolean {
        return uri.path!!.startsWith("/admin/feature")
    }

    fun isMyExhibitorsUri(uri: Uri): Boolean {
        return uri.path!!.startsWith("/role/exhibitors")
    }

    fun isMyScheduleUri(uri: Uri): Boolean {
        return uri.path!!.startsWith("/meeting/rsvp")
    }

    fun isNotificationsUri(uri: Uri): Boolean {
        return uri.path!!.startsWith("/notification/myfeed")
    }

    fun isTranslationsUri(uri: Uri): Boolean {
        return uri.path!!.startsWith("/admin/translation")
    }

    fun isActionsUri(uri: Uri): Boolean {
        // Also true for "/actions/disabled", so processMessage must test isDisabledActionTypesUri
        // first, as it does.
        return uri.path!!.startsWith("/actions")
    }
    fun isDisabledActionTypesUri(uri: Uri): Boolean {
        return uri.path!!.startsWith("/actions/disabled")
    }
    fun isMessagesUri(uri: Uri): Boolean {
        return uri.path!!.startsWith("/message")
    }

    /**
     * Both parts are needed: "/meeting/member/42?method=delete" matches, while
     * "/meeting/member/42" with no method parameter is not a delete and falls through to
     * isMeetingsUri.
     */
    fun isMeetingDeleteUri(uri: Uri): Boolean {
        val queryParam = uri.getQueryParameter("method")
        return uri.path!!.startsWith("/meeting/member") && !TextUtils.isEmpty(queryParam) && queryParam == "delete"
    }

    /**
     * A bare "/meeting" prefix also matches "/meeting/rsvp" and "/meeting/member" paths, so
     * callers test those narrower cases before this one.
     */
    fun isMeetingsUri(uri: Uri): Boolean {
        return uri.path!!.startsWith("/meeting")
    }

    fun isMyContactsUri(uri: Uri): Boolean {
        return uri.path!!.startsWith("/role/contacts")
    }

    fun isLeadsUri(uri: Uri): Boolean {
        return uri.path!!.startsWith("/role/leads")
    }

    fun isUserProfileUri(uri: Uri): Boolean {
        return uri.path!!.startsWith("/user/member")
    }

    fun isUpdateNotificationsUri(uri: Uri): Boolean {
        return uri.path!!.startsWith("/notification/updates")
    }

    fun isDeleteNotificationsUri(uri: Uri): Boolean {
        return uri.path!!.startsWith("/notification/deletes")
    }

    fun isMyNotificationsUri(uri: Uri): Boolean {
        return uri.path!!.startsWith("/notification/mine_summarized")
    }

    fun isResetSyncStatusUri(uri: Uri): Boolean {
        return uri.path!!.startsWith("/reset_sync_status")
    }

    fun isDisableSyncUri(uri: Uri): Boolean {
        return uri.path!!.startsWith("/disable_sync")
    }

    fun isEnableSyncUri(uri: Uri): Boolean {
        return uri.path!!.startsWith("/enable_sync")
    }

    /**
     * Create and show a notification containing the received FCM message.
     */
    private fun sendNotification(notificationId: Int, msg: String, i: Intent) {
        mNotificationManager = this
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The notification id doubles as the request code, so different ids get separate
        // PendingIntents. FLAG_UPDATE_CURRENT makes a repeat with the same id carry the newest
        // intent's extras.
        val contentIntent = PendingIntent.getActivity(this,
                notificationId,
                i,
                PendingIntent.FLAG_UPDATE_CURRENT)

        // Android 8.0 and later require a channel; creating a channel with an id that already
        // exists does not add a second one, so calling this on every notification is harmless.
        // Older versions use the channel-less builder.
        val mBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "galvotor_pushes"
            val channel = NotificationChannel(channelId, "Galvotor Push Notifications", NotificationManager.IMPORTANCE_DEFAULT)
            mNotificationManager!!.createNotificationChannel(channel)
            NotificationCompat.Builder(this, channel.id)
        } else {
            NotificationCompat.Builder(this)
        }
                .setSmallIcon(R.drawable.ic_stat_action_info)
                .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.drawable.icon))
                .setContentTitle(getString(R.string.app_name))
                .setStyle(NotificationCompat.BigTextStyle().bigText(msg)).setContentText(msg)
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        mBuilder.setAutoCancel(true)
        mBuilder.setContentIntent(contentIntent)
        // Posting with an id already on screen replaces that notification instead of adding
        // another; autoCancel removes it once tapped.
        mNotificationManager!!.notify(notificationId, mBuilder.build())
    }

    /**
     * Only data payloads are acted on. Any exception from processMessage is logged and dropped, so
     * a non-numeric conference_id, a path-less resource or a failed database lookup ends handling
     * of that message silently.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        Timber.d("From: ${remoteMessage!!.from!!}")

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Timber.d("Message data payload: " + remoteMessage.data)

            try {
                processMessage(remoteMessage)
            } catch (e: Exception) {
                Timber.e(e)
            }

        }
    }

    /**
     * Runs two independent stages, a sync stage driven by the resource and a notification stage
     * driven by the alert, and both are gated by the conference and user checks below.
     */
    fun processMessage(remoteMessage: RemoteMessage) {
        val alert = remoteMessage .data[ALERT]
        val resource = remoteMessage.data[RESOURCE]
        val userId = remoteMessage.data[USER_ID]
        val conferenceId = remoteMessage.data[CONFERENCE_ID]
        // An absent or empty conference_id becomes -1; "12" becomes 12L; a non-numeric value
        // throws NumberFormatException, which onMessageReceived catches.
        val confId = if (!TextUtils.isEmpty(conferenceId)) java.lang.Long.parseLong(conferenceId!!) else -1

        // Both -1 and 0 mean no target conference, and in that case neither a sync nor a
        // notification happens.
        if (confId != (-1).toLong() && confId != 0.toLong()) {
            val ctx = applicationContext
            var doIt = true

            // A user_id narrows the message to one user: "7" passes only when Config holds user id
            // 7, and fails when no user id is stored. An empty user_id lets every user through.
            if (!TextUtils.isEmpty(userId)) {
                val config = Config(ctx)

                val sessionUserId: Long? = config.userId
                if (sessionUserId == null || sessionUserId.toString() != userId) {
                    doIt = false
                }
            }

            if (doIt) {
                val router = Router(ctx)

                if (!TextUtils.isEmpty(resource)) {
                    Timber.v("Resource = $resource")
                    val uri = Uri.parse(resource)
                    // A null session means the conference is not in the local database, and then
                    // the whole sync stage is skipped.
                    val session = getSessionForConferenceId(confId)

                    if (session != null) {
                        val conference = session.conference
                        Timber.v("Conference ID = ${conference.id}")
                        val config = Config(ctx, session)

                        // Incremental syncs are requested only after the conference's first sync
                        // has finished; before that, the resource is ignored here.
                        if (!config.isFirstSyncRequired(conference.id)) {
                            val account = config.account
                            val options: Bundle

                            // Every requestSync call below sends the same conference id and manual
                            // flag, differing only in the SYNC_TYPE_KEY value added by its branch.
                            options = Bundle()
                            options.putLong(BaseSyncAdapter.CONFERENCE_ID_KEY, conference.id)
                            options.putBoolean(BaseSyncAdapter.MANUAL_SYNC_KEY, true)

                            // Branch order matters: the delete check precedes the messages and
                            // meetings checks, "/meeting/rsvp" is excluded from meetings so it
                            // reaches the my-schedule branch, and disabled action types precede
                            // actions.
                            if (isMeetingDeleteUri(uri)) {
                                // The last path segment is negated, so
                                // "/meeting/member/42?method=delete" cancels meeting -42. A cancel
                                // failure is logged here and does not stop the notification stage.
                                val meetingId = -1 * java.lang.Long.parseLong(uri.lastPathSegment!!)
                                try {
                                    Meeting.cancel(config.dbHelper, meetingId)
                                } catch (e: Exception) {
                                    Timber.e(e.toString(), e)
                                }
                            } else if (isMessagesUri(uri)) {
                                options.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, ConferenceSyncAdapter.SYNC_TYPE_MESSAGES)
                                ContentResolver.requestSync(account, "com.keystone.spvsvmg.contentproviders.ConferenceProvider", options)
                            } else if (isMyContactsUri(uri) || isUserProfileUri(uri)) {
                                options.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, ConferenceSyncAdapter.SYNC_TYPE_MY_CONTACTS)
                                ContentResolver.requestSync(account, "com.keystone.spvsvmg.contentproviders.ConferenceProvider", options)
                            } else if (isMeetingsUri(uri) && !isMyScheduleUri(uri)) {
                                options.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, ConferenceSyncAdapter.SYNC_TYPE_MEETINGS)
                                ContentResolver.requestSync(account, "com.keystone.spvsvmg.contentproviders.ConferenceProvider", options)
                            } else if (isCoreSyncUri(uri)) {
                                options.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, ConferenceSyncAdapter.SYNC_TYPE_CORE_DATA)
                                ContentResolver.requestSync(account, "com.keystone.spvsvmg.contentproviders.ConferenceProvider", options)
                            } else if (isNotificationsUri(uri)) {
                                options.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, ConferenceSyncAdapter.SYNC_TYPE_NOTIFICATIONS)
                                ContentResolver.requestSync(account, "com.keystone.spvsvmg.contentproviders.ConferenceProvider", options)
                            } else if (isMapsUri(uri)) {
                                options.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, ConferenceSyncAdapter.SYNC_TYPE_MAPS)
                                ContentResolver.requestSync(account, "com.keystone.spvsvmg.contentproviders.ConferenceProvider", options)
                            } else if (isBannersUri(uri)) {
                                options.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, ConferenceSyncAdapter.SYNC_TYPE_BANNERS)
                                ContentResolver.requestSync(account, "com.keystone.spvsvmg.contentproviders.ConferenceProvider", options)
                            } else if (isTranslationsUri(uri)) {
                                options.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, ConferenceSyncAdapter.SYNC_TYPE_TRANSLATIONS)
                                ContentResolver.requestSync(account, "com.keystone.spvsvmg.contentproviders.ConferenceProvider", options)
                            } else if (isDisabledActionTypesUri(uri)) {
                                options.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, ConferenceSyncAdapter.SYNC_TYPE_DISABLED_ACTION_TYPES)
                                ContentResolver.requestSync(account, "com.keystone.spvsvmg.contentproviders.ConferenceProvider", options)
                            } else if (isLocationsUri(uri)) {
                                options.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, ConferenceSyncAdapter.SYNC_TYPE_LOCATIONS)
                                ContentResolver.requestSync(account, "com.keystone.spvsvmg.contentproviders.ConferenceProvider", options)
                            } else if (isMyExhibitorsUri(uri)) {
                                options.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, ConferenceSyncAdapter.SYNC_TYPE_MY_EXHIBITORS)
                                ContentResolver.requestSync(account, "com.keystone.spvsvmg.contentproviders.ConferenceProvider", options)
                            } else if (isMyScheduleUri(uri)) {
                                options.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, ConferenceSyncAdapter.SYNC_TYPE_MY_SCHEDULE)
                                ContentResolver.requestSync(account, "com.keystone.spvsvmg.contentproviders.ConferenceProvider", options)
                            } else if (isUpdateNotificationsUri(uri)) {
                                Timber.v("Sending request for notifications")
                                options.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, ConferenceSyncAdapter.SYNC_TYPE_UPDATE_NOTIFICATIONS)
                                ContentResolver.requestSync(account, "com.keystone.spvsvmg.contentproviders.ConferenceProvider", options)
                            } else if (isDeleteNotificationsUri(uri)) {
                                options.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, ConferenceSyncAdapter.SYNC_TYPE_DELETE_NOTIFICATIONS)
                                ContentResolver.requestSync(account, "com.keystone.spvsvmg.contentproviders.ConferenceProvider", options)
                            } else if (isMyNotificationsUri(uri)) {
                                options.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, ConferenceSyncAdapter.SYNC_TYPE_MY_NOTIFICATIONS)
                                ContentResolver.requestSync(account, "com.keystone.spvsvmg.contentproviders.ConferenceProvider", options)
                            } else if (isActionsUri(uri)) {
                                options.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, ConferenceSyncAdapter.SYNC_TYPE_ACTIONS)
                                ContentResolver.requestSync(account, "com.keystone.spvsvmg.contentproviders.ConferenceProvider", options)
                            } else if (isDisableSyncUri(uri)) {
                                // The last three branches change sync configuration directly and
                                // request no sync.
                                config.disableSync()
                            } else if (isEnableSyncUri(uri)) {
                                config.setupSync()
                            } else if (isResetSyncStatusUri(uri)) {
                                // Writes fixed string values to the two notification sync
                                // user-data keys; nothing else in this method reads them.
                                config.setUserData("notification_sync_status", Integer.toString(2))
                                config.setUserData("notification_sync_timestamp", "0")
                            }
                        }
                    }
                }

                Timber.v("Alert = $alert")

                // The notification id starts as the alert's hash and is replaced by the resource's
                // hash when a resource exists. Alerts for the same resource therefore replace each
                // other on screen.
                if (!TextUtils.isEmpty(alert)) {
                    var hashCode = alert!!.hashCode()
                    var intent: Intent = router.homeIntent

                    if (!TextUtils.isEmpty(resource)) {
                        // resource is non-empty at this point, so the fallback of 0 is never used.
                        hashCode = resource?.hashCode() ?: 0
                        val uri = Uri.parse(resource)
                        // Looked up again, independently of the sync stage, so a conference
                        // missing locally still yields a notification that opens the resource as a
                        // link.
                        val session = getSessionForConferenceId(confId)

                        if (session != null) {
                            val conference = session.conference
                            val config = Config(ctx, session)

                            // Deep links are only opened for signed-in, authorized users
                            if (config.account == null || config.isAnonymousUser || !config.isAuthorized) {
                                // With doIt false neither branch below runs, so the tap opens the
                                // home intent.
                                doIt = false
                            }

                            // A conference that has not finished its first sync is made current
                            // and opened in MainActivity in a new task, instead of any deep link.
                            if (doIt && config.isFirstSyncRequired(conference.id)) {
                                config.sessionManager.setConference(conference)
                                intent = Intent(Intent.ACTION_MAIN)
                                intent.setClass(ctx, MainActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            } else if (doIt) {
                                // The delete path opens meeting -42 for
                                // "/meeting/member/42?method=delete" when that meeting still
                                // exists locally, and the meetings list otherwise. Unlike the sync
                                // stage, a user-profile path opens that user: "/user/member/15"
                                // opens user 15.
                                if (isMeetingDeleteUri(uri)) {
                                    val meetingId = -1 * java.lang.Long.parseLong(uri.lastPathSegment!!)
                                    if (Meeting.exists(config.dbHelper, meetingId)) {
                                        intent = router.getMeetingIntent(meetingId)
                                    } else {
                                        intent = router.meetingsIntent
                                    }
                                } else if (isMessagesUri(uri)) {
                                    intent = router.inboxIntent
                                } else if (isMyContactsUri(uri)) {
                                    intent = router.myContactsIntent
                                } else if (isMeetingsUri(uri)) {
                                    intent = router.meetingsIntent
                                } else if (isUserProfileUri(uri)) {
                                    intent = router.getUserIntent(java.lang.Long.parseLong(uri.lastPathSegment!!))
                                } else {
                                    // Unmatched paths open the raw resource string as a link; the
                                    // new-task flag is set because the intent starts from a
                                    // notification outside any activity.
                                    intent = router.getLinkIntent(resource, resource)
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                            }
                        } else {
                            // Without a local conference no routing is possible, so the resource
                            // is opened as a link.
                            intent = router.getLinkIntent(resource, resource)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    }

                    sendNotification(hashCode, alert, intent)
                }
            }
        }
    }

    /**
     * Called when a new FCM token is generated.
     */
    override fun onNewToken(token: String?) {
        Timber.d("Refreshed token: $token")

        // Runs on every token refresh. Blank tokens and anonymous users are skipped inside
        // sendRegistrationToServer, leaving the token unregistered until the next refresh.
        sendRegistrationToServer(token)
    }

    /**
     * Registers the token as an SNS endpoint and stores it in the config.
     *
     * @param token The new token.
     */
    private fun sendRegistrationToServer(token: String?) {
        val config = Config(this)

        // The token is saved only after endpoint creation succeeds, so a stored registration id
        // implies that creation returned a body.
        if (!token.isNullOrBlank() && !config.isAnonymousUser) {
            val apiConfig = config.appConfig.apiConfig
            val galvotor = Galvotor.getInstance(apiConfig)
            try {
                // body()!! throws when the response has no body; that exception and any call
                // failure are logged, and setFCMRegistrationId is skipped.
                val endpointDTO = galvotor.service.createSnsEndpoint(token!!)
                Timber.v("Got sns_endpoint arn = ${endpointDTO.body()!!.arn}")
                config.setFCMRegistrationId(token!!)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
