/*
 * Checks how the Router maps a link to an intent: some paths open an activity directly, list paths
 * open ZFragmentActivity with a fragment class and arguments taken from the query, account paths
 * are marked as home screens, and unknown paths or other schemes give null. One Router built on
 * the Robolectric application serves every test.
 */
package com.galvotor.util;

import android.content.Intent;
import android.net.Uri;

import com.galvotor.activities.BeaconBenefitsActivity;
import com.galvotor.activities.TabbedActivity;
import com.galvotor.activities.ZFragmentActivity;
import com.galvotor.fragments.SessionListFragment;
import com.galvotor.fragments.SetPasswordFragment;
import com.galvotor.options.EventOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Internal links are turned into the intent of their screen. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    private final Router router = new Router(RuntimeEnvironment.getApplication());

    @Test
    public void conferenceHomeLinkOpensTheTabbedHome() {
        // Only the path picks the screen here; isInternalUri accepts a different host as well, as
        // the last test shows.
        Intent intent = router.getIntentForInternalUri("https://localhost/conference/home");

        assertEquals(TabbedActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void listLinkCarriesItsFilterToTheListScreen() {
        Intent intent = router.getIntentForInternalUri("https://localhost/event?track_id=12");

        assertEquals(ZFragmentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(SessionListFragment.class.getName(), intent.getStringExtra("fragment_class"));
        // The query value track_id=12 must arrive as the long 12 under EVENT_TRACK_ID_PARAM; a
        // string stored there would read back from getLong as 0.
        assertEquals(12L, intent.getBundleExtra("fragment_args").getLong(EventOptions.EVENT_TRACK_ID_PARAM));
    }

    @Test
    public void accountLinksOpenAsHomeScreens() {
        Intent setPassword = router.getIntentForInternalUri("https://localhost/user/activate");
        Intent beacon = router.getIntentForInternalUri("https://localhost/beacon_benefits");

        assertEquals(SetPasswordFragment.class.getName(), setPassword.getStringExtra("fragment_class"));
        assertTrue(setPassword.getBooleanExtra("is_home", false));
        assertEquals(BeaconBenefitsActivity.class.getName(), beacon.getComponent().getClassName());
        // Both account screens carry is_home true, whether the route goes through a fragment class
        // or straight to an activity.
        assertTrue(beacon.getBooleanExtra("is_home", false));
    }

    @Test
    public void otherPathsAreNotInternal() {
        assertNull(router.getIntentForInternalUri("https://localhost/sponsorship/levels"));
        // An unknown path gives no intent and is not internal, even on the host the known paths
        // use.
        assertFalse(router.isInternalUri(Uri.parse("https://localhost/sponsorship/levels")));
        assertTrue(router.isInternalUri(Uri.parse("https://zeristacon.eventhub.example/event/member/5")));
        // A mailto link is neither handled nor turned into an intent.
        assertFalse(router.handleInternalUri("mailto:info@zeristacon.example"));
        assertNull(router.getIntentForInternalUri("mailto:info@zeristacon.example"));
        // A user/member path ending in me is still not routed.
        assertNull(router.getIntentForInternalUri("https://localhost/user/member/me"));
    }
}
