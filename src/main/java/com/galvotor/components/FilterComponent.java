/*
 * Base for filter widgets hosted by a FilterFragment. It keeps the fragment and reaches the
 * activity, options and config through it. Each subclass implements saveState for the instance
 * bundle, save to write its choice into the options, and clear to reset that choice.
 */
package com.galvotor.components;

import android.os.Bundle;
import android.view.View;

import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.fragments.FilterFragment;
import com.galvotor.options.Options;

public abstract class FilterComponent {

    private FilterFragment mParentFragment;
    private View mRootView;

    public FilterComponent(FilterFragment parentFragment, View rootView, Bundle savedInstanceState) {
        mParentFragment = parentFragment;
        mRootView = rootView;
    }

    public BaseActivity getBaseActivity() {
        return mParentFragment.getBaseActivity();
    }

    public Options getOptions() {
        return mParentFragment.getOptions();
    }

    public FilterFragment getParentFragment() {
        return mParentFragment;
    }

    public Config getConfig() {
        return mParentFragment.getConfig();
    }

    public abstract void saveState(Bundle outState);

    public abstract void save();

    public abstract void clear();
}
