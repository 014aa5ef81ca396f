/*
 * Builds a home screen with a bottom tab bar of top-level menu items, plus a top tab bar and
 * ViewPager for the submenu of whichever item is selected. zOnCreate sets up the layout, toolbar,
 * account picker, bottom tabs and right drawer in that order. Choosing a bottom tab goes through
 * selectMenuItem and FilterChain into setupSubMenuItems. That method either starts login, the QR
 * scanner or the logout dialog, does nothing for the map view, or rebuilds the pager from the
 * item's children. The selected bottom tab is held in mTabIndex, which is saved and restored with
 * instance state, can be changed by an incoming intent extra, and is read by the Back button and
 * account picker logic.
 */
package com.galvotor.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.adapters.ZMenuItemPagerAdapter;
import com.galvotor.api.dto.ThemeDTO;
import com.galvotor.db.models.ZMenuItem;
import com.galvotor.filters.FilterChain;
import com.galvotor.fragments.LogoutConfirmationDialogFragment;
import com.galvotor.util.CameraUtils;
import com.galvotor.util.InvalidAppStateException;
import com.galvotor.viewhelpers.AccountPicker;
import com.galvotor.viewhelpers.DrawerManager;

import java.util.ArrayList;
import java.util.List;

public class TabbedActivity extends BaseActivity
{
    /**
     * Key used both for the saved-instance-state entry and for the intent extra read in
     * onNewIntent.
     */
    public static final String TAB_INDEX = "TAB_INDEX";

    private final static String TAG = "TabbedActivity";

    /**
     * Returns the field itself, which stays null until setupTabs has run; onNewIntent relies on
     * that null to tell whether the tabs exist yet.
     */
    public List<ZMenuItem> getTopMenuItems()
    {
        return topMenuItems;
    }

    /**
     * Pager and adapter are replaced each time setupSubMenuItems builds a new submenu.
     */
    private ViewPager mViewPager;

    private ZMenuItemPagerAdapter mPagerAdapter;

    /**
     * Position of the selected bottom tab, 0 by default; setupTabs reads it to choose the
     * initially selected tab and submenu.
     */
    private int mTabIndex = 0;

    private AccountPicker accountPicker;

    private List<ZMenuItem> topMenuItems;

    @Override
    public void zOnCreate(Bundle savedInstanceState)
    {
        super.zOnCreate(savedInstanceState);
        setupContentView();
        setupToolbar();
        setupAccountPicker();
        setupTabs();
        setupRightDrawer();
    }

    public void setupContentView()
    {
        setContentView(R.layout.activity_tabbed);
    }

    @Override
    public void zOnResume()
    {
        super.zOnResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt(TAB_INDEX, mTabIndex);
    }

    @Override
    public void restoreState(Bundle savedInstanceState)
    {
        // The saved index only takes effect if this runs before setupTabs, because setupTabs reads
        // mTabIndex when it marks the initial tab.
        super.restoreState(savedInstanceState);
        if (savedInstanceState != null)
        {
            mTabIndex = savedInstanceState.getInt(TAB_INDEX, 0);
        }
    }

    @Override
    protected void onNewIntent(Intent newIntent)
    {
        super.onNewIntent(newIntent);

        int oldTabIndex = mTabIndex;
        // With no extra present, the current index is used as the default, so the comparison below
        // sees no change and nothing happens.
        mTabIndex = newIntent.getIntExtra(TAB_INDEX, oldTabIndex);

        // make sure we've inflated the UI
        if (mTabIndex != oldTabIndex && topMenuItems != null)
        {
            selectTab(mTabIndex);
        }
    }

