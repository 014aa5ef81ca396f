package com.galvotor.application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The process start sets up the app's dependency graph; a fresh install has no account yet. */
@RunWith(RobolectricTestRunner.class)
public class GalvotorApplicationTest {

    @Test
    public void processStartSetsUpTheAppComponent() {
        GalvotorApplication app = (GalvotorApplication) RuntimeEnvironment.getApplication();

        assertNotNull(app.appComponent.getRepoModule());
        // Nothing has signed in on a fresh install, so the session is null rather than an empty
        // one.
        assertNull(app.appComponent.getSessionManager().session());
    }
}
