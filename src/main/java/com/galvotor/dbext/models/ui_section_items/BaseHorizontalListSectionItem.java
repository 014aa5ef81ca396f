/*
 * Renders one horizontally scrolling section from a UiSection's title, icon string and count. Each
 * bind resets the scroll position, fills the title and icon, asks the subclass for item views
 * through buildListItems, sizes each view to a fraction of the screen width, and then decides
 * whether to show a footer. The size field is written while items are built and read by the footer
 * step, so items must be set up before the footer, which onBindViewHolder keeps. A footer click
 * prefers the subclass's action type over its fragment class and either switches the host
 * activity's drawer item or tab or starts ZFragmentActivity.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.HomeActivity;
import com.galvotor.activities.TabbedActivity;
import com.galvotor.activities.ZFragmentActivity;
import com.galvotor.db.models.ZMenuItem;
import com.galvotor.dbext.models.helpers.DrawerItem;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.util.UIUtils;

import java.util.List;
import java.util.Locale;

public abstract class BaseHorizontalListSectionItem extends UiSectionItem {
    private String title;
    private String icon;
    /**
     * The section's count from UiSection, compared with size to decide whether the footer shows.
     */
    private int limit;
    /**
     * Number of item views last built; written by setupListItems and read by setupFooter.
     */
    private int size;

    public BaseHorizontalListSectionItem(UiSection uiSection) {
        this.title = uiSection.getTitle();
        this.icon = uiSection.getIconString();
        this.limit = uiSection.getCount();
    }

    public String getIcon() { return icon; }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        // The holder must be this class's ViewHolder, otherwise the cast throws
        // ClassCastException.
        ViewHolder viewHolder = (ViewHolder) holder;

        // set scroll position to the first item
        viewHolder.scrollView.scrollTo(0, 0);

        setupTitle(viewHolder.titleView);
        setupIcon(viewHolder.iconView);
        setupListItems(viewHolder.contentView);
        // Runs last because it reads the size recorded by setupListItems.
        setupFooter(viewHolder);
    }

    public void setupIcon(TextView iconView) {
        // A null or empty icon hides the view; otherwise the icon string is drawn with the
        // activity's icon font, so its characters render as glyphs.
        if (TextUtils.isEmpty(icon)) {
            iconView.setVisibility(View.GONE);
        } else {
            // The view's activity must be a BaseActivity or this cast throws.
            BaseActivity activity = (BaseActivity) UIUtils.getActivity(iconView);
            Typeface iconFont = activity.getIconFont();

            iconView.setTypeface(iconFont);
            iconView.setText(icon);
            iconView.setVisibility(View.VISIBLE);
        }
    }

    public void setupTitle(TextView titleView) {
        // Upper-cases only when the default locale is the Locale.ENGLISH instance itself; any
        // other Locale object shows the title as given.
        if (Locale.getDefault() == Locale.ENGLISH) {
            titleView.setText(title.toUpperCase());
        } else {
            titleView.setText(title);
        }
    }

    public void setupListItems(LinearLayout contentView) {
        // Holders are reused across binds, so old item views are removed first or they would pile
        // up.
        contentView.removeAllViews();

        DisplayMetrics metrics = new DisplayMetrics();
        BaseActivity act = (BaseActivity) UIUtils.getActivity(contentView);
        act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int dp = 5;
        // Converts 5dp to pixels with the display density; at density 2.0 this yields a 10px
        // margin on every side.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        int screenWidth = metrics.widthPixels;

        // Each item is 80 percent of the screen width; on a 1080px screen, 1080 * 80 / 100 gives
        // 864px. Multiplying before dividing keeps integer precision.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 80 / 100,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(px, px, px, px);

        final List<View> listItems = buildListItems(contentView);

        size = listItems.size();

        for (int i = 0; i < listItems.size(); i++) {
            View view = listItems.get(i);
            // The same params object is set on every item view.
            view.setLayoutParams(params);
            // addView throws if a view already has a parent, so buildListItems must return views
            // not yet attached.
            contentView.addView(view);
        }
    }

    public void setupFooter(ViewHolder viewHolder) {
        View footerLayout = viewHolder.footerView;

        // With the default showFooterAlways of true the footer always shows; if a subclass returns
        // false it shows only once size reaches limit, e.g. limit 5 needs 5 or more items.
        if (showFooterAlways() || size >= limit) {
            footerLayout.setVisibility(View.VISIBLE);
            footerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFooterClick(view);
                }
            });
        } else {
            footerLayout.setVisibility(View.GONE);
        }
    }

    public abstract List<View> buildListItems(LinearLayout sectionContentView);

    /**
     * Defaults to true here, unlike the vertical list variant.
     */
    public boolean showFooterAlways() {
        return true;
    }

    /**
     * An action type wins over a fragment class; if both are null or empty the click does nothing.
     */
    public void onFooterClick(View view) {
        String actionType = getActionType();
        String fragmentClass = getFragmentClass();

        BaseActivity activity = (BaseActivity) UIUtils.getActivity(view);

        if (!TextUtils.isEmpty(actionType)) {
            launchActionType(activity, actionType);
        } else if (!TextUtils.isEmpty(fragmentClass)) {
            launchFragmentClass(activity, fragmentClass);
        }
    }

    /**
     * Returns null by default, so the footer does nothing unless a subclass overrides this or
     * getFragmentClass.
     */
    public String getActionType() {
        return null;
    }

    public String getFragmentClass() {
        return null;
    }

    /**
     * A new empty Bundle on each call, so callers never share one instance.
     */
    public Bundle getFragmentArgs() {
        return new Bundle();
    }

    public String getFragmentTitle() {
        return title;
    }

    /**
     * In a HomeActivity, selects the first drawer item whose menu item has this action type; in a
     * TabbedActivity, the first matching top tab. A match returns at once; otherwise, or in any
     * other activity, ZFragmentActivity is started.
     */
    public void launchActionType(BaseActivity activity, String actionType) {
        if (activity instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) activity;
            List<DrawerItem> drawerItems = homeActivity.getDrawerItems();

            if (drawerItems != null) {
                for (int i = 0; i < drawerItems.size(); i++) {
                    final DrawerItem item = drawerItems.get(i);

                    // Null drawer items and items without a menu item are skipped; a menu item's
                    // action type must be non-null for equals to be called.
                    if (item != null && item.getMenuItem() != null && item.getMenuItem().getActionType().equals(actionType)) {
                        homeActivity.selectDrawerItem(i);
                        return;
                    }
                }
            }

        } else if (activity instanceof TabbedActivity) {
            TabbedActivity tabbedActivity = (TabbedActivity) activity;
            List<ZMenuItem> menuItems = tabbedActivity.getTopMenuItems();

            if (menuItems != null) {
                for (int i = 0; i < menuItems.size(); i++) {
                    if (menuItems.get(i).getActionType().equals(actionType)) {
                        tabbedActivity.selectTab(i);
                        return;
                    }
                }
            }
        }

        Intent intent = new Intent(activity, ZFragmentActivity.class);

        intent.putExtra("action_type", actionType);
        intent.putExtra("fragment_args", getFragmentArgs());
        // Passes the section title directly rather than getFragmentTitle.
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    public void launchFragmentClass(BaseActivity activity, String fragmentClass) {
        Intent intent = new Intent(activity, ZFragmentActivity.class);

        intent.putExtra("fragment_class", fragmentClass);
        intent.putExtra("fragment_args", getFragmentArgs());
        // Uses getFragmentTitle, so subclasses can override the title shown for a fragment-class
        // launch.
        intent.putExtra("title", getFragmentTitle());
        activity.startActivity(intent);
    }

    /**
     * ButterKnife fills the annotated fields in the constructor; sectionView keeps the root view
     * of the section.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View sectionView;

        @BindView(R.id.section_scroll_view)
        HorizontalScrollView scrollView;

        @BindView(R.id.section_title)
        TextView titleView;

        @BindView(R.id.section_logo)
        TextView iconView;

        @BindView(R.id.section_content)
        LinearLayout contentView;

        @BindView(R.id.section_footer_layout)
        View footerView;

        public ViewHolder(View sectionView) {
            super(sectionView);

            this.sectionView = sectionView;
            ButterKnife.bind(this, sectionView);
        }
    }
}
