package com.galvotor;

import android.accounts.Account;
import android.accounts.AccountManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

/**
 * Android's account service for the tests: like the device's, it takes one call at a time. Robolectric's account
 * manager keeps each account's user data in a plain HashMap, which the app's start-up steps and its push
 * registration write from different threads.
 */
@Implements(AccountManager.class)
public class AccountService extends ShadowAccountManager {

    @Implementation
    @Override
    protected synchronized String getUserData(Account account, String key) {
        return super.getUserData(account, key);
    }

    @Implementation
    @Override
    protected synchronized void setUserData(Account account, String key, String value) {
        super.setUserData(account, key, value);
    }
}
