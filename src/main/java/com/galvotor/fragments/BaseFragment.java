package com.galvotor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.util.Router;

/**
 * Root of the app's fragments: access to the hosting BaseActivity, its Config, Router and fragment args.
 */
public abstract class BaseFragment extends Fragment {

    private Config mConfig;
    private Router mRouter;

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public Config getConfig() {
        // Made on first use and cached. It needs an attached activity, because the context comes
        // from getActivity().
        if (mConfig == null) {
            mConfig = new Config(getApplicationContext());
        }

        return mConfig;
    }

    public Router getRouter() {
        if (mRouter == null) {
            mRouter = new Router(this, getConfig());
        }

        return mRouter;
    }

    public Context getApplicationContext() {
        // getActivity() is null before attach and after detach, so this throws then.
        return getActivity().getApplicationContext();
    }

    /**
     * The args the hosting activity keeps (and saves) for its fragments.
     */
    public Bundle getFragmentArgs() {
        // The bundle belongs to the activity, so every fragment of that activity reads and writes
        // the same args.
        return getBaseActivity().getFragmentArgs();
    }
}
