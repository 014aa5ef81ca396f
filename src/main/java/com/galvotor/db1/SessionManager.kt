/*
 * Keeps the signed-in session in the device account. login creates or updates the account, then
 * stores the user, the app conference and the target conference as JSON user data, and session()
 * rebuilds a Session from those strings on demand. The rebuilt Session is held in cachedSession,
 * and every setter clears that cache before writing, so the next session() call reads fresh
 * values. logout stops the given service, cancels syncing and removes the account.
 */
package com.galvotor.db1

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.galvotor.api.NetworkModule
import com.galvotor.api.Session
import com.galvotor.api.dto.ConferenceDto
import com.galvotor.api.dto.ExhibitorDTO
import com.galvotor.api.dto.UserDTO

class SessionManager(
    val context: Context,
    val appInfo: AppInfo,
    val accountManager: ZAccountManager,
    val networkModule: NetworkModule,
    val databaseModule: DatabaseModule
) {

    companion object {
        const val CONFERENCE_ID = "conference_id"
        const val APP_CONFERENCE_JSON = "app_conference_json"
        const val CONFERENCE_JSON = "conference_json"
        const val USER_JSON = "user_json"
        const val EXHIBITOR_JSON = "exhibitor_json"
        const val ACCOUNT_IDENTIFIER = "account_identifier"

        /**
         * Any one condition is enough: the user has a membership, the conference is a parent, the
         * user's state is "admin", or the email matches one of two fixed service accounts.
         */
        fun isAuthorized(conference: ConferenceDto, user: UserDTO): Boolean {
            return (user.membership != null || conference.isParent || user.currentState == "admin"
                    || user.email == "sync@company.example") || user.email == "apple@company.example"
        }
    }

    /**
     * Built lazily by session(), where null means not yet built; every mutating method resets it.
     */
    private var cachedSession: Session? = null

    fun login(
        user: UserDTO,
        conference: ConferenceDto? = null
    ) {
        // Fetches the conference for this app's application id without authentication; it becomes
        // the app conference and also the target when none is passed.
        val activeConference =
            networkModule.provideAnonymousRootGalvotorService().conference(appInfo.applicationId)
                .body()
        val targetConference = conference ?: activeConference
        // Prefers loginEmail and falls back to email when loginEmail is null or blank; the result
        // becomes the account name.
        val emailAddress = user.loginEmail.takeIf { !it.isNullOrBlank() } ?: user.email
        val currentSession = session()
        val currentUser = currentSession?.user

        // A different user, no stored user, or an anonymous account goes through
        // createOrUpdateAccount. The same user only has a non-empty token or password refreshed,
        // so blank values never overwrite stored credentials.
        if (accountManager.isAnonymousUser() || currentUser == null || currentUser.id != user.id) {
            accountManager.createOrUpdateAccount(emailAddress, user.password, user.token)
        } else {
            if (!TextUtils.isEmpty(user.token)) {
                accountManager.setToken(user.token)
            }
            if (!TextUtils.isEmpty(user.password)) {
                accountManager.setPassword(user.password)
            }
        }

        // Stamped once with the current time in milliseconds and kept across later logins, because
        // it is only written while blank.
        val accountIdentifier = accountManager.getUserData(ACCOUNT_IDENTIFIER)
        if (accountIdentifier.isNullOrBlank()) {
            accountManager.setUserData(
                ACCOUNT_IDENTIFIER,
                System.currentTimeMillis().toString()
            )
        }

        // Anonymous users leave USER_JSON untouched.
        if (!user.isAnonymousUser()) {
            setUser(user)
        }

        setAppConference(activeConference)
        setConference(targetConference)

        // The setters above cleared the cache, so this session() rebuilds from the new values. The
        // list holds the app conference and, only when it differs, the target, so one conference
        // is not saved twice.
        session()?.let { ses ->
            databaseModule.provideGalvotorDatabase(ses.account).conferenceDao()
                .createOrUpdateConferences(
                    mutableListOf<ConferenceDto>().apply {
                        add(activeConference)
                        if (activeConference != targetConference) {
                            add(targetConference)
                        }
                    }
                )
        }

        // Cleared again so the next caller rebuilds from the stored values.
        cachedSession = null
    }

    /**
     * Returns false only when an exception escapes. An anonymous account is kept unless
     * removeAnonymousUser is true.
     */
    fun logout(removeAnonymousUser: Boolean, cls: Class<*>): Boolean {
        return try {
            // Read before the cache is cleared so the conference id is still available for the
            // stop-service intent.
            val session = session()
            cachedSession = null

            session?.let { ses ->
                val intent = Intent(context, cls).apply {
                    putExtra("conference_id", ses.conference.id)
                }
                context.stopService(intent)
            }

            if (accountManager.getAccount() != null) {
                // A null authority cancels syncs for every authority on this account.
                ContentResolver.cancelSync(accountManager.getAccount(), null)
                if (!accountManager.isAnonymousUser() || removeAnonymousUser) {
                    accountManager.removeAccount()
                }
            }
            true
        }catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns null when no account exists, when the identifier, app conference or conference JSON
     * is blank, or when reading or parsing throws. A missing user or exhibitor only leaves those
     * fields null.
     */
    fun session(): Session? {
        if (accountManager.getAccount() == null) {
            return null
        }

        if (cachedSession == null) {
            try {
                val appConferenceJson = accountManager.getString(APP_CONFERENCE_JSON)
                val conferenceJson = accountManager.getString(CONFERENCE_JSON)
                val accountIdentifier = accountManager.getString(ACCOUNT_IDENTIFIER)
                val userDTO =
                    accountManager.getString(USER_JSON)?.takeIf { it.isNotBlank() }?.let { userJson ->
                        NetworkModule.GSON.fromJson(userJson, UserDTO::class.java)
                    }
                val exhibitorDTO =
                    accountManager.getString(EXHIBITOR_JSON)?.takeIf { it.isNotBlank() }
                        ?.let { exhibitorJson ->
                            NetworkModule.GSON.fromJson(exhibitorJson, ExhibitorDTO::class.java)
                        }

                // A null result is cached too, but it is rebuilt on the next call because the
                // check above sees null again.
                cachedSession = if (accountIdentifier.isNullOrBlank()
                    || appConferenceJson.isNullOrBlank()
                    || conferenceJson.isNullOrBlank()
                ) {
                    null
                } else {
                    Session(
                        account = Session.Account(
                            email = accountManager.getEmail()!!,
                            password = accountManager.getPassword(),
                            token = accountManager.getToken(),
                            userId = userDTO?.id,
                            userState = userDTO?.currentState,
                            identifier = accountIdentifier
                        ),
                        user = userDTO,
                        exhibitor = exhibitorDTO,
                        appConference = NetworkModule.GSON.fromJson(
                            appConferenceJson,
                            ConferenceDto::class.java
                        ),
                        conference = NetworkModule.GSON.fromJson(
                            conferenceJson,
                            ConferenceDto::class.java
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                cachedSession = null
            }
        }

        return cachedSession
    }

    /**
     * The id is also kept as text, which ZAccountManager.getConferenceId parses back into a Long.
     */
    fun setConference(conference: ConferenceDto) {
        cachedSession = null
        accountManager.setString(CONFERENCE_ID, conference.id.toString())
        accountManager.setString(CONFERENCE_JSON, NetworkModule.GSON.toJson(conference))
    }

    fun setAppConference(conference: ConferenceDto) {
        cachedSession = null
        accountManager.setString(APP_CONFERENCE_JSON, NetworkModule.GSON.toJson(conference))
    }

    /**
     * Gson serializes a null user as the text "null", which session() parses back to null.
     */
    fun setUser(user: UserDTO?) {
        cachedSession = null
        accountManager.setString(USER_JSON, NetworkModule.GSON.toJson(user))
    }

    fun setExhibitor(exhibitor: ExhibitorDTO?) {
        cachedSession = null
        accountManager.setString(EXHIBITOR_JSON, NetworkModule.GSON.toJson(exhibitor))
    }

    fun setToken(token: String) {
        cachedSession = null
        accountManager.setToken(token)
    }

    fun canAddAccount(): Boolean {
        return accountManager.canAddAccount()
    }

    fun clearPassword() {
        cachedSession = null
        accountManager.clearPassword()
    }

    fun clearToken() {
        cachedSession = null
        accountManager.clearToken()
    }

    fun setPassword(password: String?) {
        cachedSession = null
        accountManager.setPassword(password)
    }

    /**
     * Drops the current token, then requests a new one without a failure notification.
     */
    fun invalidateAuthToken() {
        cachedSession = null
        accountManager.invalidateAuthToken()
        try {
            accountManager.updateAuthToken(false)
        } catch (e: Exception) {

        }
    }

}
