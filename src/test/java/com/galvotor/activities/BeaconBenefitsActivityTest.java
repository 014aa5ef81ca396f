/*
 * Starts the app signed in, gives the beacon benefits URL to the home screen's router, checks that
 * the next activity is BeaconBenefitsActivity, and prints its texts.
 */
package com.galvotor.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galvotor.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The beacon benefits link of the app opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class BeaconBenefitsActivityTest {

    @Test
    public void opensFromItsLink() throws Exception {
        BaseActivity home = (BaseActivity) Screens.start();

        // The router starts the screen; Screens.next then opens the intent it recorded.
        home.getRouter().handleInternalUri("https://zeristacon.eventhub.example/beacon_benefits");

        Activity screen = Screens.next(home);
        assertTrue(screen instanceof BeaconBenefitsActivity);
        System.out.println("BEACON " + Screens.texts(screen));
    }
}
