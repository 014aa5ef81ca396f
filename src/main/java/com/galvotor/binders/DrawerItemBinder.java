/*
 * Binds the rows of the navigation drawer: the profile entry, menu items whose icon is a glyph
 * from a bundled font (shown with or without a section header), and the login entry. An anonymous
 * user sees a login label in place of a name and logo. A signed-in user sees their full name and
 * their icon, loaded through an IconLoader built with default_user_logo.
 */
package com.galvotor.binders;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.Config;
import com.galvotor.dbext.models.helpers.DrawerItem;
import com.galvotor.util.IconLoader;

public class DrawerItemBinder {

  private Config mConfig;
  private IconLoader mIconLoader;

  public DrawerItemBinder(Config config) {
    mConfig = config;
    mIconLoader = new IconLoader(config.getContext(), R.drawable.default_user_logo);
  }

  public void bindMyProfileItem(View view, Context context, DrawerItem drawerItem) {
    ImageView logo = (ImageView) view.findViewById(R.id.user_logo);
    TextView name = (TextView) view.findViewById(R.id.user_name);

    if (mConfig.isAnonymousUser()) {
      logo.setVisibility(View.GONE);
      name.setText(mConfig.t(R.string.actions_user_login));
    } else {
      UserDTO user = mConfig.getUser();
      String logoUrl = user.icon.uri;
      mIconLoader.load(logoUrl, logo);
      name.setText(user.getFullName());
    }
  }

  public void bindZMenuItemWithoutHeader(View view, Context context, DrawerItem item) {
    TextView iconView = (TextView) view.findViewById(R.id.item_image);
    // The icon is a text glyph, so it is drawn only with this font. The Typeface is created from
    // the asset on every bind.
    iconView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/z_icon_font.ttf"));
    iconView.setText(item.getIconString());

    TextView label = (TextView) view.findViewById(R.id.item_title);
    label.setText(item.getLabel());
  }

  public void bindZMenuItemWithHeader(View view, Context context, DrawerItem item) {
    TextView headerLabel = (TextView) view.findViewById(R.id.item_header_label);
    headerLabel.setText(item.getHeaderLabel());
    // The row with a header holds a nested body view that uses the same ids as the plain row, so
    // the plain binder is reused on that subview.
    bindZMenuItemWithoutHeader(view.findViewById(R.id.drawer_list_item_body), context, item);
  }

  public void bindLoginItem(View view, Context context, DrawerItem drawerItem) {
    TextView headerLabel = (TextView) view.findViewById(R.id.item_title);
    headerLabel.setText(drawerItem.getLabel());
  }
}
