/*
 * Shows menu items from a cursor as icon-and-label rows, using the cursor-backed RecyclerView base
 * adapter. Each bind builds a ZMenuItem from the current row and sets a click listener that calls
 * open. open is static and is also usable outside the adapter. It sends the user to login when the
 * item needs an account, and otherwise routes on the item's action type.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.ZMenuItemActivity;
import com.galvotor.db.models.ZMenuItem;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.fragments.LogoutConfirmationDialogFragment;
import com.galvotor.util.UIUtils;

/**
 * The child menu items of a "more" menu item; tapping one opens its screen.
 */
public class ZMenuItemListAdapter extends CursorRecyclerViewAdapter<ZMenuItemListAdapter.ViewHolder> {

    public ZMenuItemListAdapter(Context context, Cursor cursor) {
        super(context, cursor);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tab_item_zmenu_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Cursor cursor) {
        // A new ZMenuItem is built from the current row on each bind. The click listener captures
        // this local, so it keeps the row's values after the cursor moves on.
        final ZMenuItem menuItem = new ZMenuItem();
        menuItem.initFromRowSet(new AndroidDbRowSet(cursor));

        // The row's activity must be a BaseActivity, because the icon font comes from it.
        BaseActivity activity = (BaseActivity) UIUtils.getActivity(viewHolder.itemView);
        viewHolder.icon.setTypeface(activity.getIconFont());
        // The icon value is turned into a numeric character reference, so an icon of 65 becomes
        // "&#65;" and then the single character "A", drawn in the icon font.
        viewHolder.icon.setText(Html.fromHtml("&#" + menuItem.icon + ";").toString());
        viewHolder.label.setText(menuItem.getLabel());

        // Set on every bind, so a recycled row never keeps the listener of an item it showed
        // before.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open((BaseActivity) UIUtils.getActivity(view), menuItem);
            }
        });
    }

    /**
     * Opens a menu item's screen: login first when it needs an account, a ZMenuItemActivity for screens, else
     * the scanner, the conference list or the logout confirmation.
     */
    public static void open(BaseActivity activity, ZMenuItem menuItem) {
        String actionType = menuItem.getActionType();

        // The login check comes first, so an anonymous user never reaches any of the action
        // branches for an item that needs authentication.
        if (menuItem.authenticationRequired() && activity.getConfig().isAnonymousUser()) {
            activity.launchLoginActivity();
        } else if (Action.isFragment(actionType)) {
            // Only the item's id is passed, under the menu_item_id extra.
            Intent intent = new Intent(activity, ZMenuItemActivity.class);
            intent.putExtra("menu_item_id", menuItem.getId());
            activity.startActivity(intent);
        } else if (actionType.equals("QR_SCANNER_VIEW")) {
            activity.getRouter().showQrScanner(menuItem.getLabel());
        } else if (actionType.equals("CONFERENCES_VIEW")) {
            activity.getRouter().showConferences();
        } else if (actionType.equals("LOGOUT")) {
            // The adapter's class name is used as the dialog fragment's tag.
            new LogoutConfirmationDialogFragment().show(activity.getSupportFragmentManager(), ZMenuItemListAdapter.class.getName());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView icon;
        TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder, so binding doesn't search the view tree
            // again.
            icon = itemView.findViewById(R.id.item_image);
            label = itemView.findViewById(R.id.item_title);
        }
    }
}
