/*
 * Hosts one fragment inside the shared layout. The fragment class is taken from the action_type
 * extra when that is present, and otherwise from fragment_class. The fragment is created and added
 * only on a fresh start; after recreation the fragment manager restores the existing one under
 * FRAGMENT_TAG, so neither the fragment nor the stored args are replaced. Subclasses can override
 * newFragment() to supply the screen themselves, and the right drawer gets the first chance at the
 * back button.
 */
package com.galvotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.galvotor.R;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.viewhelpers.DrawerManager;

/**
 * Hosts one fragment: extras fragment_class (or action_type, whose screen is shown), fragment_args (kept as the
 * activity's fragment args), title and full_screen (no toolbar). The right drawer holds list filters.
 */
public class ZFragmentActivity extends BaseActivity {

    public static final String FRAGMENT_CLASS = "fragment_class";
    public static final String ACTION_TYPE = "action_type";
    public static final String TITLE = "title";
    public static final String FULL_SCREEN = "full_screen";

    private static final String FRAGMENT_TAG = "fragment";

    @Override
    public void zOnCreate(Bundle savedInstanceState) {
        super.zOnCreate(savedInstanceState);
        setContentView(R.layout.activity_z_fragment);

        Intent intent = getIntent();
        String title = intent.getStringExtra(TITLE);
        if (title != null) {
            setDefaultTitle(title);
        }

        if (intent.getBooleanExtra(FULL_SCREEN, false)) {
            findViewById(R.id.toolbar).setVisibility(View.GONE);
        }

        DrawerManager.getInstance(this).setupRightDrawer();

        // On recreation the restored fragment is kept; replacing it here would throw away its
        // state.
        if (savedInstanceState == null) {
            Bundle args = intent.getBundleExtra(FRAGMENT_ARGS);
            setFragmentArgs(args != null ? args : new Bundle());

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, newFragment(), FRAGMENT_TAG)
                    .commit();
        }
    }

    public Fragment newFragment() {
        String actionType = getIntent().getStringExtra(ACTION_TYPE);
        String fragmentClass = actionType != null ? Action.getClassName(actionType)
                : getIntent().getStringExtra(FRAGMENT_CLASS);

        // The args are copied into a new Bundle, so the fragment does not share the activity's
        // stored Bundle.
        return Fragment.instantiate(this, fragmentClass, new Bundle(getFragmentArgs()));
    }

    @Override
    public String getCurrentFragmentTag() {
        // Must match the tag used in the replace above.
        return FRAGMENT_TAG;
    }

    @Override
    public void onBackPressed() {
        // Normal back handling runs only when the drawer manager reports that it did not handle
        // the press.
        if (!DrawerManager.getInstance(this).handleBackButton()) {
            super.onBackPressed();
        }
    }
}
