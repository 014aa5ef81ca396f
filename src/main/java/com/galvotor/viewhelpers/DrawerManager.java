/*
 * Wires up an activity's two drawers. The left one is a navigation drawer with a toolbar toggle,
 * and the right one holds a fragment and is normally locked shut. The right drawer's open state is
 * stored in the activity's fragment args bundle under DRAWER_STATE, so setupRightDrawer can
 * restore the lock mode when the drawers are set up again. getInstance makes a new manager on
 * every call, so managers share nothing.
 */
package com.galvotor.viewhelpers;

import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;

public class DrawerManager {
    private static final String TAG = "DrawerManager";
    private static final String DRAWER_STATE = "DRAWER_STATE";

    private BaseActivity mActivity;

    /**
     * The toolbar and navigation view are optional in the layout and stay null when absent, while
     * the drawer layout and the right drawer are required.
     */
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @Nullable
    @BindView(R.id.nav_view)
    NavigationView mNavigationView;

    @BindView(R.id.drawer_right)
    View mRightDrawer;

    /**
     * Binds against the activity's views, so the activity's layout must already be set when this
     * runs.
     */
    private DrawerManager(BaseActivity activity) {
        mActivity = activity;
        ButterKnife.bind(this, mActivity);
    }

    public static DrawerManager getInstance(BaseActivity mActivity) {
        return new DrawerManager(mActivity);
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public void setToolbar(Toolbar mToolbar) {
        this.mToolbar = mToolbar;
    }

    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    public void setDrawerLayout(DrawerLayout mDrawerLayout) {
        this.mDrawerLayout = mDrawerLayout;
    }

    public NavigationView getNavigationView() {
        return mNavigationView;
    }

    public void setNavigationView(NavigationView mNavigationView) {
        this.mNavigationView = mNavigationView;
    }

    public View getRightDrawer() {
        return mRightDrawer;
    }

    public void setRightDrawer(View mRightDrawer) {
        this.mRightDrawer = mRightDrawer;
    }

    public void setupDrawers() {
        setupLeftDrawer();
        setupRightDrawer();
    }

    /**
     * Skipped when the layout has no navigation view. The activity must implement
     * OnNavigationItemSelectedListener or the cast fails, and syncState makes the toolbar icon
     * match the drawer's current open or closed state.
     */
    public void setupLeftDrawer() {
        if (mNavigationView != null) {
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                mActivity, mDrawerLayout, mToolbar, R.string.navigation_drawer_open,
                    R.string.navigation_drawer_close
            );
            mDrawerLayout.setDrawerListener(toggle);
            toggle.syncState();
            mNavigationView.setNavigationItemSelectedListener((NavigationView.OnNavigationItemSelectedListener) mActivity);
        }
    }

    /**
     * LOCK_MODE_LOCKED_CLOSED stops the user from swiping the drawer open, while openRightDrawer
     * can still open it from code. Once the drawer is open it is unlocked so the user can swipe it
     * shut, and on close it is locked again.
     */
    public void setupRightDrawer() {
        // first, check the saved state of the drawer
        if (mActivity.getFragmentArgs().getBoolean(DRAWER_STATE, false)) {
            // unlock the drawer since it was previously left in the open state
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, mRightDrawer);
        } else {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, mRightDrawer);
        }

        // set a listener to make sure the drawer state gets saved whenever it's
        // interacted with
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {}

            @Override
            public void onDrawerOpened(View drawerView) {
                // Events for the left drawer arrive here too, so only the right drawer's id
                // changes the lock mode and the saved state.
                if (drawerView.getId() == R.id.drawer_right) {
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, mRightDrawer);
                    mActivity.getFragmentArgs().putBoolean(DRAWER_STATE, true);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (drawerView.getId() == R.id.drawer_right) {
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, mRightDrawer);
                    mActivity.getFragmentArgs().putBoolean(DRAWER_STATE, false);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {}
        });
    }

    /**
     * Replaces whatever fragment the right drawer holds and registers the new one under the given
     * tag. commit schedules the change rather than running it at once, and it throws if called
     * after the activity's state has been saved.
     */
    public void setupRightDrawerContent(String fragmentTag, Fragment argsFragment) {
        FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.replace(R.id.drawer_right, argsFragment, fragmentTag);

        transaction.commit();
    }

    /**
     * END is the right side in left-to-right layouts, and the locked-closed mode does not block
     * this call.
     */
    public void openRightDrawer() {
        mDrawerLayout.openDrawer(GravityCompat.END);
    }

    public void closeRightDrawer() {
        mDrawerLayout.closeDrawer(GravityCompat.END);
    }

    /**
     * Closes the left drawer before the right one, one drawer per press. Returning true tells the
     * caller the press was used, so default back handling should be skipped.
     */
    public boolean handleBackButton() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mDrawerLayout.closeDrawer(GravityCompat.END);
        } else {
            return false;
        }

        return true;
    }
}
