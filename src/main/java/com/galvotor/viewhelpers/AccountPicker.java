/*
 * Lets a signed-in user switch, through a spinner in the toolbar, between acting as themself and
 * acting as one of the exhibitors loaded from the conference provider. The constructor starts a
 * cursor loader only for non-anonymous users. When rows arrive, onLoadFinished rebuilds the
 * account list, picks the entry that matches the session's exhibitor and calls setupSpinner.
 * Choosing a different entry writes the exhibitor into the session manager and rebuilds the tabs
 * through restartActivity; the list and current index are shared by the loader callback, the
 * spinner listener and setupSpinner.
 */
package com.galvotor.viewhelpers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.TabbedActivity;
import com.galvotor.adapters.AccountSpinnerAdapter;
import com.galvotor.api.dto.ExhibitorDTO;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountPicker {

    private BaseActivity activity;
    private Config config;
    /**
     * Null until the first load finishes, which keeps setupSpinner from doing anything before
     * then. Exhibitors come first and the user entry, if any, comes last.
     */
    private List<Account> accounts;
    /**
     * Index in accounts of the active entry. It is -1 only while a load is being processed, or
     * when the list ends up empty.
     */
    private int currentAccountIndex;

    private LoaderManager.LoaderCallbacks<Cursor> accountLoader = new LoaderManager.LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
            Uri uri;
            Map<String, Object> params = new HashMap<String, Object>();

            params.put("full_query", true);
            params.put("ems_activated", true);
            params.put("order", Exhibitor.SORT_OPTIONS.get(0));

            uri = UriUtils.appendParameters(config.buildUri(ConferenceProvider.tableUri("exhibitors")),
                    params);

            String[] projection = new String[]{"_id", "name", "icon_uri", "json"};
            return new CursorLoader(activity, uri, projection, null, null, null);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
            accounts = new ArrayList<>();
            Long exhibitorId = config.getExhibitorId();
            int cnt = 0;

            currentAccountIndex = -1;

            if (cursor != null) {
                // On an empty cursor, moveToFirst leaves it after the last row, so the loop body
                // never runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Exhibitor exhibitor = new Exhibitor();
                    exhibitor.initFromRowSet(new AndroidDbRowSet(cursor));

                    // Type 3 marks exhibitor entries and type 2 marks the user entry;
                    // onItemSelected branches on this number.
                    accounts.add(new Account(exhibitor.getId(), 3, exhibitor.getName(),
                            exhibitor.getIconUri(), exhibitor.dto()));

                    // cnt counts cursor rows, and because exhibitors are added first it equals the
                    // entry's index in accounts.
                    if (exhibitorId != null && exhibitor.getId() == exhibitorId) {
                        currentAccountIndex = cnt;
                    }

                    cursor.moveToNext();
                    cnt++;
                }
            }

            UserDTO user = config.getUser();
            if (user != null) {
                accounts.add(new Account(user.id, 2, user.getFullName(),
                        user.icon.uri, null));
            }

            // since the attendee entry is at the end, select it if nothing matched
            if (currentAccountIndex == -1) {
                // For example, two exhibitors with no match plus the user entry gives index 2.
                // With no user and no rows, the index becomes -1, and the spinner stays hidden
                // because the list is empty.
                currentAccountIndex = accounts.size() - 1;
            }

            setupSpinner();
        }

        @Override
        public void onLoaderReset(Loader<Cursor> cursorLoader) {}
    };

    /**
     * One selectable identity in the spinner. dto holds the exhibitor data passed to the session
     * manager and is null for the user entry.
     */
    public class Account {
        private long id;
        private int type;
        private String name;
        private String iconUri;
        private ExhibitorDTO dto;

        public Account(long id, int type, String name, String iconUri, ExhibitorDTO dto) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.iconUri = iconUri;
            this.dto = dto;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconUri() {
            return iconUri;
        }

        public void setIconUri(String iconUri) {
            this.iconUri = iconUri;
        }

        public ExhibitorDTO getDto() {
            return dto;
        }

        public void setDto(ExhibitorDTO dto) {
            this.dto = dto;
        }
    }

    /**
     * Uses loader id 0. For anonymous users no loader runs, accounts stays null and the spinner is
     * never set up.
     */
    public AccountPicker(BaseActivity activity) {
        this.activity = activity;
        this.config = activity.getConfig();

        if (!config.isAnonymousUser()) {
            activity.getSupportLoaderManager().initLoader(0, null, accountLoader);
        }
    }

    /**
     * The spinner is shown in place of the toolbar title only when there are at least two accounts
     * and the activity allows it; otherwise the title comes back and the spinner is hidden. The
     * activity's layout must contain a view with the id spinner_nav.
     */
    public void setupSpinner() {
        if (accounts != null) {
            Spinner accountSpinner = (Spinner) activity.findViewById(R.id.spinner_nav);

            if (accounts.size() > 1 && activity.canShowAccountPicker()) {
                activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
                accountSpinner.setVisibility(View.VISIBLE);
                accountSpinner.setAdapter(new AccountSpinnerAdapter(activity, R.layout.spinner_account_item, accounts));
                accountSpinner.setSelection(currentAccountIndex, false);

                accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Re-selecting the current identity does nothing. The user entry acts only
                        // when an exhibitor is set, and an exhibitor entry acts only when its id
                        // differs from the session's exhibitor.
                        currentAccountIndex = i;
                        Account selectedAccount = (Account) adapterView.getItemAtPosition(i);
                        if (selectedAccount.getType() == 2) {
                            // switching to the attendee: clear the exhibitor and reload the activity
                            if (config.getExhibitorId() != null) {
                                config.getSessionManager().setExhibitor(null);
                                restartActivity();
                            }
                        } else if (config.getExhibitorId() == null ||
                                config.getExhibitorId() != selectedAccount.getId()) {
                            config.getSessionManager().setExhibitor(selectedAccount.getDto());
                            restartActivity();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {}
                });
            } else {
                activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
                accountSpinner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Expects the activity to be a TabbedActivity, or the cast fails. The config is set back on
     * the activity before its tabs are set up again.
     */
    public void restartActivity() {
        activity.setConfig(config);
        ((TabbedActivity) activity).setupTabs();
    }
}
