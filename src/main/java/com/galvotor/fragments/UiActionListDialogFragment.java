package com.galvotor.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.adapters.UiActionDialogListAdapter;
import com.galvotor.config.Config;
import com.galvotor.uiactions.UiAction;
import com.galvotor.util.Router;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base dialog that lists UiActions. Subclasses supply the actions through buildUiActions and may
 * adjust the title, layout and key prefix.
 */
public abstract class UiActionListDialogFragment extends DialogFragment {
    private AlertDialog dialog;
    private List<UiAction> uiActions;

    /**
     * fragmentClassName must name a concrete subclass that DialogFragment.instantiate can build,
     * and it is also the fragment tag. initialize runs before show, so state read from the view is
     * held only in fields and is not saved.
     */
    public static void showActions(View view, String fragmentClassName) {
        Context context = view.getContext();
        UiActionListDialogFragment dialog =
                (UiActionListDialogFragment) DialogFragment.instantiate(context, fragmentClassName, null);
        dialog.initialize(view);
        dialog.show(((BaseActivity)UIUtils.getActivity(view))
                .getSupportFragmentManager(), fragmentClassName);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();

        // Inflate and set the layout for the dialog.
        // Pass null as the parent view because its going in the dialog layout
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(getLayoutResId(), null);
        setupUi(view);
        ListView listView = (ListView) view.findViewById(R.id.action_list);

        listView.setAdapter(new UiActionDialogListAdapter(getBaseActivity(), getUiActions()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same cached list the adapter was given.
                UiAction uiAction = getUiActions().get(position);

                // Tapping a disabled action does nothing and keeps the dialog open.
                if (!uiAction.isDisabled()) {
                    uiAction.execute();
                    dialog.cancel();
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String title = getDialogTitle();

        // A null title leaves the dialog without one.
        if (title != null) {
            builder.setTitle(title);
        }

        builder.setView(view);
        dialog = builder.create();

        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    // Returns the hosting activity as a BaseActivity
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    // Returns the translated value for the supplied key and plural count
    public String t(String key, int count) {
        return getBaseActivity().t(key, count);
    }

    // Returns the translated value for the supplied key
    public String t(String key) {
        return getBaseActivity().t(key);
    }

    // Used by derived classes to determine if the prefixed actionType is enabled
    public boolean isEnabled(String actionType) {
        // NOTE_CREATE is always off when an exhibitor id is set, whatever the prefix. Other keys
        // are prefix + "_" + type, e.g. "user_MESSAGE_CREATE"; the default empty prefix gives
        // "_MESSAGE_CREATE".
        if (actionType.equalsIgnoreCase("NOTE_CREATE") && getConfig().getExhibitorId() != null) {
            return false;
        } else {
            return getBaseActivity().isActionTypeEnabled(getActionTypePrefix() + "_" + actionType);
        }
    }

    public Router getRouter() {
        return getBaseActivity().getRouter();
    }

    public Config getConfig() {
        return getBaseActivity().getConfig();
    }

    /**
     * Built once and cached. A null result becomes an empty list, so this never returns null.
     */
    public List<UiAction> getUiActions() {
        // Lazily build the list
        if (uiActions == null) {
            uiActions = buildUiActions();

            if (uiActions == null) {
                uiActions = new ArrayList<>();
            }
        }

        return uiActions;
    }

    abstract List<UiAction> buildUiActions();

    public String getActionTypePrefix() {
        return "";
    }

    public String getDialogTitle() {
        return null;
    }

    public int getLayoutResId() {
        return R.layout.fragment_actions_dialog;
    }

    // Afford derived classes a chance to initialize themselves
    // with the supplied view
    public void initialize(View view) {
        // Default implementation is empty
    }

    // Afford derived classes a chance to setup their views
    public void setupUi(View view) {
        // Default implementation is empty
    }

}
