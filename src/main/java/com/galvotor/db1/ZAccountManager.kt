/*
 * Wraps the platform AccountManager for one account type and treats the first account of that type
 * as the current one. Credentials go through the password and auth-token APIs. All other values
 * are stored as per-account user data strings, keyed by name. Getters return null or a default
 * when no account exists, while setters throw AccountNotFoundException through
 * getAccountWithError.
 */
package com.galvotor.db1

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.text.TextUtils
import com.galvotor.api.Session

import java.io.IOException

class ZAccountManager(
    val accountManager: AccountManager,
    val accountType: String,
    val authTokenType: String
) {
    
    /**
     * An anonymous account is removed first, so a real email replaces it. With no account, the new
     * one is added. With exactly one account, only its password is set. In every case the token is
     * written for the account named by email.
     */
    fun createOrUpdateAccount(email: String, password: String?, token: String?) {
        if (isAnonymousUser()) {
            removeAccount()
        }

        val account = Account(email, accountType)
        val accountList = accountManager.getAccountsByType(accountType)

        if (accountList.isEmpty()) {
            accountManager.addAccountExplicitly(account, password, null)
        } else if (accountList.size == 1) {
            accountManager.setPassword(account, password)
        }

        accountManager.setAuthToken(account, authTokenType, token)
    }
    
    fun getAccountWithError(): Account {
        return getAccount() ?: throw AccountNotFoundException()
    }

    fun getAccount(): Account? {
        val accounts = accountManager.getAccountsByType(accountType)
        // Only the first account of the type counts; any others are ignored.
        return if (accounts.isEmpty()) null else accounts[0]
    }

    fun removeAccount(): Boolean {
        // A missing account counts as already removed. Waiting on the result turns cancellation,
        // IO or authenticator failures into false.
        val account = getAccount() ?: return true

        return try {
            accountManager.removeAccount(account, null, null).result
        } catch (e: OperationCanceledException) {
            false
        } catch (e: IOException) {
            false
        } catch (e: AuthenticatorException) {
            false
        }

    }
    
    fun isAnonymousUser(): Boolean {
        val email = getEmail()
        // An account is anonymous when its name equals Session.Account.ANONYMOUS_EMAIL.
        return !TextUtils.isEmpty(email) && email == Session.Account.ANONYMOUS_EMAIL
    }

    fun getEmail(): String? {
        return getAccount()?.name
    }

    fun getPassword(): String? {
        return getAccount()?.let { accountManager.getPassword(it) }
    }

    fun getToken(): String? {
        return getAccount()?.let { accountManager.peekAuthToken(it, authTokenType) }
    }
    
    /**
     * Returns -1 when no account exists.
     */
    fun getConferenceId(): Long {
        return getAccount()?.let { accountManager.getUserData(it, SessionManager.CONFERENCE_ID).toLong() } ?: -1
    }
    
    fun setPassword(password: String?) {
        accountManager.setPassword(getAccountWithError(), password)
    }

    fun setToken(token: String?) {
        accountManager.setAuthToken(getAccountWithError(), authTokenType, token)
    }

    fun setLong(key: String, value: Long?) {
        accountManager.setUserData(getAccountWithError(), key, value.toString())
    }

    fun getLong(key: String): Long? {
        return accountManager.getUserData(getAccountWithError(), key).toLong()
    }

    fun setString(key: String, value: String?) {
        accountManager.setUserData(getAccountWithError(), key, value)
    }

    fun getString(key: String): String? {
        return accountManager.getUserData(getAccountWithError(), key)
    }

    fun setUserData(key: String, value: String?) {
        accountManager.setUserData(getAccountWithError(), key, value)
    }

    fun getUserData(key: String): String? {
        return accountManager.getUserData(getAccountWithError(), key)
    }

    /**
     * A new account may be added when none exists or when the existing one is anonymous, because
     * createOrUpdateAccount replaces an anonymous account.
     */
    fun canAddAccount(): Boolean {
        val accountList = accountManager.getAccountsByType(accountType)
        return accountList.isEmpty() || isAnonymousUser()
    }

    fun invalidateAuthToken() {
        accountManager.invalidateAuthToken(accountType, getToken())
    }
    
    fun clearPassword() {
        accountManager.clearPassword(getAccountWithError())
    }

    fun clearToken() {
        invalidateAuthToken()
        updateAuthToken(false)
    }

    /**
     * Blocks while the authenticator supplies a token, so it must not run on the main thread. A
     * non-null result is stored back as the account's auth token.
     */
    fun updateAuthToken(notifyAuthFailure: Boolean): String? {
        val token = accountManager.blockingGetAuthToken(getAccountWithError(), authTokenType, notifyAuthFailure)
        if (token != null) {
            accountManager.setAuthToken(getAccountWithError(), authTokenType, token)
        }
        return token
    }

}
