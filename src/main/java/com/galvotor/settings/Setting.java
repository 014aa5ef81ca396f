/*
 * Base for one entry on the settings screen: it holds the owning SettingsFragment, a Router built
 * from that fragment's activity, and a display label, and each subclass implements launch to act
 * when the entry is picked. The activity, Config and application context are all reached through
 * the fragment.
 */
package com.galvotor.settings;

import android.content.Context;

import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.fragments.SettingsFragment;
import com.galvotor.util.Router;

public abstract class Setting {

    private SettingsFragment mFragment;
    private Router mRouter;

    private String mLabel;


    public Setting(SettingsFragment fragment) {
        mFragment = fragment;
        mRouter = new Router(fragment.getActivity());
    }

    /**
     * Leaves the fragment and Router null, so setFragment must run before launch or any getter
     * other than the label ones.
     */
    public Setting() {
    }

    public void setFragment(SettingsFragment fragment) {
        mFragment = fragment;
        mRouter = new Router(fragment.getActivity());
    }

    public SettingsFragment getFragment() {
        return mFragment;
    }

    public BaseActivity getActivity() {
        // Casts the host activity, so it must be a BaseActivity.
        return (BaseActivity) mFragment.getActivity();
    }

    public Config getConfig() {
        return getFragment().getConfig();
    }

    public Context getApplicationContext() {
        return getConfig().getContext();
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }

    @Override
    public String toString() {
        // Yields the label, which stays null until setLabel is called.
        return getLabel();
    }

    public Router getRouter() {
        return mRouter;
    }

    public abstract void launch();
}
