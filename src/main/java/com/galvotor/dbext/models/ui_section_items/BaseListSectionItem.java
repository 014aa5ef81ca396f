/*
 * Renders a vertical list section: title, icon, subclass-built item views with optional dividers
 * between them, and an optional "see all" footer. Title, icon and limit come from a UiSection or
 * are passed directly. setupListItems records how many items were built and setupFooter reads that
 * count, so onBindViewHolder calls them in that order. A footer click with an action type first
 * tries the host's drawer or tabs, then looks up a matching menu item in the database and routes
 * by that item's action type; otherwise it opens ZFragmentActivity.
 */
package com.galvotor.dbext.models.ui_section_items;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.HomeActivity;
import com.galvotor.activities.TabbedActivity;
import com.galvotor.activities.ZFragmentActivity;
import com.galvotor.activities.ZMenuItemActivity;
import com.galvotor.config.Config;
import com.galvotor.db.models.ZMenuItem;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.dbext.models.helpers.DrawerItem;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.fragments.LogoutConfirmationDialogFragment;
import com.galvotor.util.UIUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseListSectionItem extends UiSectionItem {
    private String title;
    private String icon;
    private int limit;
    private int size;

    public BaseListSectionItem(UiSection uiSection) {
        // Delegates so both constructors set the same three fields.
        this(uiSection.getTitle(), uiSection.getIconString(), uiSection.getCount());
    }

    public BaseListSectionItem(String title, String icon, int limit) {
        this.title = title;
        this.icon = icon;
        this.limit = limit;
    }

    public int getLimit() { return limit; }
    /**
     * Any value set here is replaced the next time setupListItems runs.
     */
    public void setSize(int size) { this.size = size; }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        // The holder must be this class's ViewHolder or the cast throws.
        ViewHolder viewHolder = (ViewHolder) holder;

    setupTitle(viewHolder.titleView);
    setupIcon(viewHolder.iconView);
    setupListItems(viewHolder.contentView);
    setupFooter(viewHolder);
    }

    public void setupTitle(TextView titleView) {
        // Shown as given, without any upper-casing.
        titleView.setText(title);
    }

    /**
     * A null or empty icon hides the view; otherwise it is drawn with the activity's icon font.
     */
    public void setupIcon(TextView iconView) {
        if (TextUtils.isEmpty(icon)) {
            iconView.setVisibility(View.GONE);
        } else {
            BaseActivity activity = (BaseActivity) UIUtils.getActivity(iconView);
            Typeface iconFont = activity.getIconFont();

            iconView.setTypeface(iconFont);
            iconView.setText(icon);
            iconView.setVisibility(View.VISIBLE);
        }
    }

    public void setupListItems(LinearLayout contentView) {
        // Clears views from an earlier bind of this reused holder.
        contentView.removeAllViews();

        final List<View> listItems = buildListItems(contentView);

        size = listItems.size();

        for (int i=0; i<listItems.size(); i++) {
            contentView.addView(listItems.get(i));

            // Dividers go only between items: three items give item, divider, item, divider, item.
            // An empty list adds nothing.
            if (i != (listItems.size() - 1) )
                addDivider(contentView);
        }
    }

    public void addDivider(LinearLayout contentView) {
        // Inflated against contentView for layout params but not attached, then added here;
        // showDividers false skips it.
        if (showDividers())
            contentView.addView(LayoutInflater.from(contentView.getContext()).inflate(R.layout.section_divider, contentView, false));
    }

    public void setupFooter(ViewHolder viewHolder) {
        View footerLayout = viewHolder.footerView;

        // The footer may be absent from the layout, in which case nothing happens.
        if (footerLayout != null) {
            // Shown when showFooterAlways is true or at least limit items were built; with limit
            // 5, five items show it and four hide it.
            if (showFooterAlways() || size >= limit) {

                footerLayout.setVisibility(View.VISIBLE);

                BaseActivity activity = (BaseActivity) UIUtils.getActivity(footerLayout);
                Config config = activity.getConfig();

                TextView footerLabel = (TextView) footerLayout.findViewById(R.id.section_footer);
                // The label comes from the config's translation of the "see all" string.
                footerLabel.setText(config.t(R.string.actions_see_all));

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
    }

    public abstract List<View> buildListItems(LinearLayout sectionContentView);

    public boolean showDividers() {
        return true;
    }

    /**
     * Defaults to false, so by default the footer depends only on the item count.
     */
    public boolean showFooterAlways() {
        return false;
    }

    /**
     * An action type wins over a fragment class; if both are empty, nothing happens.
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

    public String getActionType() {
        return null;
    }

    public String getFragmentClass() {
        return null;
    }

    public Bundle getFragmentArgs() {
        return new Bundle();
    }

    public String getFragmentTitle() {
        return title;
    }

    /**
     * Tries the host's drawer or top tabs first and returns on the first match. Otherwise it
     * queries the database for a menu item with this action type and routes by it, or starts
     * ZFragmentActivity if none is found.
     */
    public void launchActionType(BaseActivity activity, String actionType) {
        if (activity instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) activity;
            List<DrawerItem> drawerItems = homeActivity.getDrawerItems();

            if (drawerItems != null) {
                for (int i = 0; i < drawerItems.size(); i++) {
                    final DrawerItem item = drawerItems.get(i);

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

        // Reached when the activity is of another type or no drawer item or tab matched.
        Config config = activity.getConfig();
        Map<String, Object> params = new HashMap<>();

        params.put("action_type", actionType);
        // Rows are ordered by level, then path, both descending.
        params.put("order", "menu_items.level DESC, menu_items.path DESC");
        // Limits the search to the menu chosen from the app config and the current conference.
        params.put("menu_id", ZMenuItem.figureMenuId(config.getAppConfig(), config.getConference()));
        ZMenuItem menuItem = ZMenuItem.findByParams(config.getDbHelper(), null, params);

        if (menuItem != null) {
            // The login check comes first, so an anonymous user is sent to login before any other
            // branch is tried.
            if (menuItem.authenticationRequired() && activity.getConfig().isAnonymousUser()) {
                activity.launchLoginActivity();

            } else if (Action.isFragment(menuItem.getActionType())) {
                Intent intent = new Intent(activity, ZMenuItemActivity.class);
                intent.putExtra("menu_item_id", menuItem.getId());
                activity.startActivity(intent);

            } else if (menuItem.getActionType().equals("QR_SCANNER_VIEW")) {
                activity.getRouter().showQrScanner(menuItem.getLabel());

            } else if (menuItem.getActionType().equals("CONFERENCES_VIEW")) {
                activity.getRouter().showConferences();

            } else if (menuItem.getActionType().equals("LOGOUT")) {
                DialogFragment dialog = new LogoutConfirmationDialogFragment();
                dialog.show(activity.getSupportFragmentManager(), getClass().getName());
            }
        } else {
            // No matching menu item, so the action type is handed to ZFragmentActivity with the
            // section title.
            Intent intent = new Intent(activity, ZFragmentActivity.class);

            intent.putExtra("action_type", actionType);
            intent.putExtra("fragment_args", getFragmentArgs());
            intent.putExtra("title", title);
            activity.startActivity(intent);
        }
    }

    public void launchFragmentClass(BaseActivity activity, String fragmentClass) {
        Intent intent = new Intent(activity, ZFragmentActivity.class);

        intent.putExtra("fragment_class", fragmentClass);
        intent.putExtra("fragment_args", getFragmentArgs());
        // Uses getFragmentTitle, so subclasses can change the title for fragment-class launches.
        intent.putExtra("title", getFragmentTitle());
        activity.startActivity(intent);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View sectionView;

        @BindView(R.id.section_title)
        TextView titleView;

        @BindView(R.id.section_logo)
        TextView iconView;

        @BindView(R.id.section_content)
        LinearLayout contentView;

        /**
         * Lets ButterKnife leave this null when the layout has no footer.
         */
        @Nullable
        @BindView(R.id.section_footer_layout)
        View footerView;

        public ViewHolder(View sectionView) {
            super(sectionView);

            this.sectionView = sectionView;
            ButterKnife.bind(this, sectionView);
        }
    }
}