    private void setupToolbar()
    {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    private void setupRightDrawer()
    {
        // Uses the shared DrawerManager instance for this activity to build the drawers;
        // onBackPressed closes the END-gravity drawer first.
        DrawerManager.getInstance(this).setupDrawers();
    }

    public void setupAccountPicker()
    {
        accountPicker = new AccountPicker(this);
    }

    public void setupTabs()
    {
        TabLayout tabLayout = (TabLayout)findViewById(R.id.bottom_tab_layout);
        ThemeDTO.ThemeSettingsDTO themeSettings = getThemeSettings();
        // Without theme settings the tab bar keeps the colors from the layout; with them,
        // Color.parseColor throws IllegalArgumentException on any color string it cannot parse.
        if (themeSettings != null)
        {
            tabLayout.setTabTextColors(Color.parseColor(themeSettings.mainNav.labels.color),
                                       Color.parseColor(themeSettings.mainNav.labelsActive.color));
            tabLayout.setBackgroundColor(Color.parseColor(themeSettings.mainNav.backgroundColor));
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(themeSettings.mainNav.accentBar.backgroundColor));
        }

        // The menu id is chosen from the app config and the current conference, then used to query
        // the tab items from the database.
        topMenuItems = ZMenuItem.getMenuItemsForTabs(getConfig().getDbHelper(),
                                                     ZMenuItem.figureMenuId(getConfig().getAppConfig(),
                                                                            getConference()));

        // The activity cannot show anything without at least one top-level item, so an empty or
        // null result aborts creation.
        if (topMenuItems == null || topMenuItems.isEmpty())
        {
            throw new InvalidAppStateException("No menu items found!");
        }

        // Clears any tabs already in the layout so that rerunning this method does not add
        // duplicates.
        tabLayout.removeAllTabs();

        for (int i = 0; i < topMenuItems.size(); i++)
        {
            ZMenuItem menuItem = topMenuItems.get(i);

            LinearLayout tabWrapper;
            tabWrapper = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.tab_item_zmenu_item, null);
            tabWrapper.setContentDescription(menuItem.getLabel());

            TextView icon = (TextView)tabWrapper.findViewById(R.id.item_image);
            TextView label = (TextView)tabWrapper.findViewById(R.id.item_title);

            icon.setTypeface(getIconFont());
            // The item's icon number is wrapped in a decimal HTML entity and decoded to one
            // character drawn in the icon font; for example, 65 becomes "&#65;", which becomes
            // "A".
            icon.setText(Html.fromHtml("&#" + menuItem.icon + ";").toString());
            icon.setContentDescription(getString(R.string.menu_item_one));
            label.setText(menuItem.getLabel());

            // Only the initially selected tab gets the active background here; the others keep the
            // background from the inflated layout.
            if (themeSettings != null)
            {
                if (i == mTabIndex)
                {
                    tabWrapper.setBackgroundColor(Color.parseColor(themeSettings.mainNav.labelsActive.backgroundColor));
                    icon.setTextColor(Color.parseColor(themeSettings.mainNav.iconsActive.color));
                    label.setTextColor(Color.parseColor(themeSettings.mainNav.labelsActive.color));
                }
                else
                {
                    icon.setTextColor(Color.parseColor(themeSettings.mainNav.icons.color));
                    label.setTextColor(Color.parseColor(themeSettings.mainNav.labels.color));
                }
            }

            TabLayout.Tab tab = tabLayout.newTab().setCustomView(tabWrapper);
            // The menu item is stored as the tab's tag so the selection listener can get it back
            // without an index lookup.
            tab.setTag(menuItem);
            // The second argument selects the tab at mTabIndex while it is added, before any
            // listener is attached, so this initial selection does not call the listener.
            tabLayout.addTab(tab, i == mTabIndex);
        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {

            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Keeping mTabIndex current matters because onBackPressed, canShowAccountPicker
                // and onSaveInstanceState all read it.
                mTabIndex = tab.getPosition();

                hideSpinner();

                // The account spinner is rebuilt only on the first tab, which matches
                // canShowAccountPicker returning true only at index 0.
                if (mTabIndex == 0)
                {
                    if (accountPicker != null)
                    {
                        accountPicker.setupSpinner();
                    }
                }

                ZMenuItem menuItem = (ZMenuItem)tab.getTag();
                selectMenuItem(menuItem);

                ThemeDTO.ThemeSettingsDTO themeSettings = getThemeSettings();
                if (themeSettings != null)
                {
                    // Finds the views again through the tab's custom view, which is the
                    // tab_item_zmenu_item layout inflated in the loop above.
                    LinearLayout tabWrapper = (LinearLayout)tab.getCustomView()
                                                               .findViewById(R.id.tab_item_wrapper);
                    TextView icon = (TextView)tab.getCustomView().findViewById(R.id.item_image);
                    TextView label = (TextView)tab.getCustomView().findViewById(R.id.item_title);

                    icon.setTextColor(Color.parseColor(themeSettings.mainNav.iconsActive.color));
                    label.setTextColor(Color.parseColor(themeSettings.mainNav.labelsActive.color));
                    tabWrapper.setBackgroundColor(Color.parseColor(themeSettings.mainNav.labelsActive.backgroundColor));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
                ThemeDTO.ThemeSettingsDTO themeSettings = getThemeSettings();
                if (themeSettings != null)
                {
                    TextView icon = (TextView)tab.getCustomView().findViewById(R.id.item_image);
                    TextView label = (TextView)tab.getCustomView().findViewById(R.id.item_title);
                    LinearLayout tabWrapper = (LinearLayout)tab.getCustomView()
                                                               .findViewById(R.id.tab_item_wrapper);

                    icon.setTextColor(Color.parseColor(themeSettings.mainNav.icons.color));
                    label.setTextColor(Color.parseColor(themeSettings.mainNav.labels.color));
                    // Unselected tabs go transparent rather than back to the layout's original
                    // background.
                    tabWrapper.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
                // Tapping the current tab again repeats the whole selection, which rebuilds the
                // submenu pager and reruns any login, scanner or logout action.
                onTabSelected(tab);
            }
        });

        // The listener did not run for the initial selection, so the submenu for the starting tab
        // is built here directly, without the FilterChain check used by selectMenuItem.
        setupSubMenuItems(topMenuItems.get(mTabIndex));
    }

