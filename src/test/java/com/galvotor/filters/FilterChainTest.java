package com.galvotor.filters;

import android.app.Activity;
import android.content.Intent;

import com.galvotor.AppStart;
import com.galvotor.activities.AppInitErrorActivity;
import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.LoginActivity;
import com.galvotor.activities.TabbedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilterChainTest {

    /** Screens that are not filterable (the start-up error) pass even without any account. */
    @Test
    public void unfilterableActivityPassesWithoutAccount() {
        BaseActivity error = Robolectric.buildActivity(AppInitErrorActivity.class).create().get();

        assertTrue(FilterChain.filter(error));
    }

    /** A signed-in user whose token is gone is sent to the login screen; skipping the filter lets it pass. */
    @Test
    public void lostTokenSendsToLoginUnlessTheFilterIsSkipped() {
        TabbedActivity home = (TabbedActivity) AppStart.signIn();
        home.getConfig().getSessionManager().clearToken();

        assertFalse(FilterChain.filter(home));
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(home.isFinishing());

        Activity loginScreen = AppStart.start(login);
        assertTrue(FilterChain.filter((BaseActivity) loginScreen));
    }
}
