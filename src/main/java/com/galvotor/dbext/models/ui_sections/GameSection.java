/*
 * Shows the signed-in user's game standing, plus the two section parameters that decide whether
 * the scan and QR code buttons are hidden. loadData only starts the leaderboard loader for a
 * non-anonymous user with the game enabled; in every other case it clears the items.
 * onCreateLoader filters the leaderboard to the current user id, and onLoadFinished wraps the
 * resulting Leaderboard in one GameSectionItem.
 */
package com.galvotor.dbext.models.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.galvotor.R;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Leaderboard;
import com.galvotor.db.prefs.ConferencePrefs;
import com.galvotor.db.querybuilders.LeaderboardQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.ui_section_items.GameSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {

    @Override
    public void loadData(LoaderManager loaderManager) {
        // Both conditions must hold. An anonymous user, or a user with the game disabled in
        // preferences, never starts the loader.
        if (!getConfig().isAnonymousUser() && ConferencePrefs.isGameEnabled(getConfig().getPrefsManager())) {
            loaderManager.restartLoader(R.id.section_item_game, null, this);
        } else {
            /* if the game is disabled, make sure to clear the items */
            setItems(Collections.<UiSectionItem>emptyList());
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Map<String, Object> params = new HashMap<>();
        params.put("full_query", true);
        // The user_id filter narrows the leaderboard query to the current user's row.
        params.put("user_id", getConfig().getUserId());

        Uri uri = getConfig().buildUri(ConferenceProvider.tableUri("leaderboard"));
        uri = UriUtils.appendParameters(uri, params);

        return new CursorLoader(getConfig().getContext(), uri, LeaderboardQueryBuilder.LIST_PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Unlike the list sections, this adds one item on every call, built from the Leaderboard
        // read out of the cursor.
        List<UiSectionItem> sectionItems = new ArrayList<>();
        Leaderboard leaderboard = Leaderboard.createFromRowSet(new AndroidDbRowSet(data), false);
        GameSectionItem gameSectionItem = new GameSectionItem(this, leaderboard);
        sectionItems.add(gameSectionItem);

        setItems(sectionItems);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Reads "hide_scan_button" from the section parameters. A missing parameter map, a missing key
     * or an empty string gives false. Otherwise Boolean.parseBoolean applies: "true" or "TRUE"
     * gives true, while "yes" or "1" gives false.
     */
    public boolean shouldHideScanButton() {
        boolean hideScanButton = false;

        Map<String, String> parameters = getParameters();
        if (parameters != null) {
            String hideScanButtonStr = parameters.get("hide_scan_button");
            if (!TextUtils.isEmpty(hideScanButtonStr)) {
                hideScanButton = Boolean.parseBoolean(hideScanButtonStr);
            }
        }

        return hideScanButton;
    }

    /**
     * Same rules as shouldHideScanButton, applied to "hide_my_qr_code_button". For example, "True"
     * hides the button and "no" keeps it.
     */
    public boolean shouldHideMyQrCodeButton() {
        boolean hideMyQrCodeButton = false;

        Map<String, String> parameters = getParameters();
        if (parameters != null) {
            String hideMyQrCodeButtonStr = parameters.get("hide_my_qr_code_button");
            if (!TextUtils.isEmpty(hideMyQrCodeButtonStr)) {
                hideMyQrCodeButton = Boolean.parseBoolean(hideMyQrCodeButtonStr);
            }
        }

        return hideMyQrCodeButton;
    }
}
