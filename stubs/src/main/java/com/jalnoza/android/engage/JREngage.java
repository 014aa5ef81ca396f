// Stand-in for the Jalnoza social sign-in SDK's com.jalnoza.android.engage.JREngage (a Janrain-Engage-like SDK no
// registry serves; only its com.jalnoza.android.R is in the tree). It shows no provider UI: a sign-in answers the
// delegates, on the main thread, with a token "<provider>:<identifier>" for the chosen provider, the form the API
// stand-in takes. The identifier signed in as (default "demo-<provider>") or a failure is set by the caller.
package com.jalnoza.android.engage;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalnoza.android.engage.types.JRDictionary;

import java.util.ArrayList;
import java.util.List;

public class JREngage {
    private static JREngage instance;

    private final List<JREngageDelegate> delegates = new ArrayList<>();
    private String identifier;
    private JREngageError error;

    public static JREngage initInstance(Context context, String appId, String tokenUrl, JREngageDelegate delegate) {
        if (instance == null) {
            instance = new JREngage();
        }
        if (delegate != null) {
            instance.addDelegate(delegate);
        }
        return instance;
    }

    public static JREngage getInstance() {
        return instance;
    }

    /** The account the provider's sign-in answers with from now on (null: "demo-<provider>"). */
    public void signInAs(String identifier) {
        this.identifier = identifier;
        this.error = null;
    }

    /** Makes the next sign-in fail with this error. */
    public void failNextSignIn(JREngageError error) {
        this.error = error;
    }

    public synchronized void addDelegate(JREngageDelegate delegate) {
        if (!delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    public synchronized void removeDelegate(JREngageDelegate delegate) {
        delegates.remove(delegate);
    }

    public void showAuthenticationDialog(Activity activity, final String provider) {
        final JREngageError failure = error;
        error = null;
        final JRDictionary authInfo = new JRDictionary();
        authInfo.put("token", provider + ":" + (identifier != null ? identifier : "demo-" + provider));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<JREngageDelegate> current;
                synchronized (JREngage.this) {
                    current = new ArrayList<>(delegates);
                }
                for (JREngageDelegate delegate : current) {
                    if (failure != null) {
                        delegate.jrAuthenticationDidFailWithError(failure, provider);
                    } else {
                        delegate.jrAuthenticationDidSucceedForUser(authInfo, provider);
                    }
                }
            }
        });
    }
}
