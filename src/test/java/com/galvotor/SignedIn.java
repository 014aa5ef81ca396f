package com.galvotor;

import android.app.Application;
import android.arch.lifecycle.ViewModelProvider;

import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.LoginForm;
import com.galvotor.api.utils.AuthUtils;
import com.galvotor.config.Config;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.RequestBody;

/** Signs demo.user@example.com in to conference 6 of the API stand-in the way the app does (tests' fixture). */
public class SignedIn {

    public static Config config() throws Exception {
        // each test is a fresh app process: the view model factory must not hand out an earlier test's Application
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // execute runs the reset synchronously, and close releases the response before signing in.
        Galvotor.OK_CLIENT.newCall(new Request.Builder().url("https://my.eventhub.example/__stub/reset") // the seed's data
                .post(RequestBody.create(null, new byte[0])).build()).execute().close();
        Application app = RuntimeEnvironment.getApplication();
        Config config = new Config(app);
        // Looks conference 6 up anonymously to learn its host, which the login then goes to.
        ConferenceDto conference = config.anonymousRootGalvotorService().conference("6").body();
        LoginForm form = new LoginForm();
        form.setEmail("demo.user@example.com");
        form.setPassword("PASSWORD");
        UserDTO user = AuthUtils.login(config.galvotorClientForHost(conference.getHost()), form);
        Executors.newSingleThreadExecutor().submit(() -> { // the app signs in off the main thread (Room asserts it)
            config.login(user, conference);
            return null;
        }).get();
        // Built after the login, so it reads what the login stored rather than the state of the
        // first Config.
        return new Config(app);
    }
}