    public void hideSpinner()
    {
        ((Spinner)findViewById(R.id.spinner_nav)).setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    public void selectTab(int index)
    {
        // The index must be a valid tab position, because getTabAt returns null otherwise and
        // select() is called on the result.
        TabLayout.Tab tab = ((TabLayout)findViewById(R.id.bottom_tab_layout)).getTabAt(index);
        tab.select();
    }

    public void selectMenuItem(ZMenuItem parent)
    {
        // Tab changes take effect only when FilterChain allows them; the fragment arguments are
        // reset to an empty bundle before the new pager is built.
        if (FilterChain.filter(this))
        {
            setFragmentArgs(new Bundle());
            setupSubMenuItems(parent);
        }
    }

    public void launchQrScanner(String title)
    {
        // Opens ScannerActivity with the menu label passed as the "title" extra; without a usable
        // camera only a short toast is shown.
        if (CameraUtils.isCameraAvailable(getApplicationContext()))
        {
            Intent qrScanner = new Intent(this, ScannerActivity.class);
            qrScanner.putExtra("title", title);
            startActivity(qrScanner);
        }
        else
        {
            String message = "Rear facing camera not present :(";
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Display tabs for the submenu items (if any)
     */
    public void setupSubMenuItems(ZMenuItem parentMenuItem)
    {
        // Login is checked first, so an anonymous user is sent to login even for scanner, logout
        // or map items that require authentication.
        if (parentMenuItem.authenticationRequired() && getConfig().isAnonymousUser())
        {
            launchLoginActivity();
        }
        else if (parentMenuItem.getActionType().equals("QR_SCANNER_VIEW"))
        {
            launchQrScanner(parentMenuItem.getLabel());
        }
        else if (parentMenuItem.getActionType().equals("LOGOUT"))
        {
            new LogoutConfirmationDialogFragment().show(getSupportFragmentManager(), getClass().getName());
        }
        else if (!parentMenuItem.getActionType().equals("MAPWIZE_MAP_VIEW"))
        {
            // try to get submenu items for the given item
            List<ZMenuItem> menuItems = parentMenuItem.children(getConfig().getAppConfig(), false);
            // a conferences item without children gets upcoming and past submenu items
            if ((menuItems == null || menuItems.isEmpty()) && parentMenuItem.actionType.equals("CONFERENCES_VIEW"))
            {
                menuItems = new ArrayList<>();
                ZMenuItem upcomingChild = new ZMenuItem();
                upcomingChild.actionType = "UPCOMING_CONFERENCES_VIEW";
                upcomingChild.label = getConfig().t(R.string.schedule_filter_upcoming);
                // Child paths add ".0" and ".1" to the parent's path, so a parent with path "4"
                // gets children "4.0" and "4.1"; every other field is copied from the parent.
                upcomingChild.path = parentMenuItem.path + ".0";
                upcomingChild.i18nKey = parentMenuItem.i18nKey;
                upcomingChild.id = parentMenuItem.id;
                upcomingChild.authenticationRequired = parentMenuItem.authenticationRequired;
                upcomingChild.menuId = parentMenuItem.menuId;
                upcomingChild.parametersJson = parentMenuItem.parametersJson;
                menuItems.add(upcomingChild);
                ZMenuItem pastChild = new ZMenuItem();
                pastChild.actionType = "PAST_CONFERENCES_VIEW";
                pastChild.label = getConfig().t(R.string.schedule_filter_past);
                pastChild.path = parentMenuItem.path + ".1";
                pastChild.i18nKey = parentMenuItem.i18nKey;
                pastChild.id = parentMenuItem.id;
                pastChild.authenticationRequired = parentMenuItem.authenticationRequired;
                pastChild.menuId = parentMenuItem.menuId;
                pastChild.parametersJson = parentMenuItem.parametersJson;
                menuItems.add(pastChild);
            }

            // otherwise the given item becomes its own single submenu item
            if (parentMenuItem.getActionType().equals("CONFERENCE_MORE_VIEW") ||
                parentMenuItem.getActionType().equals("MY_CONFERENCE_VIEW") ||
                (menuItems == null || menuItems.isEmpty()))
            {
                menuItems = new ArrayList<>();
                menuItems.add(parentMenuItem);
            }

            setDefaultTitle(parentMenuItem.getLabel());

            // scroll mode will be used if there are more than 3 submenu items or exactly 3
            // with any label exceeding 10 characters
            int maxItemLabelWordLegth = 0;
            for (ZMenuItem currentItem : menuItems)
            {
                int wordLen = currentItem.getLabel().length();
                if (wordLen > maxItemLabelWordLegth)
                {
                    maxItemLabelWordLegth = wordLen;
                }
            }
            final TabLayout topTabLayout = (TabLayout)findViewById(R.id.top_tab_layout);
            if (menuItems.size() > 3 || (menuItems.size() == 3 && maxItemLabelWordLegth > 10))
            {
                topTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            else
            {
                topTabLayout.setTabMode(TabLayout.MODE_FIXED);
            }

            ThemeDTO.ThemeSettingsDTO themeSettings = getThemeSettings();

            if (themeSettings != null)
            {

                // Unselected text uses the toolbar text color resource, while selected text and
                // the indicator both use the sub-navigation active background color.
                topTabLayout.setTabTextColors(getResources().getColor(R.color.toolbar_text_color),
                                              Color.parseColor(themeSettings.subNav.active.backgroundColor));
                topTabLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_background_color));
                topTabLayout.setSelectedTabIndicatorColor(Color.parseColor(themeSettings.subNav.active.backgroundColor));
            }

            // instantiate the ViewPager
            mViewPager = (ViewPager)findViewById(R.id.view_pager);

            mPagerAdapter = new ZMenuItemPagerAdapter(this, menuItems);
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.setVisibility(View.VISIBLE);
            // Keeps one page on each side of the current page alive as the user swipes.
            mViewPager.setOffscreenPageLimit(1);

            // If the top tab bar has already been laid out, it is linked to the pager now;
            // otherwise the linking waits for its first layout pass.
            if (ViewCompat.isLaidOut(topTabLayout))
            {
                topTabLayout.setupWithViewPager(mViewPager);
                mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(
                        topTabLayout));
                // Selecting a top tab makes the bar visible and moves the pager to the matching
                // page.
                topTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
                {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab)
                    {
                        topTabLayout.setVisibility(View.VISIBLE);
                        mViewPager.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab)
                    {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab)
                    {
                    }
                });
            }
            else
            {
                topTabLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
                {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                            int oldLeft, int oldTop, int oldRight, int oldBottom)
                    {
                        topTabLayout.setupWithViewPager(mViewPager);
                        // The listener removes itself, so the linking below happens only once per
                        // pager built.
                        topTabLayout.removeOnLayoutChangeListener(this);
                        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(
                                topTabLayout));
                        topTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
                        {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab)
                            {
                                topTabLayout.setVisibility(View.VISIBLE);
                                mViewPager.setCurrentItem(tab.getPosition());
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab)
                            {
                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab)
                            {
                            }
                        });
                    }
                });
            }

            // With a single submenu item the top tab bar is hidden and only the pager is shown.
            if (menuItems.size() == 1)
            {
                topTabLayout.setVisibility(View.GONE);
            }
            else
            {
                topTabLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * The body is empty, so this class adds no action bar setup of its own here.
     */
    @Override
    public void setupActionBar()
    {

    }

    @Override
    public void onBackPressed()
    {
        // Back first closes an open END-gravity drawer, then returns to the first tab, and only
        // then leaves with the default behavior.
        DrawerLayout drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.END))
        {
            drawerLayout.closeDrawer(Gravity.END);
        }
        else
        {
            // switch to the first tab when the Back button is pressed
            if (mTabIndex != 0)
            {
                selectTab(0);
            }
            else
            {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean canShowAccountPicker()
    {
        // The account picker is allowed only while the first bottom tab is selected.
        return mTabIndex == 0;
    }

    @Override
    public boolean isHome()
    {
        return true;
    }
}
