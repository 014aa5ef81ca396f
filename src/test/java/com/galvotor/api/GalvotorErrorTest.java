/*
 * Builds an API config by hand, apart from the app's own config, and attempts a sign-in with a
 * wrong password. The call must throw GalvotorError, whose body holds the server's message and
 * which reports both a client error and an unauthorized error.
 */
package com.galvotor.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galvotor.api.config.ApiConfigImpl;
import com.galvotor.api.forms.LoginForm;
import com.galvotor.api.utils.AuthUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A request the API refuses surfaces as GalvotorError, with the server's message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GalvotorErrorTest {

    @Test
    public void refusedSignInIsAGalvotorError() {
        ApiConfigImpl apiConfig = new ApiConfigImpl();
        apiConfig.setEndpoint("https://zeristacon.eventhub.example");
        apiConfig.setUserAgent("Galvotor test");
        LoginForm form = new LoginForm();
        form.setEmail("demo.user@example.com");
        form.setPassword("wrong password");
        try {
            AuthUtils.login(Galvotor.getInstance(apiConfig), form);
            // This line is reached only if login returned normally, which turns a missing refusal
            // into a failure instead of a silent pass.
            fail("signed in with a wrong password");
        } catch (GalvotorError e) {
            assertEquals("Invalid email or password.", e.getErrorBody());
            assertTrue(e.isClientError());
            assertTrue(e.isUnauthorizedError());
        }
    }
}
