package com.galvotor;

import android.app.Application;

import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.LoginForm;
import com.galvotor.api.utils.AuthUtils;
import com.galvotor.config.Config;

import org.robolectric.RuntimeEnvironment;

/** Signs demo.user@example.com in to conference 6 of the API stand-in the way the app does (tests' fixture). */
public class SignedIn {

    public static Config config() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Config config = new Config(app);
        ConferenceDto conference = config.anonymousRootGalvotorService().conference("6").body();
        LoginForm form = new LoginForm();
        form.setEmail("demo.user@example.com");
        form.setPassword("PASSWORD");
        UserDTO user = AuthUtils.login(config.galvotorClientForHost(conference.getHost()), form);
        config.login(user, conference);
        return new Config(app);
    }
}
