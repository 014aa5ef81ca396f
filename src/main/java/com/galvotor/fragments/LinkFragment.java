package com.galvotor.fragments;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A web link: the url given by Router.getLinkIntent (link_url) or the uri of a LINK_VIEW menu item.
 */
public class LinkFragment extends ZWebViewFragment {

    public static final String LINK_URL = "link_url";

    @Override
    public String getURL() {
        String url = getArguments() != null ? getArguments().getString(LINK_URL) : null;

        return TextUtils.isEmpty(url) ? getMenuItemParameter("uri") : url;
    }

    /**
     * A value of the parameters of the menu item this screen was opened from, or null.
     */
    public String getMenuItemParameter(String name) {
        Bundle args = getArguments();
        String parameters = args != null ? args.getString("MENU_ITEM_PARAMETERS") : null;

        if (!TextUtils.isEmpty(parameters)) {
            JsonObject object = new JsonParser().parse(parameters).getAsJsonObject();
            JsonElement value = object.get(name);

            if (value != null && !value.isJsonNull()) {
                return value.getAsString();
            }
        }

        return null;
    }
}
