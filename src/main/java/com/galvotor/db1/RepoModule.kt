/*
 * Assembles repositories from the network service, cached databases and the sync job manager,
 * either for an explicit account and conference or for the current session. Notification settings
 * and conferences live in the per-account GalvotorDatabase. Constraints, flows, jalnoza data and
 * menu items live in a per-conference database. The no-argument overloads read the session afresh
 * on every call.
 */
package com.galvotor.db1

import com.galvotor.api.NetworkModule
import com.galvotor.api.Session
import com.galvotor.api.dto.ConferenceDto
import com.galvotor.db1.repository.ConferenceRepository
import com.galvotor.db1.repository.ConstraintRepository
import com.galvotor.db1.repository.FlowRepository
import com.galvotor.db1.repository.JalnozaRepository
import com.galvotor.db1.repository.MenuItemRepository
import com.galvotor.db1.repository.NotificationSettingRepository
import com.galvotor.db1.syncjob.SyncJobManager

class RepoModule(
        val appInfo: AppInfo,
        val prefModule: PrefModule,
        val networkModule: NetworkModule,
        val databaseModule: DatabaseModule,
        val sessionManager: SessionManager,
        val syncJobManager: SyncJobManager
) {

    /**
     * Requires an active session: if sessionManager returns null, the !! throws a
     * NullPointerException, so every no-argument provider fails before login.
     */
    fun session(): Session = sessionManager.session()!!

    fun provideNotificationSettingRepository() = provideNotificationSettingRepository(session().account, session().conference)

    fun provideNotificationSettingRepository(
            account: Session.Account,
            conference: ConferenceDto
    ): NotificationSettingRepository {
        // Notification settings are stored per account rather than per conference, though the
        // service is still bound to the given conference.
        val database = databaseModule.provideGalvotorDatabase(account)
        return NotificationSettingRepository(
                networkModule.provideGalvotorService(account, conference),
                database.notificationSettingDao(),
                database.syncActionDao(),
                syncJobManager
        )
    }

    fun provideConstraintRepository() = provideConstraintRepository(session().account, session().conference)

    /**
     * Asking DatabaseModule twice is harmless because the second call returns the cached instance,
     * so both DAOs share one database.
     */
    fun provideConstraintRepository(
            account: Session.Account,
            conference: ConferenceDto

    ) = ConstraintRepository(
            networkModule.provideGalvotorService(account, conference),
            databaseModule.provideConferenceDatabase(account, conference).constraintDao(),
            databaseModule.provideConferenceDatabase(account, conference).syncActionDao(),
            syncJobManager
    )

    fun provideFlowRepository() = provideFlowRepository(session().account, session().conference)

    fun provideFlowRepository(
            account: Session.Account,
            conference: ConferenceDto
    ): FlowRepository {
        val database = databaseModule.provideConferenceDatabase(account, conference)
        // Besides the DAOs, this repository also receives whether the account is anonymous.
        return FlowRepository(
                networkModule.provideGalvotorService(account, conference),
                database.flowDao(),
                database.syncActionDao(),
                account.isAnonymous,
                syncJobManager
        )
    }

    fun provideJalnozaRepository() = provideJalnozaRepository(session().account, session().conference)

    /**
     * Unlike the other repositories built here, this one receives no SyncJobManager.
     */
    fun provideJalnozaRepository(
            account: Session.Account,
            conference: ConferenceDto
    ) = JalnozaRepository(
            networkModule.provideGalvotorService(account, conference),
            databaseModule.provideConferenceDatabase(account, conference).jalnozaDao(),
            databaseModule.provideConferenceDatabase(account, conference).syncActionDao()
    )

    /**
     * Uses appConference rather than the current conference, as the no-argument menu item provider
     * does too.
     */
    fun provideConferenceRepository() = provideConferenceRepository(session().account, session().appConference)

    fun provideConferenceRepository(
            account: Session.Account,
            conference: ConferenceDto
    ): ConferenceRepository {
        val database = databaseModule.provideGalvotorDatabase(account)
        // The final argument is true only when the build's applicationId is exactly
        // com.galvotor.exhibitor.
        return ConferenceRepository(
                networkModule.provideGalvotorService(account, conference),
                database.conferenceDao(),
                database.syncActionDao(),
                syncJobManager,
                appInfo.applicationId == "com.galvotor.exhibitor"
        )
    }

    fun provideMenuItemRepository() = provideMenuItemRepository(session().account, session().appConference)

    fun provideMenuItemRepository(
            account: Session.Account,
            conference: ConferenceDto
    ): MenuItemRepository {
        // Menu items come from the conference database of whichever conference is passed, which
        // for the no-argument call is appConference.
        val database = databaseModule.provideConferenceDatabase(account, conference)
        return MenuItemRepository(
                networkModule.provideGalvotorService(account, conference),
                database.menuItemDao(),
                database.syncActionDao(),
                syncJobManager
        )
    }
}
