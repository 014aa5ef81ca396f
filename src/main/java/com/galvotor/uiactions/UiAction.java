/*
 * Base for actions a screen can offer. It keeps the owning activity, that activity's application
 * context and its Config. Subclasses implement execute and usually override getActionType, from
 * which the default display text is derived through a translation key. isDisabled and isPending
 * default to false for subclasses to override.
 */
package com.galvotor.uiactions;

import android.content.ContentResolver;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.dbext.models.helpers.Translation;
import com.galvotor.util.Router;

public abstract class UiAction {
    private Context mContext;
    private BaseActivity mActivity;
    private Config config;

    /**
     * activity must be non-null, and its Config is read once here, so the action keeps that Config
     * for its whole life.
     */
    public UiAction(BaseActivity activity) {
        mActivity = activity;
        // getString and getContentResolver go through this application context, while the fragment
        // manager and router come from the activity.
        mContext = activity.getApplicationContext();
        this.config = activity.getConfig();
    }

    public abstract void execute();

    public BaseActivity getActivity() {
        return mActivity;
    }

    public Config getConfig() {
        return config;
    }

    public Router getRouter() { return getActivity().getRouter(); }

    public Context getApplicationContext() {
        return mContext;
    }

    public ContentResolver getContentResolver() {
        return mContext.getContentResolver();
    }

    public CharSequence getString(int id) {
        return mContext.getString(id);
    }

    public FragmentManager getSupportFragmentManager() {
        return mActivity.getSupportFragmentManager();
    }

    /**
     * Empty means no type, which makes getDisplayValue return "".
     */
    public String getActionType() {
        return "";
    }

    public boolean isDisabled() {
        return false;
    }

    public boolean isPending() {
        return false;
    }

    /**
     * Example: type "NOTE_DELETE" returns config.t of the key Translation gives for that type. An
     * action with no type gets "", so such subclasses override this method.
     */
    public String getDisplayValue() {
        String actionType = getActionType();

        if (!TextUtils.isEmpty(actionType))
            return config.t(Translation.getKeyForActionType(actionType));
        else
            return "";
    }

    /**
     * Joins the translated pending-state text and tap-for-info text with " - ".
     */
    public String getPendingText() {
        return config.t(R.string.resources_action_pending_state) + " - "
                + config.t(R.string.actions_tap_for_more_info);
    }
}
