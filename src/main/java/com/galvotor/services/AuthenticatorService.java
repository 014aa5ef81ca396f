/*
 * Runs the app's account authenticator as a bound service: the system binds to it, and onBind
 * hands over the binder of the single Authenticator made in onCreate. Three requests answer with
 * the same kind of bundle: adding an account, updating credentials, and asking for a token when
 * none is stored. That bundle holds an intent for AuthenticatorActivity carrying the request type
 * and the caller's response object. A token that is already stored is returned at once, without
 * the activity.
 */
package com.galvotor.services;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.galvotor.activities.AuthenticatorActivity;

/**
 * The account authenticator of the app's account type: adding or updating an account opens
 * AuthenticatorActivity; a token is handed out when the account has one.
 */
public class AuthenticatorService extends Service {

    /**
     * Set in onCreate, which the system runs before any onBind, so onBind finds it ready.
     */
    private Authenticator mAuthenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        mAuthenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mAuthenticator.getIBinder();
    }

    public static class Authenticator extends AbstractAccountAuthenticator {

        private final Context mContext;

        public Authenticator(Context context) {
            super(context);
            mContext = context;
        }

        /**
         * Builds the result bundle under KEY_INTENT, which makes AccountManager start
         * AuthenticatorActivity; the response object travels in the intent, which is how an
         * authenticator activity can later answer the waiting AccountManager caller.
         */
        private Bundle loginIntent(AccountAuthenticatorResponse response, int requestType) {
            Intent intent = new Intent(mContext, AuthenticatorActivity.class);
            intent.putExtra(AuthenticatorActivity.REQUEST_TYPE, requestType);
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

            Bundle result = new Bundle();
            result.putParcelable(AccountManager.KEY_INTENT, intent);
            return result;
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                                 String[] requiredFeatures, Bundle options) {
            return loginIntent(response, AuthenticatorActivity.ADD_ACCOUNT);
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
                                        String authTokenType, Bundle options) {
            return loginIntent(response, AuthenticatorActivity.UPDATE_ACCOUNT);
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                   Bundle options) {
            // peekAuthToken only reads the token cached for this account and token type, returning
            // null when none is stored; it does no network call.
            String token = AccountManager.get(mContext).peekAuthToken(account, authTokenType);

            // A null or empty token falls back to the login screen in update mode, the same intent
            // that updateCredentials returns.
            if (TextUtils.isEmpty(token)) {
                return loginIntent(response, AuthenticatorActivity.UPDATE_ACCOUNT);
            }

            // These three keys make up a successful getAuthToken result for AccountManager.
            Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, token);
            return result;
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
            return null;
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            return null;
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
            Bundle result = new Bundle();
            // No feature is reported for any account or feature list, so a caller filtering
            // accounts by features gets none of them back.
            result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
            return result;
        }
    }
}
