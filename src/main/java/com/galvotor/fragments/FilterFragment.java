/*
 * Base for filter screens. onCreateView inflates the filter layout and, only when a callback is
 * already set, lets the subclass add its components. Apply saves each component and Clear clears
 * each one before the callback is notified. setCallback must be called before the view is created,
 * because the callback supplies the Options that getOptions returns. Component state is also
 * written into the saved instance state.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.components.FilterComponent;
import com.galvotor.config.Config;
import com.galvotor.options.Options;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract class containing code common to all fragments
 * for configuring filter options.
 */

public abstract class FilterFragment extends BaseFragment {
    /**
     * Filled by addComponent during setupFilterComponents. It is iterated by Apply, Clear, state
     * save and getComponentByClass.
     */
    private List<FilterComponent> mFilterComponents;
    /**
     * Supplies the Options and receives Apply and Clear. Its presence at view creation decides
     * whether components are built.
     */
    private FilterCallback mCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_filter, container, false);

        // Without a callback there are no options to read, so no components are built, and the
        // empty list gives the button loops something to iterate.
        if (mCallback != null) {
            setupFilterComponents(v, savedInstanceState);
        } else {
            mFilterComponents = new ArrayList<FilterComponent>();
        }

        v.findViewById(R.id.apply_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every component saves before the callback runs, so onApplyClick is called only
                // after all components have saved.
                for (FilterComponent filterComponent : mFilterComponents) {
                    filterComponent.save();
                }
                if (mCallback != null) {
                    mCallback.onApplyClick();
                }
            }
        });

        v.findViewById(R.id.clear_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Components are cleared first and the callback is told afterwards, in the same
                // order as Apply.
                for (FilterComponent filterComponent : mFilterComponents) {
                    filterComponent.clear();
                }
                if (mCallback != null) {
                    mCallback.onClearClick();
                }
            }
        });
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The null check covers a state save when no component list has been created.
        if (mFilterComponents != null) {
            for (FilterComponent component : mFilterComponents) {
                component.saveState(outState);
            }
        }
    }

    public void addComponent(FilterComponent component) {
        // The list is created here on the first add, since onCreateView creates it only when no
        // callback is set.
        if (mFilterComponents == null) {
            mFilterComponents = new ArrayList<FilterComponent>();
        }
        mFilterComponents.add(component);
    }

    public Options getOptions() {
        // Requires setCallback to have been called first.
        return mCallback.getOptions();
    }

    public FilterCallback getCallback() {
        return mCallback;
    }

    public FilterComponent getComponentByClass(Class<?> componentClass) {
        for (FilterComponent component : mFilterComponents) {
            // Matching uses exact class equality, so an instance of a subclass of componentClass
            // does not match. The first match is returned, and null means none matched.
            if (component.getClass() == componentClass) {
                return component;
            }
        }
        return null;
    }

    public void setCallback(FilterCallback callback) {
        mCallback = callback;
    }

    /**
     * Add filter components specific to this fragment
     */
    public abstract void setupFilterComponents(View rootView, Bundle savedInstanceState);


    @Override
    public BaseActivity getBaseActivity() {
        // The cast requires the host activity to be a BaseActivity.
        return (BaseActivity) getActivity();
    }

    @Override
    public Config getConfig() {
        // The config is read through the host activity, so it is available only while the fragment
        // is attached.
        return getBaseActivity().getConfig();
    }


    /**
     * Implemented by whatever is passed to setCallback. It provides the Options that getOptions
     * returns and is told after Apply and after Clear.
     */
    public interface FilterCallback {

        public void onApplyClick();
        public void onClearClick();
        public Options getOptions();
    }
}
