/*
 * Drains the pending notifications for a pair of configs, turning each one into a sync job or its
 * own processing and then deleting it. Each notification returned by Notification.findAll is
 * routed by its type string. User notification-settings updates and conference changes each run a
 * repository sync job synchronously with the notification's action time. Any other type calls the
 * notification's own process(). Exceptions are printed and swallowed, so one bad notification does
 * not stop the loop.
 */
package com.galvotor.dbext

import com.galvotor.api.Session
import com.galvotor.config.AppComponent
import com.galvotor.db.AppConfig
import com.galvotor.db.models.Notification

object NotificationProcessor {
    fun processAll(parentConferenceConfig: AppConfig, config: AppConfig, session: Session, appComponent: AppComponent) {
        for (n in Notification.findAll(parentConferenceConfig, config)) {
            try {
                println("In the default processAll() method for ${n.notificationType}")

                when(n.notificationType) {
                    "NOTIFICATION_SETTINGS_UPDATED_USER" -> {
                        // Anonymous accounts skip the settings sync, but the notification is still
                        // deleted below.
                        if(!session.account.isAnonymous)
                            appComponent.repoModule.provideNotificationSettingRepository()
                                .syncNotificationSettingsJob(n.actionTime).execute()
                    }
                    // Any of these native cases will sync the app's conference
                    "NATIVE_APP_CREATED_CONFERENCE",
                    "NATIVE_APP_DELETED_CONFERENCE",
                    "NATIVE_APP_UPDATED_CONFERENCE" -> {
                        // Native app events sync the conference whose slug is the application id,
                        // passing the action time as lastMod.
                        appComponent.repoModule.provideConferenceRepository()
                            .syncConferenceJob(conferenceSlug = appComponent.appInfo.applicationId,
                                               sessionManager = appComponent.sessionManager,
                                               lastMod = n.actionTime)
                            .execute()
                    }
                    "CONFERENCE_UPDATED_CONFERENCE" -> {
                        // Here the slug comes from the current session's conference id instead of
                        // the application id.
                        appComponent.repoModule.provideConferenceRepository()
                            .syncConferenceJob(conferenceSlug = session.conference.id.toString(),
                                               sessionManager = appComponent.sessionManager,
                                               lastMod = n.actionTime)
                            .execute()
                    }
                    else -> n.process()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // This sits outside the try/catch, so the notification is removed even when its
            // handling threw an Exception and will not be retried.
            n.delete()
        }
    }
}
